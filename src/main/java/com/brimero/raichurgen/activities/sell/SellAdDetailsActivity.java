/*
 * Shows one sell ad full screen. The static start() method stores the ad in selectedAd and then
 * launches the activity with a shared-element transition from the tapped image. onCreate binds the
 * views, fills them from selectedAd, logs an open event, and loads a banner and an interstitial.
 * Tapping the phone number logs a contact event and opens the dialer. Pressing back shows a loaded
 * interstitial, and closing that interstitial finishes the activity. The share menu item passes
 * the ad title to ShareHelper.
 */
package com.brimero.raichurgen.activities.sell;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;
import com.brimero.raichurgen.activities.utils.AutoScrollViewPager;
import com.brimero.raichurgen.activities.utils.ImagePagerAdapter;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.SessionManager;
import com.brimero.raichurgen.helpers.ShareHelper;
import com.brimero.raichurgen.helpers.StringUtils;
import com.parse.ParseUser;

public class SellAdDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The Intent carries no extras; the ad reaches the new activity only through the static
     * selectedAd. The transition name given here must match the one populateViews puts on the
     * pager, or the image animation has no target.
     */
    public static void start(Activity context, View coverImage , SellAd ad) {
        ActivityOptionsCompat options = ActivityOptionsCompat
                .makeSceneTransitionAnimation(context, coverImage, "SellDetailView:image");
        Intent i = new Intent(context, SellAdDetailsActivity.class);
        selectedAd = ad;
        ContextCompat.startActivity(context, i, options.toBundle());
    }
    @BindView(R.id.adName) TextView adTitle;
    @BindView(R.id.adPrice) TextView adPrice;
    @BindView(R.id.adType) TextView adType;
    @BindView(R.id.postedBy) TextView postedBy;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.phoneNo) TextView phoneNo;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.adView) AdView adView;
    InterstitialAd interstitialAd;
    AutoScrollViewPager imagePager;
    /**
     * This static field is shared by every instance and is read by populateViews, logEvent and
     * shareAd. If it is null, each of them throws inside its own catch, and the exception is only
     * logged.
     */
    public static SellAd selectedAd = null;
    /**
     * When logged in, builds the parameters from the current Parse user; otherwise the three user
     * fields become "NA". The ad fields always come from selectedAd. Any failure is logged rather
     * than thrown.
     */
    private void logEvent(String eventName) {
        try {
            SessionManager sessionManager = new SessionManager(this);
            ArrayMap<String, Object> params = new ArrayMap<>();
            if (sessionManager.isLoggedIn()) {
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                params.put("last name", ParseUser.getCurrentUser().get("last_name"));
            } else {
                params.put("user name", "NA");
                params.put("first name", "NA");
                params.put("last name", "NA");
            }
            params.put("sell title", selectedAd.getTitle());
            params.put("sell type", selectedAd.getType());
            params.put("sell UF name", selectedAd.getFullName());
            params.put("sell username", selectedAd.getUsername());
            params.put("sell user phone", selectedAd.getPhone());
            EventTracker.track(eventName, params, this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void dialPhone() {
        try {
            // Uses the text already shown in phoneNo, which populateViews set from the ad.
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call.
            Uri number = Uri.parse("tel:" + phoneNo.getText().toString());
            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(callIntent);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    private void populateViews() {
        imagePager = findViewById(R.id.viewPager);
        final ImagePagerAdapter adapter = new ImagePagerAdapter(this, selectedAd.getPhotos());
        // With looping on and a 2500 ms interval, the pager keeps cycling through the ad's photos
        // starting at item 0.
        adapter.setLooping(true);
        imagePager.setAdapter(adapter);
        // Must equal the name used in start(), "SellDetailView:image", so that the transition
        // lands on the pager.
        ViewCompat.setTransitionName(imagePager, "SellDetailView:image");
        imagePager.setInterval(2500);
        imagePager.startAutoScroll();
        imagePager.setCurrentItem(0);
        setTitle(StringUtils.capitalize(selectedAd.getTitle()));
        adTitle.setText(StringUtils.capitalize(selectedAd.getTitle()));
        // The price is shown as the R.string.Rs text, a space, and the stored string. For example,
        // a price of "500" appears after the prefix as " 500".
        adPrice.setText(getString(R.string.Rs)+" "+selectedAd.getPrice());
        adType.setText(StringUtils.capitalize(selectedAd.getType()));
        postedBy.setText("Posted By : " +StringUtils.capitalize(selectedAd.getFullName()));
        address.setText(StringUtils.capitalize(selectedAd.getArea()));
        description.setText(StringUtils.capitalize(selectedAd.getDescription()));
        phoneNo.setText(selectedAd.getPhone());
        phoneNo.setOnClickListener(this);
    }

    private void loadBannerAd() {
        try {
            // The SDK is initialised with the app id from resources before the banner request is
            // built.
            MobileAds.initialize(this,
                    getString(R.string.ad_app_id));

            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");

            AdRequest adRequest = builder.build();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Has no local try/catch. It must run after onCreate has created interstitialAd.
     */
    private void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();

        builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");

        AdRequest adRequest = builder.build();

        interstitialAd.loadAd(adRequest);
    }

    private void shareAd() {
        try {
            // buildDeepLink receives only the section name "Sell", nothing that identifies this
            // ad. The ad title is what is passed along with the link.
            String url = ShareHelper.buildDeepLink("Sell");
            String title = selectedAd.getTitle();
            ShareHelper.shareDetails(this, title, url, "Sell");
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sell_ad_details;
    }

    /**
     * When an interstitial is loaded it is shown, and its onAdClosed finishes the activity.
     * Otherwise super.onBackPressed leaves here.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // This event is logged only when the interstitial is shown; a plain back press
                // logs nothing.
                logEvent(AnalyticsEvents.movieDetailsBack);
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the phone number view is registered with this listener, in populateViews, so other
        // ids fall through silently.
        switch (v.getId()) {
            case R.id.phoneNo:
                logEvent(AnalyticsEvents.sellContacted);
                dialPhone();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before populateViews, which writes to every bound TextView. A failure
        // while filling the views is logged, and the rest of onCreate still runs.
        ButterKnife.bind(this);
        try {
            populateViews();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        logEvent(AnalyticsEvents.sellDetailsOpened);
        // The interstitial exists only from here on, and onBackPressed relies on it. Its close
        // callback finishes the activity, which completes the back navigation that onBackPressed
        // held back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadInterstitialAd();
        loadBannerAd();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        // Returning true makes the inflated menu, with the share item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareAd();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
