/*
 * Lists taxi drivers fetched from the Parse "Taxi" class and opens the details screen for a tapped
 * driver. onActivityCreated clears the list, starts loading, sends a list-view analytics event and
 * requests a banner ad. Loading checks connectivity first and offers a retry dialog when offline.
 * It then queries Parse in the background behind a blocking progress dialog; the callback turns
 * each row into a TaxiDriver and shows the list or an empty-state message. A tap records an
 * analytics event and hands the driver and its image view to TaxiDetailsActivity.start.
 */
package com.brimero.raichurgen.activities.taxi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import java.util.Objects;

public class TaxiFragment extends Fragment implements TaxiAdapter.OnTaxiClickListener {

    /**
     * Created on the first fetch and reused for later ones.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_textview)
    TextView errorTextView;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Grows on every fetch. onActivityCreated clears it before each load so results are not
     * appended twice.
     */
    private ArrayList<TaxiDriver> drivers = new ArrayList<>();

    /**
     * When offline, "Try again" calls this method again, so the check repeats until the device is
     * online or the dialog is dismissed. Dismissing swaps the list for the error text.
     */
    private void loadDrivers() {
        NetworkChecker nc = new NetworkChecker(getActivity());
        if (nc.isOnline()) {
            fetchDrivers();
        } else {
            DialogUtils.showNoInternetDialog(getActivity(), false, "Try again", new DialogActionListener() {
                @Override
                public void onActionClicked() {
                    loadDrivers();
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

    private void fetchDrivers() {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading cabs");
        }
        // Not cancelable, so the user cannot leave the loading state before the callback dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // No constraints or limit are set, so all rows of the class are requested, up to the
        // server's default row limit.
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Taxi");
        query.findInBackground(new FindCallback<ParseObject>() {
            // Parse delivers this callback on the main thread, so views can be updated directly.
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                // A column that the row lacks is read as an empty string. driver_age, member_type
                // and driver_dl are passed to setters that store nothing.
                if (e == null) {
                    Log.d("PARSE", "Retrieved " + rows.size() + " scores");
                    // For example, three returned rows add three drivers in the order returned,
                    // then showDrivers builds a new adapter over all of them.
                    for (int i = 0; i < rows.size(); i++) {
                        ParseObject taxi = rows.get(i);
                        TaxiDriver driver = new TaxiDriver();
                        driver.setObjectId(taxi.getObjectId());
                        driver.setDriverName(Objects.toString(taxi.get("driver_name"), ""));
                        driver.setDriverImageUrl(Objects.toString(taxi.get("driver_image_url"), ""));
                        driver.setServiceType(Objects.toString(taxi.get("service_type"), ""));
                        driver.setDriverAge(Objects.toString(taxi.get("driver_age"), ""));
                        driver.setPhone1(Objects.toString(taxi.get("driver_phone_1"), ""));
                        driver.setPhone2(Objects.toString(taxi.get("driver_phone_2"), ""));
                        driver.setArea(Objects.toString(taxi.get("area"), ""));
                        driver.setCarImageUrl(Objects.toString(taxi.get("car_image_url"), ""));
                        driver.setAddress(Objects.toString(taxi.get("address"), ""));
                        driver.setTaluk(Objects.toString(taxi.get("taluk"), ""));
                        driver.setDescription(Objects.toString(taxi.get("description"), ""));
                        driver.setServices(Objects.toString(taxi.get("services"), ""));
                        driver.setMemberType(Objects.toString(taxi.get("member_type"), ""));
                        driver.setCars(Objects.toString(taxi.get("cars"), ""));
                        driver.setDrivingLicense(Objects.toString(taxi.get("driver_dl"), ""));
                        driver.setRatePerKms(Objects.toString(taxi.get("rate_per_kms"), ""));
                        drivers.add(driver);
                    }
                    showDrivers();
                } else {
                    try {
                        // getView() can be null once the fragment's view is gone; the try catches
                        // any failure here so the progress dialog below is still dismissed.
                        Snackbar.make(getView(), "Please try again", Snackbar.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    } catch (Exception e1) {
                        DialogUtils.logException(e1);
                    }
                }
                // Runs on success and failure alike, ending the blocking dialog.
                progressDialog.dismiss();
            }
        });

    }

    private void loadBannerAd() {
        try {
            // Same ad setup as the details screen: SDK init with the resource app id, one test
            // device, then a banner request; errors are logged.
            MobileAds.initialize(getActivity(), getString(R.string.ad_app_id));
            AdRequest.Builder adRequest = new AdRequest.Builder();
            adRequest.addTestDevice("3D60C92918D2E859ACA6AD9134D077F1"); // test device id
            AdRequest ad = adRequest.build();
            adView.loadAd(ad);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }


    /**
     * Records the taxi list view with the user's names, or "NA" for each when not logged in;
     * failures are only logged.
     */
    private void sendUserEvent() {
        try {
            SessionManager sessionManager = new SessionManager(getActivity());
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
            EventTracker.track(AnalyticsEvents.taxiList, properties, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Each call sets a new adapter over the shared list. An empty list shows the message instead
     * and hides the list.
     */
    private void showDrivers() {
        try {
            if (drivers.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);
                TaxiAdapter adapter = new TaxiAdapter(drivers);
                adapter.setOnTaxiClickListener(this);
                recyclerView.setAdapter(adapter);
            } else {
                errorTextView.setText("No cabs drivers found, you can find them once they are registered with us.");
                recyclerView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Views are bound before the layout manager and divider are attached; the data arrives
        // later through onActivityCreated.
        View view = inflater.inflate(R.layout.taxi_fragment, parent, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager tvLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        tvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(tvLayoutManager);
        return view;
    }

    @Override
    public void onTaxiClick(View sharedView, TaxiDriver selectedDriver) {
        // Tracking sits in its own try, so a failure there still lets the details screen open
        // below.
        try {
            SessionManager sessionManager = new SessionManager(getActivity());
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
            EventTracker.track(AnalyticsEvents.taxiDetails, properties, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        // Passes the row's taxiImage as the shared element; the details side gives it the matching
        // transition name.
        TaxiDetailsActivity.start(getActivity(), sharedView.findViewById(R.id.taxiImage), selectedDriver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        drivers.clear();
        // Loading starts here, after the view exists, because the fetch callback and the offline
        // dialog write to the bound views.
        loadDrivers();
        sendUserEvent();
        loadBannerAd();
    }
}
