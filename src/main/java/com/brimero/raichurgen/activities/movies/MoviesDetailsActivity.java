/*
 * Fills the details layout from the static movie, logs an open event, and sets up a banner and an
 * interstitial ad. start must set movie before the activity is created, because onCreate, logEvent
 * and the share action all read it. Back shows the interstitial when it is loaded and finishes the
 * screen once the ad closes; otherwise it behaves as a normal back.
 */
package com.brimero.raichurgen.activities.movies;

import android.app.Activity;
import android.content.Intent;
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
import com.brimero.raichurgen.helpers.ShareHelper;
import com.brimero.raichurgen.helpers.StringUtils;

/**
 * Detail screen for one movie, handed over through the static movie field like the other details
 * screens.
 */
public class MoviesDetailsActivity extends BaseActivity {

    /**
     * Static, so it outlives this activity and holds the last selection passed to start.
     */
    public static Movie movie;

    /**
     * Created in loadAds from onCreate, so onBackPressed can rely on it existing.
     */
    InterstitialAd interstitialAd;

    public static void start(Activity activity, View sharedImage, Movie selected) {
        // The shared name "Movie:image" must match the one populateViews gives the poster, so the
        // transition can pair the two views.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImage, "Movie:image");
        movie = selected;
        ContextCompat.startActivity(activity, new Intent(activity, MoviesDetailsActivity.class), options.toBundle());
    }

    private void logEvent(String eventName) {
        try {
            // The user fields are extended with the movie's name and id; any failure is only
            // logged.
            ArrayMap<String, Object> params = EventTracker.userFields(this);
            params.put("movie name", movie.getName());
            params.put("movie object", movie.getId());
            EventTracker.track(eventName, params, this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Assumes viewId names a TextView.
     */
    private void showText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    private void populateViews() {
        ImageView image = findViewById(R.id.movieImage);
        ViewCompat.setTransitionName(image, "Movie:image");
        Glide.with(this).load(movie.getImage()).into(image);
        setTitle(StringUtils.capitalize(movie.getName()));
        showText(R.id.movieName, StringUtils.capitalize(movie.getName()));
        showText(R.id.movieYear, movie.getYear());
        showText(R.id.movieGenre, movie.getGenre());
        showText(R.id.movieCast, movie.getCast());
        showText(R.id.movieRating, movie.getRating());
        showText(R.id.movieLanguage, movie.getLanguage());
        showText(R.id.movieRuntime, movie.getRuntime());
        showText(R.id.movieWriter, movie.getWriter());
        showText(R.id.movieDirector, movie.getDirector());
        showText(R.id.movieTaluk, movie.getTaluk());
    }

    /**
     * A banner failure is logged and the interstitial is still set up.
     */
    private void loadAds() {
        try {
            MobileAds.initialize(this, getString(R.string.ad_app_id));
            ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad ends the screen, completing the back press that showed it.
                finish();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_movies_details;
    }

    @Override
    public void onBackPressed() {
        // An ad that is not loaded yet, including one still loading, means an ordinary back.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            logEvent(AnalyticsEvents.movieDetailsBack);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // populateViews failures are logged so the event and ads below still run.
        try {
            populateViews();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        logEvent(AnalyticsEvents.movieDetailsOpened);
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share action handled below.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            // Shares the movie name with a deep link built for "Movie".
            ShareHelper.shareDetails(this, movie.getName(), ShareHelper.buildDeepLink("Movie"), "Movie");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
