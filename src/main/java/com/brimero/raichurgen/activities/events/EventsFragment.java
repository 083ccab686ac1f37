/*
 * Queries the Parse class "Events", lists the results, and opens the details screen for a tapped
 * one, with a banner ad and analytics along the way. When the activity is created, the list is
 * cleared and loadEvents checks connectivity. Offline, a dialog offers a retry that runs
 * loadEvents again, or shows a no-internet message when dismissed; online, fetchEvents shows a
 * non-cancelable progress dialog and queries in the background. The callback adds an EventItem per
 * row to the shared events list and calls showEvents, which either sets a new EventsAdapter with
 * this fragment as the click listener or shows a no-events message.
 */
package com.brimero.raichurgen.activities.events;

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

public class EventsFragment extends Fragment implements EventsAdapter.OnEventClickListener {


    /**
     * Assigned by ButterKnife.bind in onCreateView, so these fields are not private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.error_textview)
    TextView errorTextView;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Created on the first fetch and reused by later ones, such as a retry.
     */
    private ProgressDialog progressDialog;

    /**
     * Filled by the query callback and shared with the adapter by reference; onActivityCreated
     * clears it before each load.
     */
    private ArrayList<EventItem> events = new ArrayList<>();

    public EventsFragment() {
    }

    /**
     * logging action with data
     */
    private void logAction(String action) {
        try {
            // Unlike the details screen's payload, this one has only user fields, each falling
            // back to "NA" when no one is logged in.
            Object lastName = "NA";
            SessionManager sessionManager = new SessionManager(getActivity());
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

            EventTracker.track(action, data, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void loadEvents() {
        try {
            NetworkChecker checker = new NetworkChecker(getActivity());
            if (checker.isOnline()) {
                fetchEvents();
            } else {
                // Choosing the action calls loadEvents again, so each retry repeats the
                // connectivity check and may show this dialog again.
                DialogUtils.showNoInternetDialog(getActivity(), false, "Try again", new DialogActionListener() {
                    @Override
                    public void onActionClicked() {
                        loadEvents();
                    }

                    @Override
                    public void onDismissed() {
                        // Dismissing instead hides the list behind the no-internet message.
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

    private void fetchEvents() {
        // Created lazily so repeated fetches reuse one dialog.
        if (progressDialog == null)
            progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading events");
        // Not cancelable, so it stays up until done dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        ParseQuery<ParseObject> query = ParseQuery.getQuery("Events");
        // The query runs off the main thread and the callback is delivered on it, so done may
        // update views directly.
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                // A null exception means success; rows is then the fetched list, possibly empty.
                if (e == null) {
                    Log.d("PARSE", "Retrieved " + rows.size() + " scores");

                    for (int i = 0; i < rows.size(); i++) {
                        ParseObject po = rows.get(i);
                        EventItem item = new EventItem();
                        // The object id is used only by the analytics payloads.
                        item.setObjectId(po.getObjectId());
                        // A column that the row lacks is read as an empty string.
                        item.setFrom(Objects.toString(po.get("from"), ""));
                        item.setArea(Objects.toString(po.get("area"), ""));
                        item.setEventName(Objects.toString(po.get("event_name"), ""));
                        item.setAddress(Objects.toString(po.get("address"), ""));
                        item.setTaluk(Objects.toString(po.get("taluk"), ""));
                        item.setEventDesc(Objects.toString(po.get("event_desc"), ""));
                        item.setEventImageUrl(Objects.toString(po.get("event_image_url"), ""));
                        item.setTo(Objects.toString(po.get("to"), ""));
                        item.setEventBy(Objects.toString(po.get("event_by"), ""));
                        item.setMemberType(Objects.toString(po.get("member_type"), ""));
                        item.setEventType(Objects.toString(po.get("event_type"), ""));
                        item.setEventCategory(Objects.toString(po.get("event_catagory"), ""));
                        item.setEventPhone(Objects.toString(po.get("event_phone"), ""));
                        // Appended in query order onto whatever the list already holds.
                        events.add(item);
                    }
                    // Runs once after the loop, also for zero rows, which gives the no-events
                    // message.
                    showEvents();
                } else {
                    try {
                        // Snackbar.make throws if getView returns null; the inner catch logs that
                        // so the dismissal below still runs.
                        Snackbar.make(getView(), "Please try again", Snackbar.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    } catch (Exception e0) {
                        DialogUtils.logException(e0);
                    }
                }

                // Reached on success and failure alike.
                progressDialog.dismiss();
            }
        });


    }

    private void loadBannerAd() {
        try {
            // Same banner setup as the details screen, using the host activity as the context.
            MobileAds.initialize(getActivity(), getString(R.string.ad_app_id));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("3D9B4A7253133A89FC8B129C3330E6A4");
            AdRequest adRequest = builder.build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void showEvents() {
        try {
            // Example: with three fetched rows the list is shown; with none, the error text
            // replaces it.
            if (events.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                errorTextView.setVisibility(View.GONE);
                // A new adapter per call, over the same events list.
                EventsAdapter adapter = new EventsAdapter(events);
                adapter.setOnEventClickListener(EventsFragment.this);
                recyclerView.setAdapter(adapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                errorTextView.setVisibility(View.VISIBLE);
                errorTextView.setText("No events around you");
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.events_fragment, container, false);
        // Binding has to happen before the recycler view is configured below.
        ButterKnife.bind(this, rootView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onEventClick(View view, EventItem event) {
        try {
            Object lastName = "NA";
            ArrayMap<String, Object> data = new ArrayMap<>();
            SessionManager sessionManager = new SessionManager(getActivity());
            if (sessionManager.isLoggedIn()) {
                data.put("user name", ParseUser.getCurrentUser().getUsername());
                data.put("first name", ParseUser.getCurrentUser().get("first_name"));
                lastName = ParseUser.getCurrentUser().get("last_name");
            } else {
                data.put("user name", "NA");
                data.put("first name", "NA");
            }

            data.put("last name", lastName);
            data.put("event name", event.getEventName());
            data.put("event category", event.getEventCategory());
            data.put("event by", event.getEventBy());
            data.put("event type", event.getEventType());
            data.put("event date", event.getFrom() + " - " + event.getTo());
            data.put("event object", event.getObjectId());
            data.put("phone", event.getEventPhone());

            EventTracker.track(AnalyticsEvents.eventsDetails, data, getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        // Outside the try, so the details screen opens even when tracking fails; the row's
        // eventImage child becomes the shared element.
        EventsDetailsActivity.start(getActivity(), view.findViewById(R.id.eventImage), event);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared before loading so a re-created view does not append rows to an old list.
        events.clear();
        loadEvents();
        // Logging and the banner request start after loadEvents returns, while the query may still
        // be running.
        logAction(AnalyticsEvents.eventsList);
        loadBannerAd();
    }
}
