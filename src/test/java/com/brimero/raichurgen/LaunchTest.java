/*
 * Robolectric tests of the app's start path. A plain launch lands on Buy & Sell with the newest
 * ads first and counts one launch. Deep links of an unknown kind, or without an id, start nothing.
 * Pressing back on the splash screen keeps it from opening the drawer.
 */
package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.helpers.RateAppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void splashOpensBuyAndSellWithTheNewestAdsFirst() throws Exception {
        // The Sell class is cleared so that only the two ads saved here can appear. They are saved
        // oldest first, so their listed order tests the sort.
        AppHost.clear("Sell");
        AppHost.saveSellAd("Older bicycle", "nobody");
        AppHost.saveSellAd("Newer scooter", "nobody");

        RaichurNavDrawerActivity drawer = AppHost.launch(null);

        // A launch without a link carries no deeplink extra.
        assertFalse(drawer.getIntent().hasExtra("deeplink"));
        assertEquals("Buy & Sell", drawer.getTitle().toString());
        RecyclerView list = drawer.findViewById(R.id.recycler_view);
        // The adapter is attached only once loading is done, so the rows are read after it becomes
        // non-null.
        AppHost.waitFor("the ads", () -> list.getAdapter() != null);
        List<String> rows = AppHost.rows(list);
        assertEquals("Newer scooter | Rs. 500 | by : Sam seller", rows.get(0));
        assertEquals("Older bicycle | Rs. 500 | by : Sam seller", rows.get(1));
        // This is the only launch in the test, so the total is 1.
        assertEquals(1, RateAppPrefs.getTotalAppLaunch(drawer));
    }

    @Test
    public void linksOfAnUnknownKindOrWithoutAnIdOpenNothing() throws Exception {
        String id = AppHost.saveSellAd("linked ad", "nobody").getObjectId();
        // Neither news nor the path form sell/ID is a link kind that opens a screen.
        for (String link : new String[] {"open/news?id=" + id, "open/sell/" + id}) {
            RaichurNavDrawerActivity drawer = AppHost.launch(Uri.parse("com.brimero.raichurgen://" + link));
            // Idles for two seconds of real time, so any delayed navigation would have run before
            // the test checks that nothing started.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                AppHost.idle();
            }
            assertNull(link, shadowOf(drawer).getNextStartedActivity());
        }
    }

    @Test
    public void backDuringTheDelayKeepsTheDrawerScreenClosed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        // Back is pressed during the splash delay, then 2000 ms pass; no drawer activity may start
        // afterwards.
        splash.onBackPressed();
        AppHost.idleFor(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
