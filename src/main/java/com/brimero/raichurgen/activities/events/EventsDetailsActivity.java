/*
 * Shows one event in full, with a banner ad, an interstitial ad and analytics logging. The event
 * arrives through the static selectedEvent, which start sets just before launching the screen with
 * a shared-element transition on the event image. onCreate binds the views with ButterKnife, fills
 * them from that event, logs the opening, then creates and loads both ads. Tapping the phone
 * number logs a contact and opens the dialer, and the share item shares the event with a deep
 * link. Back shows the interstitial once it has loaded, and closing the ad finishes the screen.
 */
package com.brimero.raichurgen.activities.events;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.SessionManager;
import com.brimero.raichurgen.helpers.ShareHelper;
import com.brimero.raichurgen.helpers.StringUtils;
import com.parse.ParseUser;

public class EventsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by start and read by onCreate, logAction and shareEvent; the event is not put into the
     * Intent, so this screen shows whichever event was set last.
     */
    public static EventItem selectedEvent;
    /**
     * Assigned by ButterKnife.bind in onCreate, which is why these fields are not private.
     */
    @BindView(R.id.eventName)
    TextView eventName;
    @BindView(R.id.eventDate)
    TextView eventDate;
    @BindView(R.id.eventImage)
    ImageView eventImage;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.where)
    TextView where;
    @BindView(R.id.eventType)
    TextView eventType;
    @BindView(R.id.eventBy)
    TextView eventBy;
    @BindView(R.id.eventCategory)
    TextView eventCategory;
    @BindView(R.id.eventArea)
    TextView eventArea;
    @BindView(R.id.eventAddress)
    TextView eventAddress;
    @BindView(R.id.eventDec)
    TextView eventDec;
    @BindView(R.id.phoneNo)
    TextView phoneNo;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Created in onCreate; onBackPressed shows it only once it has loaded.
     */
    InterstitialAd interstitialAd;

    public static void start(Activity activity, View sharedElement,
                             EventItem item) {
        // The name "EventDetailView:image" must match the one populateViews sets on eventImage, or
        // the image has no shared-element target.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElement,
                "EventDetailView:image");
        Intent starter = new Intent(activity, EventsDetailsActivity.class);
        // Assigned before startActivity so the new screen's onCreate finds it.
        selectedEvent = item;
        ContextCompat.startActivity(activity, starter, options.toBundle());
    }

    /**
     * Log action with data
     */
    private void logAction(String action) {
        try {
            // Stays "NA" unless a logged-in user supplies last_name; user name and first name fall
            // back to "NA" the same way.
            Object lastName = "NA";
            SessionManager sessionManager = new SessionManager(this);
            ArrayMap<String, Object> data = new ArrayMap<>();
            if (sessionManager.isLoggedIn()) {
                data.put("user name", ParseUser.getCurrentUser().getUsername());
                data.put("first name", ParseUser.getCurrentUser().get("first_name"));
                lastName = ParseUser.getCurrentUser().get("last_name");
            } else {
                data.put("user name", "NA");
                data.put("first name", "NA");
            }
            data.put("last name", lastName);
            // The event fields come from selectedEvent, and the date is sent as "from - to".
            data.put("event name", selectedEvent.getEventName());
            data.put("event category", selectedEvent.getEventCategory());
            data.put("event by", selectedEvent.getEventBy());
            data.put("event type", selectedEvent.getEventType());
            data.put("event date", selectedEvent.getFrom() + " - " + selectedEvent.getTo());
            data.put("event object", selectedEvent.getObjectId());
            data.put("phone", selectedEvent.getEventPhone());

            EventTracker.track(action, data, this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void dialPhone() {
        try {
            // Dials the text the phone view shows, which populateViews set from the event;
            // ACTION_DIAL only opens the dialer with the number, and the user still places the
            // call.
            String phone = phoneNo.getText().toString();
            String uri = "tel:" + phone;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void populateViews() {
        ViewCompat.setTransitionName(eventImage, "EventDetailView:image");
        Glide.with(this).load(selectedEvent.getEventImageUrl())
                .into(eventImage);
        setTitle(StringUtils.capitalize(selectedEvent.getEventName()));
        eventName.setText(StringUtils.capitalize(selectedEvent.getEventName()));
        // Same split as the list row: from "ab cd" gives day "ab" and month "CD".
        String[] split = selectedEvent.getFrom().split(" ");
        day.setText(split[0]);
        month.setText(split[1].toUpperCase());
        eventDate.setText(selectedEvent.getFrom() + " to " + selectedEvent.getTo());
        where.setText(StringUtils.capitalize(selectedEvent.getAddress()));
        // Type and by get a fixed label in front; category, area, address and description are
        // shown capitalized without one.
        eventType.setText("Event Type " + StringUtils.capitalize(selectedEvent.getEventType()));
        eventBy.setText("Event By " + StringUtils.capitalize(selectedEvent.getEventBy()));
        eventCategory.setText(StringUtils.capitalize(selectedEvent.getEventCategory()));
        eventArea.setText(StringUtils.capitalize(selectedEvent.getArea()));
        eventAddress.setText(StringUtils.capitalize(selectedEvent.getAddress()));
        eventDec.setText(StringUtils.capitalize(selectedEvent.getEventDesc()));
        // Left as stored and not capitalized; dialPhone reads this exact text back as the number.
        phoneNo.setText(selectedEvent.getEventPhone());
        phoneNo.setOnClickListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_event_details;
    }

    private void loadBannerAd() {
        try {
            // The app id comes from string resources, and initialization runs before the banner
            // request.
            MobileAds.initialize(this, getString(R.string.ad_app_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            // Requests from the registered test device get test ads instead of live ones.
            builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");
        AdRequest adRequest = builder.build();
        // Called only from onCreate; onBackPressed checks isLoaded, so back behaves normally until
        // this load finishes.
        interstitialAd.loadAd(adRequest);
    }

    private void shareEvent() {
        try {
            String deepLink = ShareHelper.buildDeepLink("Event");
            // Shares the event name together with a link built from the type "Event" alone.
            ShareHelper.shareDetails(this, selectedEvent.getEventName(), deepLink, "Event");
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        // A loaded interstitial is shown over this screen, and onAdClosed finishes it.
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                logAction(AnalyticsEvents.movieDetailsBack);
            } else
                super.onBackPressed();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only phoneNo registers this listener, in populateViews; the contact is logged before the
        // dialer opens.
        switch (v.getId()) {
            case R.id.phoneNo:
                logAction(AnalyticsEvents.eventsContacted);
                dialPhone();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must precede populateViews, which writes to the bound views.
        ButterKnife.bind(this);
        try {
            // If filling fails part way, the error is logged and the screen stays open with the
            // views set so far.
            populateViews();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        logAction(AnalyticsEvents.eventsDetailsOpened);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Closing the interstitial finishes this screen, which is how back completes after the ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadBannerAd();
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_share:
                shareEvent();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
