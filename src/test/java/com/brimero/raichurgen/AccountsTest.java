/*
 * Robolectric tests of the account flows: sign-in, logout, password reset, skipping as a guest,
 * registration, and prefill from Facebook or Google sign-in. Most tests reach the sign-in screen
 * as a guest would, through AppHost; one builds it directly. They fill fields by id, tap buttons,
 * and read TextInputLayout errors, toasts, started intents, shared preferences and the current
 * ParseUser. Server answers arrive on the main looper, so checks that depend on them go through
 * AppHost.waitFor, and tearDown settles pending requests before Parse is torn down.
 */
package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.activities.other.PrivicyPolicyActivity;
import com.brimero.raichurgen.activities.userprofile.RegisterFragment;
import com.brimero.raichurgen.activities.userprofile.SignInFragment;
import com.brimero.raichurgen.activities.userprofile.SignInOrRegisterActivity;
import com.brimero.raichurgen.activities.userprofile.UserPersonalDetailsView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @After
    public void tearDown() {
        // Settling first keeps a late answer from this test from reaching the next test's looper
        // and Parse user.
        AppHost.reset();
    }

    /** A guest taps Buy & Sell's button and lands on the sign-in screen. */
    static SignInOrRegisterActivity signInScreen() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Waiting for the list means its progress dialog is closed before the button is tapped.
        AppHost.loadedList(drawer);
        drawer.findViewById(R.id.sellFab).performClick();
        // A guest who taps the button is expected to be sent on to the sign-in screen, and follow
        // fails if any other activity was started.
        return AppHost.follow(drawer, SignInOrRegisterActivity.class);
    }

    static View tab(SignInOrRegisterActivity screen, Class<? extends Fragment> type) {
        // Both the sign-in and register forms live as fragments of the same activity, so the
        // wanted one is picked out by its class.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Failing here, rather than returning null, makes a missing tab show up as a clear test
        // error instead of a later NullPointerException.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    static String error(View form, int layoutId) {
        // getError is null when the layout shows no error, and that null is passed through so
        // assertNull can check that a field passed.
        CharSequence error = ((TextInputLayout) form.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    static String toastAfter(String what) {
        // Any non-null latest toast ends the wait, so a caller that expects a second toast must
        // reset ShadowToast first.
        AppHost.waitFor(what, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInChecksBothFieldsThenShowsTheServersAnswer() throws Exception {
        ParseUser user = AppHost.signUp();
        // signUp leaves the new user logged in, so logging out makes the test start as a guest who
        // knows valid credentials.
        ParseUser.logOut();
        View form = tab(signInScreen(), SignInFragment.class);

        // The padded "abc" must still fail the four-character minimum, so surrounding spaces must
        // not count toward the length. "12345" is five characters, one short of six.
        type(form, R.id.username_edit_text, "  abc  ");
        type(form, R.id.password_edit_text, "12345");
        form.findViewById(R.id.btn_login).performClick();
        assertEquals("Please enter your user name min 4 characters", error(form, R.id.username_text_input_layout));
        assertEquals("Please enter your password min 6 characters", error(form, R.id.password_text_input_layout));

        type(form, R.id.username_edit_text, user.getUsername());
        type(form, R.id.password_edit_text, "wrong1");
        form.findViewById(R.id.btn_login).performClick();
        // "wrong1" has six characters, so the local check passes and only the server can refuse
        // it.
        assertNull(error(form, R.id.password_text_input_layout));
        AppHost.waitFor("the answer", () -> error(form, R.id.username_text_input_layout) != null);
        // The server's refusal is shown under the username field, not the password field.
        assertEquals("Invalid username/password.", error(form, R.id.username_text_input_layout));
    }

    @Test
    public void signInOpensTheDrawerWithTheUserThenLogoutEndsTheSession() throws Exception {
        ParseUser user = AppHost.signUp();
        ParseUser.logOut();
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, SignInFragment.class);
        type(form, R.id.username_edit_text, user.getUsername());
        type(form, R.id.password_edit_text, "secret1");
        form.findViewById(R.id.btn_login).performClick();
        // The drawer is started only once the server accepts the login, so the test waits for that
        // start.
        AppHost.waitFor("the login", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        RaichurNavDrawerActivity drawer = AppHost.follow(screen, RaichurNavDrawerActivity.class);
        AppHost.loadedList(drawer);

        assertEquals(user.getUsername(), ParseUser.getCurrentUser().getUsername());
        assertTrue(AppHost.analytics().stream().anyMatch(l -> l.startsWith("profile ")
                && l.contains("user name=" + user.getUsername())));
        // signUp makes names like "user" plus eight characters, so "userab12cd34" is expected as
        // "Userab12cd34".
        String capitalised = user.getUsername().substring(0, 1).toUpperCase() + user.getUsername().substring(1);
        assertEquals(capitalised, ((TextView) drawer.findViewById(R.id.username)).getText().toString());
        // The email is expected with the same capital first letter as the name, though signUp
        // saved it lowercase.
        assertEquals(capitalised + "@example.com", ((TextView) drawer.findViewById(R.id.email)).getText().toString());
        NavigationView navigation = drawer.findViewById(R.id.navigation_view);
        assertTrue(navigation.getMenu().findItem(R.id.logout).isVisible());

        drawer.findViewById(R.id.headerRL).performClick();
        assertEquals(UserPersonalDetailsView.class.getName(),
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());

        // Logout shows a progress dialog, then clears the Parse session and the IsLoggedIn flag
        // and returns to sign-in.
        AppHost.choose(drawer, "Logout");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Logging out...", ((TextView) progress.findViewById(R.id.dialog_msg)).getText().toString());
        AppHost.waitFor("the logout", drawer::isFinishing);
        assertFalse(progress.isShowing());
        assertNull(ParseUser.getCurrentUser());
        assertFalse(drawer.getSharedPreferences("raichurpref", 0).getBoolean("IsLoggedIn", false));
        assertEquals(SignInOrRegisterActivity.class.getName(),
                shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginAnsweredAfterTheScreenTurnedLeavesTheNewScreenOpen() throws Exception {
        ParseUser user = AppHost.signUp();
        ParseUser.logOut();
        ActivityController<SignInOrRegisterActivity> screen =
                Robolectric.buildActivity(SignInOrRegisterActivity.class).setup();
        View form = tab(screen.get(), SignInFragment.class);
        type(form, R.id.username_edit_text, user.getUsername());
        type(form, R.id.password_edit_text, "secret1");
        form.findViewById(R.id.btn_login).performClick();
        // The login answer is still pending when the activity is recreated, so it reaches the new
        // instance.
        screen.recreate();
        // settle runs the looper until no Parse request is left, so the late answer has surely
        // been delivered before the check.
        AppHost.settle();

        // The new screen must stay open even though the answer arrived for the login started on
        // the old one.
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void forgotPasswordMailsKnownEmailsOnly() throws Exception {
        ParseUser user = AppHost.signUp();
        ParseUser.logOut();
        View form = tab(signInScreen(), SignInFragment.class);

        // Reset works from the username field, which must hold an email address; plain text is
        // refused before any request.
        type(form, R.id.username_edit_text, "not an email");
        form.findViewById(R.id.forgotPassword).performClick();
        assertEquals("Please enter your email", error(form, R.id.username_text_input_layout));

        type(form, R.id.username_edit_text, user.getEmail());
        form.findViewById(R.id.forgotPassword).performClick();
        assertEquals("An email was successfully sent with reset instructions.", toastAfter("the reset"));
        // The mail adapter writes JSON files, and one of them must be addressed to the user's
        // email.
        assertTrue(AppHost.mails().stream().anyMatch(m -> m.contains("\"to\": \"" + user.getEmail() + "\"")));

        // toastAfter waits for any toast, so without this reset the first toast would end the next
        // wait at once.
        ShadowToast.reset();
        type(form, R.id.username_edit_text, "nobody-" + user.getEmail());
        form.findViewById(R.id.forgotPassword).performClick();
        assertEquals("No email found. please check the email", toastAfter("the refusal"));
    }

    @Test
    public void skipNeedsTheTermsAndLeavesAGuest() {
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, SignInFragment.class);
        // With the terms box unchecked, skipping is refused and the screen stays open.
        form.findViewById(R.id.skipForNow).performClick();
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((CheckBox) form.findViewById(R.id.myCheckbox)).setChecked(true);
        form.findViewById(R.id.skipForNow).performClick();
        // Accepting the terms is stored as IsTerms before the drawer opens.
        assertTrue(screen.getSharedPreferences("raichurpref", 0).getBoolean("IsTerms", false));
        RaichurNavDrawerActivity drawer = AppHost.follow(screen, RaichurNavDrawerActivity.class);
        NavigationView navigation = drawer.findViewById(R.id.navigation_view);
        // A guest has no session, so the drawer hides Logout.
        assertFalse(navigation.getMenu().findItem(R.id.logout).isVisible());
    }

    /**
     * Every value meets its rule: first name 4 of 3, last name 1 of 1, password 6 of 6, phone 10
     * digits, terms checked.
     */
    static void fillRegistration(View form, String username, String email) {
        type(form, R.id.first_name_edit_text, "Asha");
        type(form, R.id.last_name_edit_text, "R");
        type(form, R.id.username_edit_text, username);
        type(form, R.id.email_name_edit_text, email);
        type(form, R.id.password_edit_text, "123456");
        type(form, R.id.phone_edit_text, "9000000000");
        ((CheckBox) form.findViewById(R.id.myCheckbox)).setChecked(true);
    }

    @Test
    public void registerShowsEveryBrokenRuleAtOnce() {
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, RegisterFragment.class);
        // Each field breaks one rule: "Al" has 2 letters, the last name is blank, "ab cd" has a
        // space, "asha@" is no address, the password has 5 characters and the phone 9 digits. The
        // terms box stays unchecked.
        type(form, R.id.first_name_edit_text, "  Al ");
        type(form, R.id.last_name_edit_text, "   ");
        type(form, R.id.username_edit_text, "ab cd");
        type(form, R.id.email_name_edit_text, "asha@");
        type(form, R.id.password_edit_text, "12345");
        type(form, R.id.phone_edit_text, "900000000");
        form.findViewById(R.id.btn_Register).performClick();

        assertEquals("Please enter your first name min 3 characters", error(form, R.id.first_name_text_input_layout));
        assertEquals("Please enter your last name min 1 characters", error(form, R.id.last_name_text_input_layout));
        assertEquals("Please enter your user name min 4 characters and no spaces",
                error(form, R.id.username_text_input_layout));
        assertEquals("Please enter your email", error(form, R.id.email_text_input_layout));
        assertEquals("Please enter your password min 6 characters", error(form, R.id.password_text_input_layout));
        assertEquals("Please enter your phone number 10 characters", error(form, R.id.phone_text_input_layout));
        // All six field errors and the terms toast come from one tap, so the checks must not stop
        // at the first failure.
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.TCtv).performClick();
        assertEquals(PrivicyPolicyActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerSignsUpAndLogsIn() {
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, RegisterFragment.class);
        String username = AppHost.unique("new");
        // The trailing spaces must be removed, since the assertions below expect the stored name
        // and email without them.
        fillRegistration(form, username + " ", username + "@example.com ");
        form.findViewById(R.id.btn_Register).performClick();
        AppHost.waitFor("the sign-up", () -> shadowOf(screen).peekNextStartedActivity() != null);

        assertTrue(screen.isFinishing());
        assertEquals(username, ParseUser.getCurrentUser().getUsername());
        assertEquals(username + "@example.com", ParseUser.getCurrentUser().getEmail());
        assertEquals("Asha", ParseUser.getCurrentUser().get("first_name"));
        RaichurNavDrawerActivity drawer = AppHost.follow(screen, RaichurNavDrawerActivity.class);
        NavigationView navigation = drawer.findViewById(R.id.navigation_view);
        assertTrue(navigation.getMenu().findItem(R.id.logout).isVisible());
    }

    @Test
    public void registerRefusesATakenUsernameOrEmail() throws Exception {
        ParseUser user = AppHost.signUp();
        ParseUser.logOut();
        View form = tab(signInScreen(), RegisterFragment.class);

        // The username is taken while the email is fresh. The next attempt swaps them, and both
        // refusals appear under the username field.
        fillRegistration(form, user.getUsername(), AppHost.unique("other") + "@example.com");
        form.findViewById(R.id.btn_Register).performClick();
        AppHost.waitFor("the refusal", () -> error(form, R.id.username_text_input_layout) != null);
        assertEquals("Sorry, this username has already been taken.", error(form, R.id.username_text_input_layout));

        fillRegistration(form, AppHost.unique("other"), user.getEmail());
        form.findViewById(R.id.btn_Register).performClick();
        AppHost.waitFor("the refusal", () -> error(form, R.id.username_text_input_layout) != null);
        assertEquals("Sorry, this email has already been taken", error(form, R.id.username_text_input_layout));
    }

    static void assertPrefilled(View form, String first, String last, String email) {
        assertEquals(first, ((EditText) form.findViewById(R.id.first_name_edit_text)).getText().toString());
        assertEquals(last, ((EditText) form.findViewById(R.id.last_name_edit_text)).getText().toString());
        EditText emailField = form.findViewById(R.id.email_name_edit_text);
        assertEquals(email, emailField.getText().toString());
        // An address taken from a social account cannot be edited, and the sign-in buttons and
        // verification area are hidden.
        assertFalse(emailField.isEnabled());
        for (int id : new int[] {R.id.login_button, R.id.sign_in_button, R.id.vertv, R.id.hideVerificationLayout}) {
            assertEquals(View.GONE, form.findViewById(id).getVisibility());
        }
    }

    @Test
    public void facebookAccountPrefillsTheForm() {
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, RegisterFragment.class);
        form.findViewById(R.id.login_button).performClick();
        // The Facebook button starts the login intent for a result, which the test answers with a
        // made-up profile.
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.LOGIN", login.getAction());

        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("id", "42")
                .putExtra("first_name", "Asha").putExtra("last_name", "Rao").putExtra("email", "asha@example.com"));
        AppHost.idle();
        assertPrefilled(form, "Asha", "Rao", "asha@example.com");
        // The profile is logged as JSON, in the order its extras were put.
        assertTrue(AppHost.analytics().contains(
                "facebook user {\"id\":\"42\",\"first_name\":\"Asha\",\"last_name\":\"Rao\",\"email\":\"asha@example.com\"}"));
    }

    @Test
    public void googleAccountPrefillsTheFormOrAsksToVerify() {
        SignInOrRegisterActivity screen = signInScreen();
        View form = tab(screen, RegisterFragment.class);
        form.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A cancelled Google sign-in asks the user to verify the email instead of filling the
        // form.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals("Please verify your email", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.sign_in_button).performClick();
        signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("email", "asha@example.com").putExtra("display_name", "Asha Rao"));
        // The display name "Asha Rao" is split at its space into first name "Asha" and last name
        // "Rao".
        assertPrefilled(form, "Asha", "Rao", "asha@example.com");
    }
}
