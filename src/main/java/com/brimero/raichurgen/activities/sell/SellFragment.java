/*
 * Lists sell ads and is the entry point for posting one. onCreateView binds the views and sets up
 * a vertical RecyclerView. onActivityCreated clears the list, loads ads after a connectivity
 * check, loads the banner, wires the post button and creates an interstitial. The Parse query
 * callback turns rows into SellAd objects in ads, and showAds then installs a new adapter or an
 * empty-state message. An item click logs the ad and opens SellAdDetailsActivity. The post button
 * sends signed-out users to sign-in; for signed-in users it shows the interstitial when it is
 * loaded, and closing that interstitial opens the create screen.
 */
package com.brimero.raichurgen.activities.sell;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.userprofile.SignInOrRegisterActivity;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.common.DividerItemDecoration;
import com.brimero.raichurgen.helpers.DialogActionListener;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.NetworkChecker;
import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class SellFragment extends Fragment implements SellAdapter.SellItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_textview)
    TextView errorTextView;
    @BindView(R.id.sellFab) FloatingActionButton sellFab;
    @BindView(R.id.adView) AdView adView;
    private ProgressDialog progressDialog;
    /**
     * Filled by the query callback and read by showAds. It is only appended to, so
     * onActivityCreated clears it first to avoid doubling rows when the fragment's activity is
     * created again.
     */
    private ArrayList<SellAd> ads = new ArrayList<>();
    InterstitialAd interstitialAd;
    private void logEvent(String eventName) {
        try {
            SessionManager sessionManager = new SessionManager(getActivity());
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
            EventTracker.track(eventName, params, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void loadAds() {
        try {
            // When offline, the dialog's retry action calls loadAds again, which rechecks
            // connectivity. Dismissing the dialog leaves only the "No internet connection" text
            // visible.
            if (new NetworkChecker(getActivity()).isOnline()) {
                try {
                    loadAdsFromServer();
                } catch (Exception e) {
                    DialogUtils.logException(e);
                }
            } else {
                DialogUtils
                        .showNoInternetDialog(getActivity(), false, "Try again",
                                new DialogActionListener() {
                                    @Override
                                    public void onActionClicked() {
                                        loadAds();
                                    }

                                    @Override
                                    public void onDismissed() {
                                        errorTextView.setText("No internet connection");
                                        recyclerView.setVisibility(View.GONE);
                                        errorTextView.setVisibility(View.VISIBLE);
                                    }
                                });
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    private void loadAdsFromServer() {
        // Created once and reused on later loads. It cannot be cancelled, so it stays up until the
        // callback dismisses it.
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading ads");
        }
        progressDialog.setCancelable(false);
        progressDialog.show();
        ParseQuery query = ParseQuery.getQuery("Sell");
        // Newest ads come first, so the list shows them in reverse creation order.
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                // Each column is read with toString(), so every listed column must be non-null in
                // every row. This includes columns whose setters keep nothing, because their
                // toString() still runs.
                if (e == null) {
                    for (int i = 0; i < rows.size(); i++) {
                        ParseObject obj = rows.get(i);
                        SellAd ad = new SellAd();
                        ad.setObjectId(obj.getObjectId());
                        ad.setCreatedAt(obj.getCreatedAt().toString());
                        ad.setEmail(obj.get("email").toString());
                        ad.setUsername(obj.get("username").toString());
                        ad.setType(obj.get("ad_type").toString());
                        ad.setDescription(obj.get("ad_text").toString());
                        ad.setArea(obj.get("ad_area").toString());
                        ad.setLatitude(obj.get("lat").toString());
                        ad.setLongitude(obj.get("loc_long").toString());
                        ad.setPhone(obj.get("ad_user_phone_no").toString());
                        ad.setOtherPhone(obj.get("ad_user_other_no").toString());
                        ad.setCreatedBy(obj.getParseUser("created_by"));
                        ad.setTitle(obj.get("ad_title").toString());
                        ad.setPrice(obj.get("price").toString());
                        List<String> images = new ArrayList<>();
                        ad.setFullName(obj.get("full_name").toString());

                        // Photo slots 1 to 3 are read in order, and a slot whose URL is null or
                        // empty is skipped, so photos holds 0 to 3 URLs. The first slot's file
                        // must be present; slots 2 and 3 may be unset.
                        if (obj.getParseFile("ad_photo_1").getUrl() != null && !obj.getParseFile("ad_photo_1").getUrl().isEmpty())
                            images.add(obj.getParseFile("ad_photo_1").getUrl());
                        if (obj.getParseFile("ad_photo_2") != null && obj.getParseFile("ad_photo_2").getUrl() != null && !obj.getParseFile("ad_photo_2").getUrl().isEmpty())
                            images.add(obj.getParseFile("ad_photo_2").getUrl());
                        if (obj.getParseFile("ad_photo_3") != null && obj.getParseFile("ad_photo_3").getUrl() != null && !obj.getParseFile("ad_photo_3").getUrl().isEmpty())
                            images.add(obj.getParseFile("ad_photo_3").getUrl());

                        ad.setPhotos(images);
                        ad.setUserObjId(obj.get("user_obj_id").toString());
                        // Rows are appended in query order, newest first.
                        ads.add(ad);
                    }
                    showAds();
                } else {
                    try {
                        // The snackbar is wrapped in its own try so that a failure building it,
                        // for example when the fragment has no view any more, is logged rather
                        // than thrown.
                        Snackbar.make(SellFragment.this.getView(),"Please try again",Snackbar.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    } catch (Exception t) {
                        DialogUtils.logException(t);
                    }
                }
                // Reached on both success and query failure, so the dialog does not stay open
                // after a failed query.
                progressDialog.dismiss();
            }
        });
    }
    private void loadBannerAd() {
        try {
            MobileAds.initialize(getActivity(),
                    getString(R.string.ad_app_id));

            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");

            AdRequest adRequest = builder.build();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    private void loadInterstitialAd() {
        try {
            AdRequest.Builder builder = new AdRequest.Builder();

            builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");

            AdRequest adRequest = builder.build();

            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    /**
     * Builds a fresh adapter over the whole ads list on each call. An empty list swaps the
     * RecyclerView for a hint pointing at the post button.
     */
    private void showAds() {
        try {
            if (ads.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);
                SellAdapter sellAdapter = new SellAdapter(ads);
                sellAdapter.setItemClickListener(this);
                recyclerView.setAdapter(sellAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText("No ads posted yet, you can post a ad by clicking the bottom button");
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sell_fragment, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Adds a divider between rows and sets a vertical layout before any adapter exists;
        // showAds later supplies the data.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }
    @Override
    public void onItemClick(View view, SellAd ad) {
        try {
            SessionManager sessionManager = new SessionManager(getActivity());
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
            params.put("sell title", ad.getTitle());
            params.put("sell type", ad.getType());
            params.put("sell UF name", ad.getFullName());
            params.put("sell username", ad.getUsername());
            params.put("sell user phone", ad.getPhone());
            EventTracker.track(AnalyticsEvents.sellDetails, params, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        SellAdDetailsActivity.start(getActivity(), view.findViewById(R.id.sellImageId),ad);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ads.clear();
        loadAds();
        loadBannerAd();
        sellFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                if (new SessionManager(getActivity()).isLoggedIn()) {
                    try {
                        logEvent(AnalyticsEvents.sellFabClicked);
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                    // When an interstitial is ready, it is shown and navigation waits for
                    // onAdClosed; otherwise the create screen opens at once.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        return;
                    } else {
                        intent = new Intent(getActivity(), CreateSellAdActivity.class);
                    }
                } else {
                    // Signed-out users go to sign-in instead, and no event is logged.
                    intent = new Intent(getActivity(), SignInOrRegisterActivity.class);
                }
                getActivity().startActivity(intent);
            }
        });
        logEvent(AnalyticsEvents.sellList);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a new interstitial so the next button click can show one, then opens
                // the create screen that the click held back.
                loadInterstitialAd();
                Intent intent = new Intent(getActivity(), CreateSellAdActivity.class);
                getActivity().startActivity(intent);
            }
        });
        loadInterstitialAd();
    }
}
