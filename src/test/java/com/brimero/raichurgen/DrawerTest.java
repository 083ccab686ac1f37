/*
 * Robolectric tests for the navigation drawer activity. Choosing a drawer entry either swaps the
 * fragment in R.id.content or starts another activity. The home button opens and closes the
 * drawer, back asks before leaving, and Share, Rate Us and the launch-count rate dialog each
 * behave as checked. Each test launches the drawer through AppHost and drives it by entry title.
 * Results are read from the fragment manager, the activity shadow's started intents, shown
 * dialogs, shared preferences or AppHost's analytics lines. The rate-dialog test relies on launch
 * counts building up across several launches within that one test.
 */
package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.activities.banking.BankingFragment;
import com.brimero.raichurgen.activities.events.EventsFragment;
import com.brimero.raichurgen.activities.game.PlayGameFragment;
import com.brimero.raichurgen.activities.jobs.JobsFragment;
import com.brimero.raichurgen.activities.movies.MoviesFragment;
import com.brimero.raichurgen.activities.news.NewsFragment;
import com.brimero.raichurgen.activities.offers.OffersFragment;
import com.brimero.raichurgen.activities.other.ContactUsActivity;
import com.brimero.raichurgen.activities.other.HelpActivity;
import com.brimero.raichurgen.activities.other.PrivicyPolicyActivity;
import com.brimero.raichurgen.activities.posts.PostsFragment;
import com.brimero.raichurgen.activities.raichur.NearByLocalPlacesFragment;
import com.brimero.raichurgen.activities.sell.SellFragment;
import com.brimero.raichurgen.activities.settings.SettingsActivity;
import com.brimero.raichurgen.activities.songs.SongsFragment;
import com.brimero.raichurgen.activities.taxi.TaxiFragment;
import com.brimero.raichurgen.activities.userprofile.UserPersonalDetailsView;
import com.brimero.raichurgen.activities.users.AllUsersFragment;
import com.brimero.raichurgen.activities.users.ThirdPartyUserDetailsActivity;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.common.HomeFragment;
import com.brimero.raichurgen.helpers.RateAppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * JUnit runs this after every test, even a failing one, so AppHost's shared state is reset
     * before the next test starts.
     */
    @After
    public void tearDown() {
        AppHost.reset();
    }

    /**
     * Returns the fragment that currently occupies the R.id.content container, or null if it holds
     * none; callers compare its class or read its view's text.
     */
    private static Fragment shown(RaichurNavDrawerActivity drawer) {
        return drawer.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void eachSectionEntryOpensItsFragmentAndTitle() throws Exception {
        // Only this test in the class signs up before launching, so its drawer starts with a
        // signed-in user.
        AppHost.signUp();
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Each pair is an entry title and the fragment class it must place in the content area.
        // The same title must also become the activity title, so one string serves both checks.
        Object[][] sections = {
            {"Raichur Gen", HomeFragment.class}, {"Posts", PostsFragment.class}, {"Events", EventsFragment.class},
            {"Banking", BankingFragment.class}, {"Taxi", TaxiFragment.class}, {"Offers", OffersFragment.class},
            {"Movies Now", MoviesFragment.class}, {"Users", AllUsersFragment.class},
            {"Raichur Quiz", PlayGameFragment.class}, {"Near By Places", NearByLocalPlacesFragment.class},
            {"Jobs Openings", JobsFragment.class}, {"News", NewsFragment.class}, {"Buy & Sell", SellFragment.class}};
        // All entries are chosen in turn on one activity, so each check also shows that a new
        // fragment replaces the previous one without a fresh launch.
        for (Object[] section : sections) {
            AppHost.choose(drawer, (String) section[0]);
            assertEquals(section[1], shown(drawer).getClass());
            assertEquals(section[0], drawer.getTitle().toString());
        }
    }

    @Test
    public void staticScreensShowTheirLayout() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Each pair is an entry title and the exact text AppHost.texts must collect from that
        // fragment's view.
        Object[][] fragments = {
            {"Raichur Gen", "Raichur Gen"}, {"Posts", "Posts"}, {"Raichur Quiz", "Raichur Quiz"},
            {"Jobs Openings", "Jobs Openings"}, {"News", "News"}, {"Banking", "Banking"}};
        for (Object[] fragment : fragments) {
            AppHost.choose(drawer, (String) fragment[0]);
            assertEquals(fragment[1], AppHost.texts(shown(drawer).getView()));
        }
        // None of the entries chosen here opens Songs, so it is placed directly. commitNow runs
        // the transaction synchronously, which lets the next line read its view.
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.content, new SongsFragment()).commitNow();
        assertEquals("Songs", AppHost.texts(shown(drawer).getView()));

        // These entries start a separate activity instead of swapping a fragment. Each triple is
        // the entry title, the expected activity class and the joined text of its content view.
        Object[][] activities = {
            {"Settings", SettingsActivity.class, "Raichur Gen | Settings"},
            {"Privacy Policy", PrivicyPolicyActivity.class, "Raichur Gen | Privacy Policy"},
            {"Help", HelpActivity.class, "Raichur Gen | Help"},
            {"Contact Us", ContactUsActivity.class, "Raichur Gen | 0000000000 | contact@example.com"}};
        for (Object[] entry : activities) {
            AppHost.choose(drawer, (String) entry[0]);
            // The title stays Banking, the last fragment chosen above, which shows that these
            // entries leave the drawer's fragment and title untouched.
            assertEquals("Banking", drawer.getTitle().toString());
            // The cast is unchecked because the table holds plain Objects; the warning is
            // suppressed for this one declaration only.
            @SuppressWarnings("unchecked")
            Activity screen = AppHost.follow(drawer, (Class<Activity>) entry[1]);
            assertEquals(entry[2], AppHost.texts(screen.findViewById(android.R.id.content)));
        }
        // These two detail activities are not reached from a drawer entry here, so setupActivity
        // builds them directly and drives them through create, start and resume.
        assertEquals("Users", AppHost.texts(Robolectric.setupActivity(UserPersonalDetailsView.class)
                .findViewById(android.R.id.content)));
        assertEquals("Raichur Gen | Users", AppHost.texts(Robolectric.setupActivity(ThirdPartyUserDetailsActivity.class)
                .findViewById(android.R.id.content)));
    }

    /** Runs the drawer's slide frame by frame, as the screen's redraws would. */
    private static void settle(DrawerLayout layout) {
        // Sixty frames of 16 ms give about 960 ms of simulated time. Calling computeScroll after
        // each frame advances the drawer's scroller, which a single long idle would not do.
        for (int frame = 0; frame < 60; frame++) {
            AppHost.idleFor(16);
            layout.computeScroll();
        }
    }

    @Test
    public void homeTogglesTheDrawerAndBackAsksBeforeLeaving() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        DrawerLayout layout = drawer.findViewById(R.id.drawer_layout);
        // The android.R.id.home item toggles the drawer. settle has to run before isDrawerOpen,
        // because the open state is reported only after the slide finishes.
        shadowOf(drawer).clickMenuItem(android.R.id.home);
        settle(layout);
        assertTrue(layout.isDrawerOpen(Gravity.START));
        shadowOf(drawer).clickMenuItem(android.R.id.home);
        settle(layout);
        assertFalse(layout.isDrawerOpen(Gravity.START));

        // Back shows an exit confirmation instead of finishing, and the negative button must leave
        // the activity running.
        drawer.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the work posted by the button click run before isFinishing is checked.
        AppHost.idle();
        assertFalse(drawer.isFinishing());
        drawer.onBackPressed();
        // A second back press shows a fresh dialog, and its positive button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(drawer.isFinishing());
    }

    @Test
    public void shareSendsTheAppLinkAndRateUsOpensTheStore() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Only the tail of the text that AppHost.shared returns for the Share action is checked:
        // the quoted app name followed by the root of the app's link scheme.
        assertTrue(AppHost.shared(drawer, () -> AppHost.choose(drawer, "Share"))
                .endsWith("\" Raichur Gen App\" com.brimero.raichurgen://open/"));

        // A fake store activity that the package manager will report as able to handle the intents
        // set up below.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brimero.raichurgen"));
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.brimero.raichurgen"));
        // With checkActivities on, startActivity fails for any intent that has no ResolveInfo, so
        // what Rate Us opens depends on which intents are registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // When only the web intent resolves, Rate Us opens the web page. Once the market intent
        // also resolves, the next choice opens the market link instead.
        shadowOf(drawer.getPackageManager()).addResolveInfoForIntent(web, store);
        AppHost.choose(drawer, "Rate Us");
        assertEquals(web.getData(), shadowOf(drawer).getNextStartedActivity().getData());
        shadowOf(drawer.getPackageManager()).addResolveInfoForIntent(market, store);
        AppHost.choose(drawer, "Rate Us");
        assertEquals(market.getData(), shadowOf(drawer).getNextStartedActivity().getData());
    }

    /**
     * Finds the showing dialog that contains R.id.happyButton, which marks it as the rate dialog
     * among any others shown; returns null when there is none.
     */
    private static Dialog rateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.happyButton) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void rateDialogComesAtTheMaxLaunchCountUntilTheUserIsHappy() {
        Context app = RuntimeEnvironment.getApplication();
        // With a max count of 3, the dialog must stay hidden on launches one and two and appear on
        // the third.
        RateAppPrefs.setMaxCount(app, 3);
        AppHost.launch(null);
        AppHost.launch(null);
        assertNull(rateDialog());
        AppHost.launch(null);
        // Not happy resets the launch total to 0 and raises the max count to 5, so the next prompt
        // needs five more launches.
        rateDialog().findViewById(R.id.notHappy).performClick();
        assertEquals(0, RateAppPrefs.getTotalAppLaunch(app));
        assertEquals(5, RateAppPrefs.getMaxCount(app));

        // Launches one to four stay below the new max of 5; the fifth launch, below, brings the
        // dialog back.
        for (int launch = 1; launch < 5; launch++) {
            AppHost.launch(null);
        }
        assertNull(rateDialog());
        AppHost.launch(null);
        // Dismissing with back closes the dialog and also resets the launch total to 0.
        rateDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(rateDialog());
        assertEquals(0, RateAppPrefs.getTotalAppLaunch(app));

        // Lowering the max count to 1 makes the very next launch prompt again.
        RateAppPrefs.setMaxCount(app, 1);
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Happy marks the user as contacted, sets the max count to 10, opens the market link and
        // records the rate analytics line.
        rateDialog().findViewById(R.id.happyButton).performClick();
        assertTrue(RateAppPrefs.isContactedEnd(app));
        assertEquals(10, RateAppPrefs.getMaxCount(app));
        assertEquals("market://details?id=com.brimero.raichurgen",
                shadowOf(drawer).getNextStartedActivity().getData().toString());
        AppHost.tracked("rate us clicked");

        // Even with a max count of 1, no dialog appears once isContactedEnd is true, so a happy
        // answer stops further prompts.
        RateAppPrefs.setMaxCount(app, 1);
        AppHost.launch(null);
        assertNull(rateDialog());
    }

    @Test
    public void analyticsGoFromActivitiesWithGuestFieldsAndTheDeviceRegisters() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // With no signed-in user, each name field of the tracked event is NA.
        assertEquals("event sell list {first name=NA, user name=NA, last name=NA}", AppHost.tracked("sell list"));

        // Tracking with the application context records nothing, while the same call made with the
        // activity is recorded.
        EventTracker.track("from the application", null, RuntimeEnvironment.getApplication());
        EventTracker.track("from an activity", null, drawer);
        AppHost.tracked("from an activity");
        assertFalse(AppHost.analytics().stream().anyMatch(line -> line.contains("from the application")));

        // The drawer stores a token under registration_id and the app version in its own
        // preferences file. The analytics lines must include that token flagged register=true.
        SharedPreferences prefs = drawer.getSharedPreferences("RaichurNavDrawerActivity", 0);
        String token = prefs.getString("registration_id", null);
        assertTrue(AppHost.analytics().contains("token " + token + " register=true"));
        assertEquals(1, prefs.getInt("appVersion", 0));
    }

    @Test
    public void startHandsTheLinksParametersToTheDeepLinkSession() {
        // Built with an empty intent and set up fully; the deep link arrives later through
        // newIntent.
        ActivityController<RaichurNavDrawerActivity> drawer =
                Robolectric.buildActivity(RaichurNavDrawerActivity.class, new Intent()).setup();
        drawer.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.brimero.raichurgen://open/taxi?id=T1")));
        // Cycling pause, stop, restart and resume runs onStart again, which passes the new link's
        // query parameters to the session. The last MyApp log line must be those parameters as
        // JSON.
        drawer.pause().stop().restart().resume();
        List<ShadowLog.LogItem> session = ShadowLog.getLogsForTag("MyApp");
        assertEquals("{\"id\":\"T1\"}", session.get(session.size() - 1).msg);
    }

    @Test
    public void contactUsDialsAndMailsTheAppsContacts() {
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Contact Us");
        ContactUsActivity contact = AppHost.follow(drawer, ContactUsActivity.class);
        AppHost.tracked("contact us opened");

        // The expected values are built from the string resources, so the test does not depend on
        // their text.
        assertEquals("tel:" + contact.getString(R.string.contact_phone), AppHost.dialed(contact, R.id.contactPhone));
        AppHost.tracked("contact PN clicked");
        // Tapping the email must start an ACTION_SENDTO intent whose data is a mailto URI for the
        // contact address.
        contact.findViewById(R.id.contactEmail).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + contact.getString(R.string.contact_email), mail.getData().toString());
        AppHost.tracked("contact EM clicked");
    }
}
