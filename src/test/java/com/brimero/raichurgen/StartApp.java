package com.brimero.raichurgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): launches the app from SplashActivity's
 * launch intent, or from the link given as -Dlink=..., and prints what the drawer screen shows,
 * then the details screen that a link opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String link = System.getProperty("link", "");
        RaichurNavDrawerActivity drawer = AppHost.launch(link.isEmpty() ? null : Uri.parse(link));
        RecyclerView list = drawer.findViewById(R.id.recycler_view);
        TextView empty = drawer.findViewById(R.id.error_textview);
        AppHost.waitFor("the list", () -> list.getAdapter() != null || empty.getVisibility() == View.VISIBLE);
        System.out.println("== " + drawer.getTitle());
        if (list.getAdapter() != null) {
            for (String row : AppHost.rows(list)) {
                System.out.println("  " + row);
            }
        } else {
            System.out.println("  " + empty.getText());
        }
        if (!link.isEmpty()) {
            try {
                AppHost.waitFor("the details screen", () -> shadowOf(drawer).peekNextStartedActivity() != null);
            } catch (AssertionError e) {
                System.out.println("The link opened nothing.");
                return;
            }
            Intent next = shadowOf(drawer).getNextStartedActivity();
            Activity details = Robolectric.buildActivity(activityClass(next), next).setup().get();
            System.out.println("== " + details.getTitle());
            System.out.println("  " + AppHost.texts(details.findViewById(android.R.id.content)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
