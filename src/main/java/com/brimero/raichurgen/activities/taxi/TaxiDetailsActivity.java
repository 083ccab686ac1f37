/*
 * Shows one taxi driver's details and lets the user dial either phone number, share the driver and
 * see banner and interstitial ads. start() stores the chosen driver in a static field and opens
 * the screen with a shared image transition. onCreate binds the views, fills them from that
 * driver, records an analytics event, then creates and loads both ads. Phone taps record a contact
 * event and open the dialer. Back shows a loaded interstitial first and finishes when it closes;
 * with no loaded ad it finishes at once.
 */
package com.brimero.raichurgen.activities.taxi;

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

public class TaxiDetailsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Set by start(), and null in a process restarted on this screen. populateViews, trackCall and
     * shareDriver read it inside try blocks.
     */
    public static TaxiDriver selectedDriver;
    @BindView(R.id.driverImage)
    ImageView driverImage;
    @BindView(R.id.taxiImage)
    ImageView taxiImage;
    @BindView(R.id.taxiDriverName)
    TextView taxiDriverName;
    @BindView(R.id.serivceType)
    TextView serivceType;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.cars)
    TextView cars;
    @BindView(R.id.rate_rules)
    TextView rate_rules;
    @BindView(R.id.services)
    TextView services;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phoneNo1)
    TextView phoneNo1;
    @BindView(R.id.phoneNo2)
    TextView phoneNo2;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Created in onCreate before loadInterstitialAd and onBackPressed use it. Its listener
     * finishes the activity when the ad closes.
     */
    InterstitialAd interstitialAd;

    /**
     * The driver travels through the static field rather than the Intent, so it is set before
     * startActivity. The transition name "Taxi:image" has to match the one populateViews gives
     * taxiImage, or the shared image does not animate.
     */
    public static void start(Activity activity, View sharedView, TaxiDriver selected) {
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "Taxi:image");
        Intent i = new Intent(activity, TaxiDetailsActivity.class);
        selectedDriver = selected;
        ContextCompat.startActivity(activity, i, options.toBundle());
    }

    private void dialPhone(String phoneNumber) {
        try {
            // The tel: URI puts the number in the dialer. If no app can handle it, the exception
            // is logged.
            Uri number = Uri.parse("tel:" + phoneNumber);
            Intent callIntent = new Intent(Intent.ACTION_DIAL, number); // we just dile instead of direct call :D
            startActivity(callIntent);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Records the named event with the user's names and the selected driver's name, first phone
     * and area. Guests get "NA" for the three user values. Any failure, such as a null driver, is
     * logged and the event is dropped.
     */
    private void trackCall(String name) {
        try {
            SessionManager sessionManager = new SessionManager(this);
            Object last_name;
            ArrayMap<String, Object> properties = new ArrayMap<String, Object>();
            if (sessionManager.isLoggedIn()) {
                properties.put("user name", ParseUser.getCurrentUser().getUsername());
                properties.put("first name", ParseUser.getCurrentUser().get("first_name"));
                last_name = ParseUser.getCurrentUser().get("last_name");
            } else {
                properties.put("user name", "NA");
                properties.put("first name", "NA");
                last_name = "NA";
            }
            properties.put("last name", last_name);
            properties.put("driver name", selectedDriver.getDriverName());
            properties.put("driver phone", selectedDriver.getPhone1());
            properties.put("driver area", selectedDriver.getArea());
            EventTracker.track(name, properties, this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taxi_details;
    }

    private void populateViews() {
        // Must match the name start() passes to makeSceneTransitionAnimation.
        ViewCompat.setTransitionName(taxiImage, "Taxi:image");
        Glide.with(this).load(selectedDriver.getCarImageUrl()).into(taxiImage);
        Glide.with(this).load(selectedDriver.getDriverImageUrl()).into(driverImage);
        setTitle(StringUtils.capitalize(selectedDriver.getServiceType()));
        taxiDriverName.setText(StringUtils.capitalize(selectedDriver.getDriverName()));
        serivceType.setText(StringUtils.capitalize(selectedDriver.getServiceType()));
        // The area view shows the taluk, while analytics reports the area field.
        area.setText(StringUtils.capitalize(selectedDriver.getTaluk()));
        rate_rules.setText(StringUtils.capitalize(selectedDriver.getRatePerKms()));
        cars.setText(StringUtils.capitalize(selectedDriver.getCars()));
        services.setText(StringUtils.capitalize(selectedDriver.getServices()));
        description.setText(StringUtils.capitalize(selectedDriver.getDescription()));
        address.setText(StringUtils.capitalize(selectedDriver.getAddress()));
        phoneNo1.setText(selectedDriver.getPhone1());
        phoneNo2.setText(selectedDriver.getPhone2());
        // Both numbers go to onClick, which tells them apart by view id.
        phoneNo1.setOnClickListener(this);
        phoneNo2.setOnClickListener(this);
    }

    private void loadBannerAd() {
        try {
            // Initializes the ads SDK with the app id from resources and registers one test device
            // before requesting a banner; failures are logged.
            MobileAds.initialize(this, getString(R.string.ad_app_id));
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.addTestDevice("3D60C92918D2E859ACA6AD9134D077F1");
            AdRequest ad = adRequest.build();
            adView.loadAd(ad);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * No try block: interstitialAd must already exist, and onCreate creates it before calling
     * this.
     */
    private void loadInterstitialAd() {
        AdRequest.Builder adRequest = new AdRequest.Builder();
        adRequest.addTestDevice("3D60C92918D2E859ACA6AD9134D077F1");
        AdRequest interstitialAdRequest = adRequest.build();
        interstitialAd.loadAd(interstitialAdRequest);
    }

    /**
     * Shares the driver name with a deep link built for "Taxi". A null driver or a share failure
     * is only logged.
     */
    private void shareDriver() {
        try {
            ShareHelper.shareDetails(this, selectedDriver.getDriverName(), ShareHelper.buildDeepLink("Taxi"), "Taxi");
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // If isLoaded() is true, show() is called and a back event is tracked. Otherwise the activity
            // finishes here.
            if (interstitialAd.isLoaded()) {
                // finish() then comes from the onAdClosed listener set in onCreate.
                interstitialAd.show();
                trackCall(AnalyticsEvents.movieDetailsBack);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        // Each tap records taxiContacted and dials the text shown in the tapped view, not the
        // driver field.
        switch (view.getId()) {
            case R.id.phoneNo2:
                trackCall(AnalyticsEvents.taxiContacted);
                dialPhone(phoneNo2.getText().toString());
                break;
            case R.id.phoneNo1:
                trackCall(AnalyticsEvents.taxiContacted);
                dialPhone(phoneNo1.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before populateViews touches them.
        ButterKnife.bind(this);
        try {
            // A missing driver, as after the process was killed, leaves the views empty.
            populateViews();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        // Runs even when populateViews failed; trackCall catches its own errors.
        trackCall(AnalyticsEvents.taxiDetailsOpened);
        // Created and given its close listener before loadInterstitialAd, which uses it without a
        // null check.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                TaxiDetailsActivity.this.finish();
            }
        });
        loadBannerAd();
        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the share item is handled here; others go to the superclass.
        if (id == R.id.action_share) {
            shareDriver();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
