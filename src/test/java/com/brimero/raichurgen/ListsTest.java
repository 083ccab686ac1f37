/*
 * Robolectric tests for the backend-fed lists: Buy & Sell, Events, Offers, Taxi, Movies and Near
 * By Places. Each test clears its class, saves rows through AppHost, launches the drawer, picks a
 * section and waits on AppHost.loadedList. Tapping a row must open the matching details screen.
 * That screen's joined text must equal what the same record shows when opened by deep link.
 * Details screens are also checked for dialing, analytics lines, the end of the shared text and
 * finishing on back. Further tests cover unset columns, empty classes and the offline retry
 * dialog.
 */
package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.activities.events.EventsDetailsActivity;
import com.brimero.raichurgen.activities.movies.MoviesDetailsActivity;
import com.brimero.raichurgen.activities.offers.OffersDetailsActivity;
import com.brimero.raichurgen.activities.sell.SellAdDetailsActivity;
import com.brimero.raichurgen.activities.taxi.TaxiDetailsActivity;
import com.parse.ParseObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** Each list loads its class from the backend, and a row opens details that dial and share. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The scheme prefix that share texts end with and deep links begin with, as in LINK followed
     * by open/sell?id=ID.
     */
    private static final String LINK = "com.brimero.raichurgen://";

    @After
    public void tearDown() {
        AppHost.reset();
    }

    /**
     * Joins all the text in the activity's content view through AppHost.texts, so whole screens
     * can be compared as one string.
     */
    private static String screen(android.app.Activity activity) {
        return AppHost.texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Back on a details screen must finish it rather than leave it open.
     */
    private static void leavesOnBack(android.app.Activity details) {
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void sellAdShowsItsPhotosInTurnAndDials() throws Exception {
        AppHost.clear("Sell");
        ParseObject ad = AppHost.saveSellAd("road bike", "nobody");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        // No section is chosen, so the launch's default Buy & Sell list is used and its first row
        // is tapped.
        SellAdDetailsActivity details = AppHost.tapRow(drawer, AppHost.loadedList(drawer), 0, SellAdDetailsActivity.class);

        assertEquals("Road bike | Share | Road bike | Rs. 500 | Sell | Posted By : Sam seller | Station road"
                + " | 9876543210 | A bike in good shape", screen(details));
        ViewPager pager = details.findViewById(R.id.viewPager);
        // The saved ad has three photos, one pager page for each.
        assertEquals(3, pager.getAdapter().getCount());
        // After 2500 ms the pager has moved from page 0 to page 1, so the photos advance on a
        // timer.
        AppHost.idleFor(2500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("tel:9876543210", AppHost.dialed(details, R.id.phoneNo));
        AppHost.tracked("sell contacted");
        // The shared text must end with a space followed by the sell link carrying this ad's
        // object id.
        assertTrue(AppHost.shared(details).endsWith(" " + LINK + "open/sell?id=" + ad.getObjectId()));
        // Opening the same id by link must render an identical screen, so both paths fill the
        // views the same way.
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/sell?id=" + ad.getObjectId(), SellAdDetailsActivity.class)));
        leavesOnBack(details);
    }

    @Test
    public void aSellAdWithOnlyItsFirstPhotoListsAndOpens() throws Exception {
        AppHost.clear("Sell");
        ParseObject ad = AppHost.saveSellAd("road bike", "nobody");
        // With photos 2 and 3 removed and the ad saved again, only the first remains. The pager
        // must then show one page, and the row must still open by tap and by link.
        ad.remove("ad_photo_2");
        ad.remove("ad_photo_3");
        ad.save();
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        SellAdDetailsActivity details = AppHost.tapRow(drawer, AppHost.loadedList(drawer), 0, SellAdDetailsActivity.class);

        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/sell?id=" + ad.getObjectId(), SellAdDetailsActivity.class)));
    }

    @Test
    public void eventDaysAndMonthsComeFromItsStart() throws Exception {
        AppHost.clear("Events");
        ParseObject event = AppHost.saveEvent("music night");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Events");
        RecyclerView list = AppHost.loadedList(drawer);

        // The row's day 12 and month MARCH come from the event's start date, and the range text
        // runs from start to end.
        assertEquals(Collections.singletonList("12 | MARCH | Music night | 12 march 2021 to 14 march 2021 | Town hall"),
                AppHost.rows(list));
        EventsDetailsActivity details = AppHost.tapRow(drawer, list, 0, EventsDetailsActivity.class);
        assertEquals("Music night | Share | Music night | 12 | MARCH | 12 march 2021 to 14 march 2021 | Town hall"
                + " | Event Type Music | Event By Town club | Culture | Station area | Town hall | 9000000001"
                + " | Songs all night", screen(details));
        assertEquals("tel:9000000001", AppHost.dialed(details, R.id.phoneNo));
        AppHost.tracked("events contacted");
        assertTrue(AppHost.shared(details).endsWith(" " + LINK + "open/events?id=" + event.getObjectId()));
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/events?id=" + event.getObjectId(), EventsDetailsActivity.class)));
        leavesOnBack(details);
    }

    @Test
    public void rowsWithAnUnsetColumnStillListAndOpen() throws Exception {
        AppHost.clear("Taxi");
        AppHost.clear("Events");
        ParseObject taxi = AppHost.saveTaxi("ravi");
        // The removed columns are saved unset. The taxi loses its second phone and description;
        // the event loses its phone, address and from.
        taxi.remove("driver_phone_2");
        taxi.remove("description");
        taxi.save();
        ParseObject event = AppHost.saveEvent("music night");
        event.remove("event_phone");
        event.remove("address");
        event.remove("from");
        event.save();
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Taxi");
        TaxiDetailsActivity driver = AppHost.tapRow(drawer, AppHost.loadedList(drawer), 0, TaxiDetailsActivity.class);
        AppHost.choose(drawer, "Events");
        RecyclerView events = AppHost.loadedList(drawer);

        assertEquals("City taxi | Share | Ravi | City taxi | Raichur | Sedan | 12 per km | Airport | Gandhi road"
                + " | 9000000003", screen(driver));
        // With from unset, the range starts empty, leaving " to 14 march 2021", and the day, month
        // and address drop out of the row.
        assertEquals(Collections.singletonList("Music night |  to 14 march 2021"), AppHost.rows(events));
        assertEquals(screen(driver),
                screen(AppHost.openedByLink("open/taxi?id=" + taxi.getObjectId(), TaxiDetailsActivity.class)));
        // A row tap and a link open of the same event must still render the same screen despite
        // the unset columns.
        assertEquals(screen(AppHost.tapRow(drawer, events, 0, EventsDetailsActivity.class)),
                screen(AppHost.openedByLink("open/events?id=" + event.getObjectId(), EventsDetailsActivity.class)));
    }

    @Test
    public void taxiDetailsRecreatedWithoutItsDriverStillOpens() {
        // With the static driver set to null, as after recreation, the details screen must still
        // be created and must finish on back.
        TaxiDetailsActivity.selectedDriver = null;
        TaxiDetailsActivity details = Robolectric.buildActivity(TaxiDetailsActivity.class).setup().get();

        leavesOnBack(details);
    }

    @Test
    public void offersShowInAGrid() throws Exception {
        AppHost.clear("Offers");
        ParseObject offer = AppHost.saveOffer("shirt sale");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Offers");
        RecyclerView list = AppHost.loadedList(drawer);

        // Offers are laid out in a two-column grid, and each cell shows only the offer title
        // exactly as saved.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Collections.singletonList("shirt sale"), AppHost.rows(list));
        OffersDetailsActivity details = AppHost.tapRow(drawer, list, 0, OffersDetailsActivity.class);
        assertEquals("Shirt sale | Share | Shirt sale | 50% off | 1 May - 9 May | City store | Summer sale"
                + " | Two for one | All shirts | Main road | Market,Raichur | 9000000002", screen(details));
        assertEquals("tel:9000000002", AppHost.dialed(details, R.id.phoneNo));
        AppHost.tracked("offers contacted");
        assertTrue(AppHost.shared(details).endsWith(" " + LINK + "open/offers?id=" + offer.getObjectId()));
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/offers?id=" + offer.getObjectId(), OffersDetailsActivity.class)));
        leavesOnBack(details);
    }

    @Test
    public void taxiDriverDialsEitherNumber() throws Exception {
        AppHost.clear("Taxi");
        ParseObject taxi = AppHost.saveTaxi("ravi");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Taxi");
        RecyclerView list = AppHost.loadedList(drawer);

        assertEquals(Collections.singletonList("Ravi | 12 per km | city taxi"), AppHost.rows(list));
        TaxiDetailsActivity details = AppHost.tapRow(drawer, list, 0, TaxiDetailsActivity.class);
        assertEquals("City taxi | Share | Ravi | City taxi | Raichur | Sedan | 12 per km | Airport | Safe driver"
                + " | Gandhi road | 9000000003 | 9000000004", screen(details));
        // Each of the two phone views dials its own number.
        assertEquals("tel:9000000003", AppHost.dialed(details, R.id.phoneNo1));
        assertEquals("tel:9000000004", AppHost.dialed(details, R.id.phoneNo2));
        AppHost.tracked("taxi contacted");
        assertTrue(AppHost.shared(details).endsWith(" " + LINK + "open/taxi?id=" + taxi.getObjectId()));
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/taxi?id=" + taxi.getObjectId(), TaxiDetailsActivity.class)));
        leavesOnBack(details);
    }

    @Test
    public void movieShowsEachColumn() throws Exception {
        AppHost.clear("Movies");
        ParseObject movie = AppHost.saveMovie("two friends");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Movies Now");
        RecyclerView list = AppHost.loadedList(drawer);

        assertEquals(Collections.singletonList("Two friends | 2h, 2021"), AppHost.rows(list));
        MoviesDetailsActivity details = AppHost.tapRow(drawer, list, 0, MoviesDetailsActivity.class);
        assertEquals("Two friends | Share | Two friends | 2h, 2021 | drama | two friends | 4 stars | kannada"
                + " | city cinema | 6 pm | a director | raichur", screen(details));
        AppHost.tracked("movie details opened");
        assertTrue(AppHost.shared(details).endsWith(" " + LINK + "open/movie?id=" + movie.getObjectId()));
        assertEquals(screen(details),
                screen(AppHost.openedByLink("open/movie?id=" + movie.getObjectId(), MoviesDetailsActivity.class)));
        leavesOnBack(details);
    }

    @Test
    public void nearbyPlaceDialsOnTap() throws Exception {
        AppHost.clear("NearbyPlaces");
        AppHost.savePlace("old fort");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Near By Places");
        RecyclerView list = AppHost.loadedList(drawer);

        assertEquals(Collections.singletonList("old fort | fort hill"), AppHost.rows(list));
        // A place row has no details screen; tapping it starts a dial from the drawer itself after
        // a short idle.
        list.getChildAt(0).performClick();
        AppHost.idleFor(200);
        assertEquals("tel:9000000005", shadowOf(drawer).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aClassWithoutRowsShowsItsEmptyText() throws Exception {
        // Every class used by a section is emptied, so each section must show its own empty
        // message.
        for (String className : Arrays.asList("Sell", "Events", "Offers", "Taxi", "Movies", "NearbyPlaces")) {
            AppHost.clear(className);
        }
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        String[][] sections = {
            {"Buy & Sell", "No ads posted yet, you can post a ad by clicking the bottom button"},
            {"Events", "No events around you"},
            {"Offers", "no offers around you"},
            {"Taxi", "No cabs drivers found, you can find them once they are registered with us."},
            {"Movies Now", "No movies playing now"},
            {"Near By Places", "No places listed yet"}};
        for (String[] section : sections) {
            AppHost.choose(drawer, section[0]);
            // Waits for the load to finish before reading the empty text; the section title serves
            // as the assertion message.
            AppHost.loadedList(drawer);
            assertEquals(section[0], section[1], ((TextView) drawer.findViewById(R.id.error_textview)).getText());
        }
    }

    @Test
    public void offlineAListOffersRetryOrGivesUp() throws Exception {
        AppHost.clear("Taxi");
        AppHost.saveTaxi("ravi");
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        ConnectivityManager connectivity = (ConnectivityManager) drawer.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, each section's load shows an offline dialog. The original
        // network is kept so it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        for (String title : Arrays.asList("Events", "Offers", "Movies Now", "Near By Places", "Buy & Sell")) {
            AppHost.choose(drawer, title);
            Dialog offline = ShadowDialog.getLatestDialog();
            assertTrue(title, offline.isShowing());
            // Dismissing the dialog with back gives up, and the error text then reads No internet
            // connection.
            offline.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(title, "No internet connection",
                    ((TextView) drawer.findViewById(R.id.error_textview)).getText().toString());
        }
        AppHost.choose(drawer, "Taxi");
        Dialog offline = ShadowDialog.getLatestDialog();
        // Retry while still offline shows the dialog again. After the network is restored, retry
        // loads the taxi row.
        offline.findViewById(R.id.dialog_action_button).performClick();
        assertTrue("still offline, it asks again", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_button).performClick();
        assertEquals(Collections.singletonList("Ravi | 12 per km | city taxi"), AppHost.rows(AppHost.loadedList(drawer)));
    }
}
