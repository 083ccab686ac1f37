package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.navigation.NavigationView;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way its host does (launch intents, the main looper, started activities) and
 * seeds the backend through the Parse SDK that the app itself initialized.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Parse is initialized once per Application; each test's Application starts it anew. */
    public static void reset() {
        // Answers still on their way would otherwise reach the next test's main looper and bind
        // this test's views against the next test's Parse user.
        settle();
        ParseTestAccess.destroy();
    }

    /** Runs the main looper until every Parse request has been answered there. */
    public static void settle() {
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 20_000;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            idle();
            quiet = ParseTestAccess.requestsRunning() ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, where Parse delivers its answers, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts SplashActivity from the launcher, or from a link when data is given, waits out its
     * 2 s and starts the drawer screen with the intent that the splash sent.
     */
    public static RaichurNavDrawerActivity launch(Uri data) {
        Intent intent = data == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, data);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idleFor(2000);
        return follow(splash, RaichurNavDrawerActivity.class);
    }

    /** Launches the app from the share link with this path and follows it to its details screen. */
    public static <T extends Activity> T openedByLink(String path, Class<T> details) {
        RaichurNavDrawerActivity drawer = launch(Uri.parse("com.brimero.raichurgen://" + path));
        assertEquals("Buy & Sell", drawer.getTitle().toString());
        waitFor("the details screen", () -> shadowOf(drawer).peekNextStartedActivity() != null);
        return follow(drawer, details);
    }

    /** Starts the activity that from started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
    }

    /** Taps the drawer entry with this title. */
    public static void choose(RaichurNavDrawerActivity drawer, String title) {
        Menu menu = ((NavigationView) drawer.findViewById(R.id.navigation_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /** The section's list once it has loaded, with its progress dialog closed. */
    public static RecyclerView loadedList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View empty = activity.findViewById(R.id.error_textview);
        waitFor("the list", () -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    /** Taps a row and starts the details screen that the list opens 200 ms later. */
    public static <T extends Activity> T tapRow(Activity activity, RecyclerView list, int row, Class<T> details) {
        rows(list);
        list.getChildAt(row).performClick();
        idleFor(200);
        return follow(activity, details);
    }

    /** Taps the view and returns the dialer intent it starts. */
    public static String dialed(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    /** Taps the details screen's Share and returns the text that a messaging app is handed. */
    public static String shared(Activity activity) {
        return shared(activity, () -> shadowOf(activity).clickMenuItem(R.id.action_share));
    }

    /** Taps share with a messaging app on the phone and returns the text that app is handed. */
    public static String shared(Activity activity, Runnable tap) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.whatsapp";
        app.activityInfo.name = "com.whatsapp.ContactPicker";
        app.nonLocalizedLabel = "WhatsApp";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        tap.run();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Parcelable[] apps = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, apps.length);
        String text = ((Intent) apps[0]).getStringExtra(Intent.EXTRA_TEXT);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("the mail app's text", text, mail.getStringExtra(Intent.EXTRA_TEXT));
        return text;
    }

    /** What the CleverTap stand-in has logged so far. */
    public static List<String> analytics() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(CleverTapAPI.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Waits for the event, sent from its own thread, and returns its line. */
    public static String tracked(String event) {
        waitFor("event " + event, () -> analytics().stream().anyMatch(l -> l.startsWith("event " + event + " {")));
        return analytics().stream().filter(l -> l.startsWith("event " + event + " {")).findFirst().get();
    }

    /** Each row that the list shows, as the texts of its text views joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                String childTexts = child.getVisibility() == View.VISIBLE ? texts(child) : "";
                if (!childTexts.isEmpty()) {
                    texts.add(childTexts);
                }
            }
        }
        return String.join(" | ", texts);
    }

    /** The mails that the backend's mail adapter has written. */
    public static List<String> mails() throws java.io.IOException {
        List<String> mails = new ArrayList<>();
        File[] files = new File("/tmp/raichurgen-backend/parse/mails").listFiles();
        for (File file : files == null ? new File[0] : files) {
            mails.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        return mails;
    }

    /** A name no earlier run has used, for users and titles. */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Deletes every row of the class, so a test starts from what it saves itself. */
    public static void clear(String className) throws ParseException {
        for (ParseObject object : ParseQuery.getQuery(className).setLimit(1000).find()) {
            object.delete();
        }
    }

    /** Signs up a new user, who is then the app's current Parse user. */
    public static ParseUser signUp() throws ParseException {
        ParseUser user = new ParseUser();
        user.setUsername(unique("user"));
        user.setPassword("secret1");
        user.setEmail(user.getUsername() + "@example.com");
        user.put("first_name", "asha");
        user.put("last_name", "rao");
        user.put("phone", "9000000000");
        user.signUp();
        return user;
    }

    public static ParseObject save(String className, Object... keysAndValues) throws ParseException {
        ParseObject object = new ParseObject(className);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        object.save();
        return object;
    }

    public static ParseFile photo() {
        return new ParseFile("photo.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    }

    public static ParseObject saveEvent(String name) throws ParseException {
        return save("Events", "from", "12 march 2021", "to", "14 march 2021", "area", "Station area",
                "event_name", name, "address", "town hall", "taluk", "Raichur", "event_desc", "songs all night",
                "event_image_url", "", "event_by", "town club", "member_type", "free", "event_type", "music",
                "event_catagory", "culture", "event_phone", "9000000001");
    }

    public static ParseObject saveOffer(String name) throws ParseException {
        return save("Offers", "name", name, "area", "market", "offer_small_description", "two for one",
                "special_discount", "50% off", "offer_start_date", "1 May", "offer_special_name", "summer sale",
                "address", "main road", "taluk", "raichur", "offer_end_date", "9 May", "offer_image", photo(),
                "offer_description", "all shirts", "offer_by", "city store", "offer_type", "clothes",
                "member_type", "gold", "phone_no", "9000000002");
    }

    public static ParseObject saveTaxi(String driver) throws ParseException {
        return save("Taxi", "driver_name", driver, "driver_image_url", "", "service_type", "city taxi",
                "driver_age", "40", "driver_phone_1", "9000000003", "driver_phone_2", "9000000004",
                "area", "bus stand", "car_image_url", "", "address", "gandhi road", "taluk", "raichur",
                "description", "safe driver", "services", "airport", "member_type", "silver", "cars", "sedan",
                "driver_dl", "KA36", "rate_per_kms", "12 per km");
    }

    /** The column names are the ones DetailsLauncher reads, paired with its setters. */
    public static ParseObject saveMovie(String name) throws ParseException {
        return save("Movies", "movieName", name, "hoursAndReleaseDate", "2h, 2021", "Biography", "drama",
                "synopsis", "two friends", "leadCast", "4 stars", "crew", "kannada", "movieImage", "",
                "where", "city cinema", "when", "6 pm", "playingnow", "a director", "taluk", "raichur");
    }

    public static ParseObject savePlace(String name) throws ParseException {
        return save("NearbyPlaces", "place", "fort hill", "place_name", name, "area", "old town",
                "phone_number", "9000000005", "photo_url", "", "distance", "2 km", "category", "sight",
                "rating", "4");
    }

    /** A "Sell" row with every column that the list and DetailsLauncher read. */
    public static ParseObject saveSellAd(String title, String ownerId) throws ParseException {
        return save("Sell", "email", "seller@example.com", "username", "seller", "ad_type", "Sell",
                "ad_text", "A bike in good shape", "ad_area", "Station road", "lat", "", "loc_long", "",
                "ad_user_phone_no", "9876543210", "ad_user_other_no", "", "ad_title", title, "price", "500",
                "full_name", "sam seller", "user_obj_id", ownerId,
                "ad_photo_1", photo(), "ad_photo_2", photo(), "ad_photo_3", photo());
    }
}
