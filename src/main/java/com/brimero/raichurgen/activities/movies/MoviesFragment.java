/*
 * onActivityCreated clears the shared list and starts a load. With a connection, fetchMovies
 * queries Parse in the background under a blocking progress dialog; without one, a dialog offers a
 * retry or, when dismissed, shows an error text. The query callback converts each row with
 * DetailsLauncher.toMovie, appends it, and then either builds a new adapter over the list or shows
 * an empty message. A row tap starts the detail screen with the row's poster as the shared view.
 */
package com.brimero.raichurgen.activities.movies;

import android.app.ProgressDialog;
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
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.common.DividerItemDecoration;
import com.brimero.raichurgen.helpers.DetailsLauncher;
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
 * Lists every row of the Parse "Movies" class; tapping a row opens MoviesDetailsActivity.
 */
public class MoviesFragment extends Fragment implements MoviesAdapter.OnMovieClickListener {

    /**
     * Bound in onCreateView; the load callbacks use them, which works because onActivityCreated
     * runs after onCreateView.
     */
    RecyclerView recyclerView;
    TextView errorTextView;
    AdView adView;
    /**
     * Made on the first fetch and reused by retries.
     */
    private ProgressDialog progressDialog;
    /**
     * Handed to each new adapter as is, so the adapter shows exactly what was appended here.
     */
    private ArrayList<Movie> movies = new ArrayList<>();

    /**
     * Analytics failures are caught and logged so they can't break the screen.
     */
    private void logAction(String action) {
        try {
            EventTracker.track(action, EventTracker.userFields(getActivity()), getActivity());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void loadMovies() {
        if (new NetworkChecker(getActivity()).isOnline()) {
            fetchMovies();
        } else {
            DialogUtils.showNoInternetDialog(getActivity(), false, "Try again", new DialogActionListener() {
                @Override
                public void onActionClicked() {
                    // Retry repeats the connectivity check, so being offline again brings up a new
                    // dialog.
                    loadMovies();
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

    private void fetchMovies() {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...Loading movies");
        }
        // Not cancelable, so it stays until the callback dismisses it after success or error.
        progressDialog.setCancelable(false);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Movies");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                if (e == null) {
                    for (ParseObject object : rows) {
                        movies.add(DetailsLauncher.toMovie(object));
                    }
                    showMovies();
                } else {
                    // Showing the snackbar can fail, for instance once the view is gone; that
                    // failure is logged too.
                    try {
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
            // The ads SDK is initialized with the app id before the banner request, and errors are
            // logged.
            MobileAds.initialize(getActivity(), getString(R.string.ad_app_id));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void showMovies() {
        // An empty result shows a message instead of an empty list.
        if (movies.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
            MoviesAdapter adapter = new MoviesAdapter(movies);
            adapter.setOnMovieClickListener(this);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setText("No movies playing now");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.movies_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        errorTextView = view.findViewById(R.id.error_textview);
        adView = view.findViewById(R.id.adView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onMovieClick(View view, Movie movie) {
        // The poster in the tapped row becomes the shared transition view.
        MoviesDetailsActivity.start(getActivity(), view.findViewById(R.id.movieImage), movie);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first, since each load appends.
        movies.clear();
        loadMovies();
        // The event is logged right away, while the load may still be running in the background.
        logAction(AnalyticsEvents.movieList);
        loadBannerAd();
    }
}
