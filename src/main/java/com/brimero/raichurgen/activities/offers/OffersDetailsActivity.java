/*
 * Shows the full details of one offer, opened from the offer list with a shared-element image
 * transition. The offer is passed through a static field set by launch rather than through the
 * Intent, and onCreate reads it to fill the bound views, log an analytics event and set up a
 * banner ad and an interstitial ad. Tapping the phone number logs an event and opens the dialer.
 * On back, a loaded interstitial is shown first, and closing it finishes the activity.
 */
package com.brimero.raichurgen.activities.offers;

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

public class OffersDetailsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shared by every instance and set only by launch. onCreate, logEvent and shareOffer all read
     * whatever offer was last launched.
     */
    public static  Offer offer;

    @BindView(R.id.offerImage)
    ImageView offerImage;
    @BindView(R.id.spcialDiscount)
    TextView spcialDiscount;
    @BindView(R.id.offerName)
    TextView offerName;
    @BindView(R.id.offerStartEndDate)
    TextView offerStartEndDate;
    @BindView(R.id.offer_by)
    TextView offer_by;
    @BindView(R.id.offer_special_name)
    TextView offer_special_name;
    @BindView(R.id.offer_description)
    TextView offer_description;
    @BindView(R.id.phoneNo)
    TextView phoneNo;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.offer_small_des)
    TextView offer_small_des;
    @BindView(R.id.adView)
    AdView adView;
    InterstitialAd interstitialAd;

    public static void launch(Activity parent, View viewClicked, Offer offer) {

        // The transition name "Offers:image" must match the one populateViews sets on offerImage,
        // or the shared image will not animate.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(parent, viewClicked, "Offers:image");
        Intent intent = new Intent(parent, OffersDetailsActivity.class);
        // This must be assigned before the activity starts, because onCreate reads it straight
        // away.
        OffersDetailsActivity.offer = offer;
        ContextCompat.startActivity(parent, intent, compat.toBundle());
    }

    private void logEvent(String eventName){
        try {
            // The last name stays "NA" unless a user is logged in.
            Object ln = "NA";
            SessionManager session = new SessionManager(this);
            ArrayMap<String, Object> params = new ArrayMap<String, Object>();
            if (session.isLoggedIn() == true) {
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                ln = ParseUser.getCurrentUser().get("last_name");
            } else {
                params.put("user name", "NA");
                params.put("first name", "NA");
            }
            params.put("last name", ln);
            // The offer's fields are added in both branches. Any exception, such as a null offer,
            // is caught and logged, and no event is sent.
            params.put("offer name", this.offer.getName());
            params.put("offer by", this.offer.getOfferBy());
            params.put("offer type", this.offer.getOfferType());
            params.put("offer date",this.offer.getStartDate()+" - "+ this.offer.getEndDate());
            params.put("offer object", this.offer.getObjectId());
            params.put("phone", this.offer.getPhone());
            EventTracker.track(eventName, params, this);

        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    private void dialPhone(){
        try
        {
            // Dials the text shown in phoneNo, which populateViews copied from the offer.
            // ACTION_DIAL only opens the dialer with the number filled in.
            String fullUri = "tel:" + phoneNo.getText().toString();
            Uri uri = Uri.parse(fullUri);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        }
        catch(Exception e)
        {
            DialogUtils.logException(e);
        }
    }

    private void populateViews() {
        // This sets the same name that launch passed in, so the transition can match the image.
        ViewCompat.setTransitionName(offerImage,"Offers:image");
        Glide.with(this).load(offer.getImageUrl()).into(offerImage);
        setTitle(StringUtils.capitalize(offer.getName()));
        offerName.setText(StringUtils.capitalize(offer.getName()));
        spcialDiscount.setText(StringUtils.capitalize(offer.getSpecialDiscount()));
        // Shows the raw start and end strings joined as "start - end", without capitalizing them.
        offerStartEndDate.setText(offer.getStartDate()+" - "+offer.getEndDate());
        offer_by.setText(StringUtils.capitalize(offer.getOfferBy()));
        offer_special_name.setText(StringUtils.capitalize(offer.getSpecialName()));
        offer_description.setText(StringUtils.capitalize(offer.getDescription()));
        phoneNo.setText(offer.getPhone());
        address.setText(StringUtils.capitalize(offer.getAddress()));
        // The taluk is capitalized on its own first, and then the combined "area,taluk" string is
        // capitalized again as a whole.
        area.setText(StringUtils.capitalize(offer.getArea()+","+StringUtils.capitalize(offer.getTaluk())));
        offer_small_des.setText(StringUtils.capitalize(offer.getSmallDescription()));
        phoneNo.setOnClickListener(this);
    }

    private void loadBannerAd() {
        try {
            MobileAds.initialize(this, getString(R.string.ad_app_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    private void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest adRequest = builder.build();
        // interstitialAd must already exist here; onCreate creates it before calling this method.
        interstitialAd.loadAd(adRequest);
    }

    private void shareOffer(){
        try {
            ShareHelper.shareDetails(this, offer.getName(), ShareHelper.buildDeepLink("Offer"), "Offer");
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offers_details;
    }

    @Override
    public void onBackPressed() {
        try {
            // When an interstitial is loaded, the ad is shown and the activity stays open until
            // onAdClosed calls finish. Otherwise back works as normal.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                logEvent(AnalyticsEvents.movieDetailsBack);
            } else {
                super.onBackPressed();
            }
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the phone number view is registered with this listener, in populateViews.
        switch (v.getId()){
            case R.id.phoneNo:
                logEvent(AnalyticsEvents.offersContacted );
                dialPhone();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        try {
            // A failure while filling the views is logged instead of crashing, so the screen still
            // opens, partly filled.
            populateViews();
        }catch (Exception e){
            DialogUtils.logException(e);
        }
        logEvent(AnalyticsEvents.offersDetailsOpened );

        /*Ads*/
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Closing the interstitial ends the activity. This completes the back press that
        // onBackPressed deferred.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        loadBannerAd();
        // The interstitial starts loading now, so it may already be ready by the time the user
        // presses back.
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
        // Only the share item is handled here. Other menu items go to the superclass.
        if (id == R.id.action_share) {
            shareOffer();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
