/*
 * Robolectric tests that post, validate and delete Buy & Sell ads through the app's real screens
 * against the Parse backend. openForm signs a user up, marks the session logged in and follows the
 * drawer's sell button into CreateSellAdActivity. pick answers the image picker with a registered
 * content Uri, and message reads each rule's error from where the form shows it. tearDown runs
 * AppHost.reset after every test, so requests still pending don't reach the next test.
 */
package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.activities.sell.CreateSellAdActivity;
import com.brimero.raichurgen.activities.sell.SellAdDetailsActivity;
import com.brimero.raichurgen.helpers.SessionManager;
import com.google.android.material.textfield.TextInputLayout;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SellAdTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /** A signed-in user taps Buy & Sell's button. */
    private static CreateSellAdActivity openForm() throws Exception {
        AppHost.signUp();
        // The SessionManager flag is stored apart from the Parse session, so it is set as well as
        // signing up.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // Waiting for the list first means the button is tapped after the loading dialog has
        // closed.
        AppHost.loadedList(drawer);
        drawer.findViewById(R.id.sellFab).performClick();
        return AppHost.follow(drawer, CreateSellAdActivity.class);
    }

    /**
     * Text is set directly. The form reads it when Post is tapped.
     */
    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps the slot and answers the picker with the content Uri of a real image. */
    private static void pick(CreateSellAdActivity form, int slot, String name) {
        form.findViewById(slot).performClick();
        // The request code comes with this intent, so receiveResult below is delivered to the same
        // request.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri image = Uri.parse("content://media/external/images/" + name);
        // The Uri opens the bundled placeholder drawable, a real decodable image, so the slot ends
        // up holding a bitmap.
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(image,
                () -> form.getResources().openRawResource(R.drawable.photo_placeholder));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
    }

    private static boolean filled(Activity form, int slot) {
        // A slot counts as filled once it shows a BitmapDrawable, which is what a decoded pick
        // produces.
        return ((ImageView) form.findViewById(slot)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void postedAdIsFirstOnBuyAndSellWithWhatWasTyped() throws Exception {
        CreateSellAdActivity form = openForm();
        // Opening the form asks for storage read access first, and it is granted before any slot
        // is tapped.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.sellImage1).performClick();

        pick(form, R.id.sellImage1, "1");
        // Slots open one at a time: filling slot 1 shows slot 2, while slot 3 stays INVISIBLE
        // until slot 2 is filled.
        assertEquals(View.VISIBLE, form.findViewById(R.id.sellImage2).getVisibility());
        assertEquals(View.INVISIBLE, form.findViewById(R.id.sellImage3).getVisibility());
        pick(form, R.id.sellImage2, "2");
        assertEquals(View.VISIBLE, form.findViewById(R.id.sellImage3).getVisibility());
        assertTrue(filled(form, R.id.sellImage1) && filled(form, R.id.sellImage2));

        String title = AppHost.unique("Mountain bike ");
        type(form, R.id.ad_title_edit_text, title);
        type(form, R.id.ad_text_edit_text, "Blue, two years old");
        type(form, R.id.ad_price_edit_text, "4500");
        type(form, R.id.ad_phone_edit_text, "9123456789");
        type(form, R.id.ad_area_edit_text, "Fort area");
        ((Spinner) form.findViewById(R.id.ad_Type_spinner)).setSelection(1);
        form.findViewById(R.id.btn_Post_ad).performClick();
        // The post completes in the background, and the form finishes once it has.
        AppHost.waitFor("the post", form::isFinishing);
        assertEquals("Your have posted the ad successfully", ShadowToast.getTextOfLatestToast());

        // The unique title selects this run's ad even though ads from earlier runs remain in Sell.
        ParseObject saved = ParseQuery.getQuery("Sell").whereEqualTo("ad_title", title).getFirst();
        // The name comes from signUp's first_name "asha" and last_name "rao".
        assertEquals("asha rao", saved.get("full_name"));
        assertEquals(ParseUser.getCurrentUser().getObjectId(), saved.get("user_obj_id"));
        assertNotNull(saved.getParseFile("ad_photo_3").getUrl());

        // A new launch loads the list from the backend again, and the new ad is row 0.
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        RecyclerView list = AppHost.loadedList(drawer);
        // The list shows "by : " plus the name with its first letter raised, so "asha rao" becomes
        // "Asha rao".
        assertEquals(title + " | Rs. 4500 | by : Asha rao", AppHost.rows(list).get(0));
        SellAdDetailsActivity details = AppHost.tapRow(drawer, list, 0, SellAdDetailsActivity.class);
        // The texts follow view order: toolbar title, Share action, title, price, ad type, poster,
        // area, phone, description.
        assertEquals(title + " | Share | " + title + " | Rs. 4500 | Sell | Posted By : Asha rao | Fort area"
                + " | 9123456789 | Blue, two years old", AppHost.texts(details.findViewById(android.R.id.content)));
        assertEquals(3, SellAdDetailsActivity.selectedAd.getPhotos().size());
    }

    @Test
    public void validationStopsAtTheFirstBrokenRuleInOrder() throws Exception {
        CreateSellAdActivity form = openForm();
        // Steps are in the order the form checks its rules. Each tap must show only the first
        // broken rule, and each step then fixes that field so the next tap reaches the next rule.
        String[][] steps = {
            {"title", "Please write a correct title"},
            {"description", "Please give a right description"},
            {"price", "Please enter a valid price"},
            {"phone", "Please enter your phone number 10 characters"},
            {"area", "Please enter a correct area"},
            {"type", "Please select Ad type"},
            {"photo", "Please Upload a photo"}};
        // Each starting value fails its rule, against the passing values used in the fixes:
        // description 6 characters fails and 7 passes, phone 9 digits fails and 10 passes, area 3
        // letters fails and 4 passes, and an empty price fails where "0" passes.
        type(form, R.id.ad_title_edit_text, " bike 6 ");
        type(form, R.id.ad_text_edit_text, "123456");
        type(form, R.id.ad_phone_edit_text, "912345678");
        type(form, R.id.ad_area_edit_text, "abc");
        for (String[] step : steps) {
            form.findViewById(R.id.btn_Post_ad).performClick();
            // step[0] names the failing step in the assertion message.
            assertEquals(step[0], step[1], message(form, step[0]));
            switch (step[0]) {
                case "title": type(form, R.id.ad_title_edit_text, "bike 77"); break;
                case "description": type(form, R.id.ad_text_edit_text, "1234567"); break;
                case "price": type(form, R.id.ad_price_edit_text, "0"); break;
                case "phone": type(form, R.id.ad_phone_edit_text, "9123456789"); break;
                case "area": type(form, R.id.ad_area_edit_text, "abcd"); break;
                case "type": ((Spinner) form.findViewById(R.id.ad_Type_spinner)).setSelection(2); break;
                // The photo step is last and gets no fix, so no ad is ever posted here.
                default: break;
            }
        }
        // Once the title was fixed, later taps cleared its error, so a fixed field keeps no stale
        // message.
        assertNull(((TextInputLayout) form.findViewById(R.id.ad_title_input_layout)).getError());
    }

    /**
     * Title, description, price and area show errors on their TextInputLayout, phone on the
     * EditText itself, and type and photo as a toast. String.valueOf turns a missing error into
     * "null", so the assertion still fails with a readable mismatch.
     */
    private static String message(Activity form, String field) {
        int layout;
        switch (field) {
            case "title": layout = R.id.ad_title_input_layout; break;
            case "description": layout = R.id.ad_text_input_layout; break;
            case "price": layout = R.id.ad_price_input_layout; break;
            case "area": layout = R.id.ad_area_input_layout; break;
            case "phone": return String.valueOf(((EditText) form.findViewById(R.id.ad_phone_edit_text)).getError());
            default: return ShadowToast.getTextOfLatestToast();
        }
        CharSequence error = ((TextInputLayout) form.findViewById(layout)).getError();
        return String.valueOf(error);
    }

    @Test
    public void onlyTheOwnerDeletesAndCancelKeepsTheAd() throws Exception {
        // Emptying Sell leaves exactly the two ads saved below. mine, saved last, is listed first.
        AppHost.clear("Sell");
        ParseUser owner = AppHost.signUp();
        new SessionManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        ParseObject others = AppHost.saveSellAd("someone's lamp", "someone");
        ParseObject mine = AppHost.saveSellAd("my chair", owner.getObjectId());
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        RecyclerView list = AppHost.loadedList(drawer);
        AppHost.rows(list);
        // The delete button shows only on rows whose user_obj_id equals the current user's object
        // id.
        View delete = list.getChildAt(0).findViewById(R.id.deleteAd);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.deleteAd).getVisibility());

        // Cancel must leave both rows in place.
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertEquals(2, AppHost.rows(list).size());

        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the row leaves the list at once, while the backend delete is awaited
        // separately below.
        AppHost.idle();
        List<String> rows = AppHost.rows(list);
        assertEquals(1, rows.size());
        // The other owner's ad remains, shown with its first letter raised.
        assertTrue(rows.get(0).startsWith("Someone's lamp"));
        AppHost.waitFor("the delete", () -> {
            try {
                // The delete finishes in the background, so the count is polled until the row is
                // gone.
                return ParseQuery.getQuery("Sell").whereEqualTo("objectId", mine.getObjectId()).count() == 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Only the owner's ad was removed, and the other ad is still stored.
        assertEquals(1, ParseQuery.getQuery("Sell").whereEqualTo("objectId", others.getObjectId()).count());
    }
}
