package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseTestAccess;

import org.robolectric.Robolectric;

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
        ParseTestAccess.destroy();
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

    /** Starts the activity that from started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return activity;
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
                if (child.getVisibility() == View.VISIBLE && !texts(child).isEmpty()) {
                    texts.add(texts(child));
                }
            }
        }
        return String.join(" | ", texts);
    }

    /** A name no earlier run has used, for users and titles. */
    public static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Deletes every row of the class, so a test starts from what it saves itself. */
    public static void clear(String className) throws ParseException {
        ParseObject.deleteAll(ParseQuery.getQuery(className).setLimit(1000).find());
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

    /** A "Sell" row with every column that the list and DetailsLauncher read. */
    public static ParseObject saveSellAd(String title, String ownerId) throws ParseException {
        return save("Sell", "email", "seller@example.com", "username", "seller", "ad_type", "Sell",
                "ad_text", "A bike in good shape", "ad_area", "Station road", "lat", "", "loc_long", "",
                "ad_user_phone_no", "9876543210", "ad_user_other_no", "", "ad_title", title, "price", "500",
                "full_name", "sam seller", "user_obj_id", ownerId,
                "ad_photo_1", photo(), "ad_photo_2", photo(), "ad_photo_3", photo());
    }
}
