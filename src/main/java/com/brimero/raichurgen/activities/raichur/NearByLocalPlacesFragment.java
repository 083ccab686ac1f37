/*
 * onActivityCreated clears the list, checks the connection, and either queries "NearbyPlaces" in
 * the background or offers a retry dialog. Each returned row is mapped field by field into a
 * NearbyPlace and appended. The list is then shown through a new NearbyPlacesAdapter or replaced
 * by an empty message. No analytics events are logged on this screen.
 */
package com.brimero.raichurgen.activities.raichur;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.common.DividerItemDecoration;
import com.brimero.raichurgen.helpers.DialogActionListener;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.NetworkChecker;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the rows of the Parse "NearbyPlaces" class; tapping a place opens the dialer with its
 * phone number.
 */
public class NearByLocalPlacesFragment extends Fragment implements NearbyPlacesAdapter.OnPlaceClickListener {

    /**
     * Bound in onCreateView and used by the callbacks that start in onActivityCreated.
     */
    RecyclerView recyclerView;
    TextView errorTextView;
    AdView adView;
    /**
     * Created once and reused by retries.
     */
    private ProgressDialog progressDialog;
    /**
     * Passed to the adapter as is, and each load appends to it.
     */
    private ArrayList<NearbyPlace> places = new ArrayList<>();

    private void loadPlaces() {
        if (new NetworkChecker(getActivity()).isOnline()) {
            fetchPlaces();
        } else {
            // Try again re-runs loadPlaces, so the check repeats; dismissing the dialog swaps the
            // list for an error text.
            DialogUtils.showNoInternetDialog(getActivity(), false, "Try again", new DialogActionListener() {
                @Override
                public void onActionClicked() {
                    loadPlaces();
                }

                @Override
                public void onDismissed() {
                    errorTextView.setText("No internet connection");
                    recyclerView.setVisibility(View.GONE);
                    errorTextView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void fetchPlaces() {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading places");
        }
        // Not cancelable; the callback dismisses it after either outcome.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("NearbyPlaces");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                if (e == null) {
                    // Every row must carry all eight columns, because get returns null for a
                    // missing one and toString would then throw. Each value is stored as its
                    // string form, so a number 4.5 would become "4.5".
                    for (ParseObject object : rows) {
                        NearbyPlace place = new NearbyPlace();
                        place.setPlace(object.get("place").toString());
                        place.setPlaceName(object.get("place_name").toString());
                        place.setArea(object.get("area").toString());
                        place.setPhoneNumber(object.get("phone_number").toString());
                        place.setPhotoUrl(object.get("photo_url").toString());
                        place.setDistance(object.get("distance").toString());
                        place.setCategory(object.get("category").toString());
                        place.setRating(object.get("rating").toString());
                        places.add(place);
                    }
                    showPlaces();
                } else {
                    try {
                        // A snackbar failure, such as when the view is gone, is logged instead of
                        // thrown.
                        Snackbar.make(getView(), "Please try again", Snackbar.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    } catch (Exception e1) {
                        DialogUtils.logException(e1);
                    }
                }
                progressDialog.dismiss();
            }
        });
    }

    private void loadBannerAd() {
        try {
            // Initializes the ads SDK with the app id, then requests the banner; errors are
            // logged.
            MobileAds.initialize(getActivity(), getString(R.string.ad_app_id));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void showPlaces() {
        // No rows shows a message instead of an empty list.
        if (places.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
            // A new adapter is attached on each successful load.
            NearbyPlacesAdapter adapter = new NearbyPlacesAdapter(places);
            adapter.setOnPlaceClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText("No places listed yet");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.near_by_places_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        errorTextView = view.findViewById(R.id.error_textview);
        adView = view.findViewById(R.id.adView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onPlaceSelected(View view, NearbyPlace place) {
        try {
            // The stored phone string goes into a tel: URI for ACTION_DIAL, which opens the dialer
            // without placing the call; a failure to start it is logged.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + place.getPhoneNumber())));
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first because each fetch appends to the list.
        places.clear();
        loadPlaces();
        loadBannerAd();
    }
}
