/*
 * Lists offers in a two-column grid with a banner ad below. When the host activity is created, the
 * list is cleared and, if the device is online, every row of the "Offers" class is queried in the
 * background and mapped into Offer objects, and the result is shown through a new OffersAdapter.
 * When offline, a dialog offers a retry, and dismissing it shows an error message. Tapping an
 * offer logs an analytics event and opens OffersDetailsActivity with the tapped image as the
 * shared element.
 */
package com.brimero.raichurgen.activities.offers;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.brimero.raichurgen.R;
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

public class OffersFragment extends Fragment implements OffersAdapter.OnOfferClickListener {

    /**
     * The same list is reused across loads. onActivityCreated clears it, and each fetch appends to
     * it.
     */
    private ArrayList<Offer> offers = new ArrayList<>();
    private ProgressDialog progressDialog;

    @BindView(R.id.error_textview)
    TextView errorTextView;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private void logEvent(String eventName){
        try {

            Object ln = "NA";
            SessionManager session = new SessionManager(getActivity());
            ArrayMap<String,Object> params = new ArrayMap<String, Object>();

            if (session.isLoggedIn() == true){
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                ln = ParseUser.getCurrentUser().get("last_name");
            }else{
                params.put("user name", "NA");
                params.put("first name", "NA");
            }
            params.put("last name", ln);

            EventTracker.track(eventName, params, getActivity());
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    private void loadOffers(){
        try {
            NetworkChecker checker = new NetworkChecker(getActivity());
            if (checker.isOnline()) {
                fetchOffers();
            } else {
                // Choosing "Try again" calls loadOffers again, which checks the network afresh.
                // Dismissing the dialog shows the offline message in place of the list.
                DialogUtils.showNoInternetDialog(getActivity(), false, "Try again", new DialogActionListener() {
                    @Override
                    public void onActionClicked() {
                        loadOffers();
                    }

                    @Override
                    public void onDismissed() {
                        errorTextView.setText("No internet connection");
                        recyclerView.setVisibility(View.GONE);
                        errorTextView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    private void fetchOffers(){
        // The progress dialog is created only on the first fetch and reused on later retries.
        if (progressDialog == null) progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading offers");

        // Taps outside cannot cancel the dialog, so it stays up until the callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The query has no constraints, so whatever rows it returns are all shown, in the order
        // they arrive.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Offers");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                // A null exception means success. Every listed column is then expected on each
                // row, because toString and getParseFile are called on each value with no null
                // check.
                if (e == null) {
                    Log.d("PARSE", "Retrieved " + rows.size() + " scores");
                    for (int i=0; i < rows.size(); i++){
                        ParseObject object = rows.get(i);
                        Offer offer = new Offer();
                        offer.setObjectId(object.getObjectId());
                        offer.setName(object.get("name").toString());
                        offer.setArea(object.get("area").toString());
                        offer.setSmallDescription(object.get("offer_small_description").toString());
                        offer.setSpecialDiscount(object.get("special_discount").toString());
                        offer.setStartDate(object.get("offer_start_date").toString());
                        offer.setSpecialName(object.get("offer_special_name").toString());
                        offer.setAddress(object.get("address").toString());
                        offer.setUpdatedAt(object.getUpdatedAt().toString());
                        offer.setTaluk(object.get("taluk").toString());
                        offer.setEndDate(object.get("offer_end_date").toString());
                        // The image is stored as a file, and only its URL is kept for Glide to
                        // load later.
                        offer.setImageUrl(object.getParseFile("offer_image").getUrl());
                        offer.setDescription(object.get("offer_description").toString());
                        offer.setOfferBy(object.get("offer_by").toString());
                        offer.setCreatedAt(object.getCreatedAt().toString());
                        offer.setOfferType(object.get("offer_type").toString());
                        offer.setMemberType(object.get("member_type").toString());
                        offer.setPhone(object.get("phone_no").toString());
                        offers.add(offer);
                    }
                    // Runs only after all rows have been mapped, so the adapter sees the complete
                    // list.
                    showOffers();
                } else {
                    try {
                        // getView is null once the fragment has no view, and then Snackbar.make
                        // throws. That case is caught, and the original query error is still
                        // logged.
                        Snackbar.make(getView(), "Please try again", Snackbar.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    }catch (Exception e1){
                        DialogUtils.logException(e);
                    }
                }
                // Dismissed in both the success and error branches.
                progressDialog.dismiss();
            }
        });

    }

    private void loadBannerAd() {
        try {
            MobileAds.initialize(getActivity(), getString(R.string.ad_app_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    private void showOffers() {
        try {
            // An empty result shows "no offers around you" instead of an empty grid.
            if (offers.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);
                // A new adapter is built on each successful load. It shares this fragment's list,
                // and the fragment listens for clicks.
                OffersAdapter adapter = new OffersAdapter(offers);
                adapter.setOnOfferClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText("no offers around you");
            }
        }catch (Exception e){
            DialogUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offers_fragment, container, false);
        ButterKnife.bind(this,view);
        // Two columns, so offers appear in pairs across each row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onOfferClick(View view, Offer offer) {
        try {
            Object ln = "NA";
            SessionManager session = new SessionManager(getActivity());
            ArrayMap<String,Object> params = new ArrayMap<String, Object>();
            if (session.isLoggedIn() == true){
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                ln = ParseUser.getCurrentUser().get("last_name");
            }else{
                params.put("user name", "NA");
                params.put("first name", "NA");
            }
            params.put("last name", ln);
            params.put("offer name", offer.getName());
            params.put("offer by", offer.getOfferBy());
            params.put("offer type", offer.getOfferType());
            params.put("offer date",offer.getStartDate()+" - "+ offer.getEndDate());
            params.put("offer object", offer.getObjectId());
            params.put("phone", offer.getPhone());
            // Logs the same offer fields that OffersDetailsActivity logs. A logging failure is
            // caught, so the launch below still happens.
            EventTracker.track(AnalyticsEvents.offersDetails, params, getActivity());
        }catch (Exception e){
            DialogUtils.logException(e);
        }
        // The view passed in is the tapped cell's root, and its offerImage child becomes the
        // shared element for the transition.
        OffersDetailsActivity.launch(getActivity(),view.findViewById(R.id.offerImage),offer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing first stops offers from a previous creation being listed twice, since
        // fetchOffers appends.
        offers.clear();
        loadOffers();
        logEvent(AnalyticsEvents.offersList);
        loadBannerAd();
    }

}
