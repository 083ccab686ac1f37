package com.brimero.raichurgen.activities.movies;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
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

/**
 * Lists every row of the Parse "Movies" class; tapping a row opens MoviesDetailsActivity.
 */
public class MoviesFragment extends Fragment implements MoviesAdapter.OnMovieClickListener {

    RecyclerView recyclerView;
    TextView errorTextView;
    AdView adView;
    private ProgressDialog progressDialog;
    private ArrayList<Movie> movies = new ArrayList<>();

    private void logAction(String action) {
        try {
            SessionManager sessionManager = new SessionManager(getActivity());
            ArrayMap<String, Object> data = new ArrayMap<>();
            if (sessionManager.isLoggedIn()) {
                data.put("user name", ParseUser.getCurrentUser().getUsername());
                data.put("first name", ParseUser.getCurrentUser().get("first_name"));
                data.put("last name", ParseUser.getCurrentUser().get("last_name"));
            } else {
                data.put("user name", "NA");
                data.put("first name", "NA");
                data.put("last name", "NA");
            }
            EventTracker.track(action, data, getActivity());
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
        progressDialog.setCancelable(false);
        progressDialog.show();
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Movies");
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> rows, ParseException e) {
                if (e == null) {
                    // The same columns as DetailsLauncher's movie, each of them required.
                    for (ParseObject object : rows) {
                        Movie m = new Movie();
                        m.setId(object.getObjectId());
                        m.setName(object.get("movieName").toString());
                        m.setYear(object.get("hoursAndReleaseDate").toString());
                        m.setGenre(object.get("Biography").toString());
                        m.setCast(object.get("synopsis").toString());
                        m.setRating(object.get("leadCast").toString());
                        m.setLanguage(object.get("crew").toString());
                        m.setImage(object.get("movieImage").toString());
                        m.setRuntime(object.get("where").toString());
                        m.setWriter(object.get("when").toString());
                        m.setDirector(object.get("playingnow").toString());
                        m.setTaluk(object.get("taluk").toString());
                        movies.add(m);
                    }
                    showMovies();
                } else {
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
            MobileAds.initialize(getActivity(), getString(R.string.banner_ad_unit_id));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    private void showMovies() {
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
        MoviesDetailsActivity.start(getActivity(), view.findViewById(R.id.movieImage), movie);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cleared first, since each load appends.
        movies.clear();
        loadMovies();
        logAction(AnalyticsEvents.movieList);
        loadBannerAd();
    }
}
