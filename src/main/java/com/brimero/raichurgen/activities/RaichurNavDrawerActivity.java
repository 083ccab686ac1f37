/*
 * Hosts the main screen: a navigation drawer whose menu titles are compared as text to either swap
 * a pre-built fragment into the content container or start a separate activity. onCreate binds the
 * header and drawer views, opens the Buy & Sell section, and fills the header from the session. It
 * then registers the FCM token when Play Services is available, opens any "deeplink" extra, may
 * show the rate dialog and hides Logout for guests. onStart opens a Branch session with the
 * current intent's data. Logout hands off to LogoutTask, which dismisses progressDialog and
 * finishes this activity.
 */
package com.brimero.raichurgen.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.banking.BankingFragment;
import com.brimero.raichurgen.activities.events.EventsFragment;
import com.brimero.raichurgen.activities.game.PlayGameFragment;
import com.brimero.raichurgen.activities.jobs.JobsFragment;
import com.brimero.raichurgen.activities.movies.MoviesFragment;
import com.brimero.raichurgen.activities.news.NewsFragment;
import com.brimero.raichurgen.activities.offers.OffersFragment;
import com.brimero.raichurgen.activities.other.ContactUsActivity;
import com.brimero.raichurgen.activities.other.HelpActivity;
import com.brimero.raichurgen.activities.other.PrivicyPolicyActivity;
import com.brimero.raichurgen.activities.posts.PostsFragment;
import com.brimero.raichurgen.activities.raichur.NearByLocalPlacesFragment;
import com.brimero.raichurgen.activities.sell.SellFragment;
import com.brimero.raichurgen.activities.settings.SettingsActivity;
import com.brimero.raichurgen.activities.songs.SongsFragment;
import com.brimero.raichurgen.activities.taxi.TaxiFragment;
import com.brimero.raichurgen.activities.userprofile.UserPersonalDetailsView;
import com.brimero.raichurgen.activities.users.AllUsersFragment;
import com.brimero.raichurgen.common.HomeFragment;
import com.brimero.raichurgen.helpers.DetailsLauncher;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.RateAppPrefs;
import com.brimero.raichurgen.helpers.SessionManager;
import com.brimero.raichurgen.helpers.ShareHelper;
import com.brimero.raichurgen.helpers.StringUtils;
import com.parse.ParseAnalytics;
import com.parse.ParseUser;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public class RaichurNavDrawerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Class variables
     */
    ProgressDialog progressDialog;

    DrawerLayout drawerLayout;

    ImageView avatarView;
    TextView usernameView;
    TextView emailView;
    RelativeLayout headerLayout;

    private View contentView;

    NavigationView navigationView;
    private int selectedNavItemId;

    /**
     * Each section fragment is built once with the activity and reused by navigateTo, so returning
     * to a section swaps the same instance back in rather than a new one.
     */
    Fragment homeFragment = new HomeFragment();
    Fragment postsFragment = new PostsFragment();
    Fragment sellFragment = new SellFragment();
    Fragment offersFragment = new OffersFragment();
    Fragment taxiFragment = new TaxiFragment();
    Fragment eventsFragment = new EventsFragment();
    Fragment songsFragment = new SongsFragment();
    Fragment bankingFragment = new BankingFragment();
    Fragment usersFragment = new AllUsersFragment();
    Fragment moviesFragment = new MoviesFragment();
    Fragment gameFragment = new PlayGameFragment();
    Fragment nearbyFragment = new NearByLocalPlacesFragment();
    Fragment jobsFragment = new JobsFragment();
    Fragment newsFragment = new NewsFragment();

    /**
     * Reads the installed versionCode of this app. A NameNotFoundException for its own package
     * becomes a RuntimeException, which the caller's try block logs.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * The CleverTap push and the preferences write sit in separate try blocks, so a failure in the
     * first still lets the token be stored. The token is saved as "registration_id" together with
     * the current version code as "appVersion", and commit writes synchronously on the calling
     * thread.
     */
    private void storeRegistrationId(Context context, String regId) {
        try {
            CleverTapAPI.getDefaultInstance(context).pushFcmRegistrationId(regId, true);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        try {
            SharedPreferences prefs = getPreferences(context);
            int appVersion = getVersionCode(context);
            Log.i("LaunchActivity", "Saving regId on app version " + appVersion);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("registration_id", regId);
            editor.putInt("appVersion", appVersion);
            editor.commit();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Matches the link against the known paths in order and takes the first hit, so "open/movies"
     * is treated as "open/movie". The object id is the piece after the first "=": a link ending in
     * open/sell?id=abc123 splits into two parts and gives type Sell and id abc123. A link with no
     * "=" throws on index 1 and is only logged. A link matching no path returns without opening
     * anything.
     */
    private void handleDeepLink(String deeplink) {
        try {
            String type = "";
            String objId = "";
            if (deeplink.contains("open/sell")) {
                String[] deeplinkSplit = deeplink.split("=");
                type = "Sell";
                objId = deeplinkSplit[1];
            } else if (deeplink.contains("open/events")) {
                String[] deeplinkSplit = deeplink.split("=");
                type = "Events";
                objId = deeplinkSplit[1];
            } else if (deeplink.contains("open/offers")) {
                String[] deeplinkSplit = deeplink.split("=");
                type = "Offers";
                objId = deeplinkSplit[1];
            } else if (deeplink.contains("open/taxi")) {
                String[] deeplinkSplit = deeplink.split("=");
                type = "Taxi";
                objId = deeplinkSplit[1];
            } else if (deeplink.contains("open/movie")) {
                String[] deeplinkSplit = deeplink.split("=");
                type = "Movie";
                objId = deeplinkSplit[1];
            } else {
                return;
            }
            openDeepLink(type, objId);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Hands the section name and object id to DetailsLauncher; failures there are logged, so a bad
     * link does not stop the main screen from loading.
     */
    private void openDeepLink(String type, String objId) {
        try {
            DetailsLauncher.openDetails(this, type, objId);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }


    /**
     * Opens a private preferences file named after this class's simple name. The file is opened on
     * this activity, whatever context is passed.
     */
    private SharedPreferences getPreferences(Context context) {
        return getSharedPreferences(RaichurNavDrawerActivity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Runs once at the end of onCreate and only hides the item, so a login later in this
     * activity's life does not bring Logout back.
     */
    private void hideLogoutIfGuest() {
        SessionManager sessionManager = new SessionManager(this);
        if (!sessionManager.isLoggedIn()) {
            navigationView.getMenu().findItem(R.id.logout).setVisible(false);
        }
    }

    /**
     * Any code but SUCCESS returns false. When isUserRecoverableError accepts the code, a dialog is
     * shown with request code 9000; otherwise the activity finishes, though onCreate keeps running
     * past this call.
     */
    private boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 9000).show();
            } else {
                Log.d("LaunchActivity", "This device is not supported - Google Play Services.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Shows the rate dialog once the user was contacted or launches reached the maximum count, but
     * never once isContactedEnd is true.
     */
    private void showRateDialogIfDue() {
        try {
            // SplashActivity counts the launches. If, say, the maximum were 10 and this were the
            // tenth launch, the dialog would be due unless the contacted-end flag is set.
            boolean contacted = RateAppPrefs.isContacted(RaichurNavDrawerActivity.this);

            if (contacted
                    || RateAppPrefs.getTotalAppLaunch(RaichurNavDrawerActivity.this) >= RateAppPrefs.getMaxCount(RaichurNavDrawerActivity.this)) {
                try {

                    boolean contactedEnd = RateAppPrefs.isContactedEnd(RaichurNavDrawerActivity.this);

                    if (!contactedEnd) {
                        showRateDialog();
                    }

                } catch (Exception e) {
                    DialogUtils.logException(e);
                }
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Called only after checkPlayServices succeeds; any exception from fetching the token reaches
     * onCreate's try block and is logged.
     */
    private void registerDevice() {
        //Get token
        String token = FirebaseInstanceId.getInstance().getToken().toString();
        storeRegistrationId(this, token);
    }

    /**
     * Opens Buy & Sell before installing the listener, so the content area is filled even if the
     * user never touches the drawer. The listener checks the tapped item and records its id for
     * onSaveInstanceState, then dispatches on the item's title text. It returns true in every
     * branch, so the tapped item is shown as selected.
     */
    private void setupNavigation() {
        try {
            navigateTo("Buy & Sell");

            navigationView.setNavigationItemSelectedListener(menuItem -> {
                selectedNavItemId = menuItem.getItemId();
                navigationView.getMenu().findItem(selectedNavItemId).setChecked(true);

                // Section titles go to navigateTo, which must match the same text, so renaming a
                // menu title means changing both lists.
                if (menuItem.getTitle().equals("Raichur Gen") || menuItem.getTitle().equals("Posts") || menuItem.getTitle().equals("Buy & Sell")
                        || menuItem.getTitle().equals("Events") || menuItem.getTitle().equals("Banking") || menuItem.getTitle().equals("Taxi")
                        || menuItem.getTitle().equals("Offers") || menuItem.getTitle().equals("Movies Now") || menuItem.getTitle().equals("Settings")
                        || menuItem.getTitle().equals("Privacy Policy") || menuItem.getTitle().equals("Help") || menuItem.getTitle().equals("Contact Us")
                        || menuItem.getTitle().equals("Users") || menuItem.getTitle().equals("Raichur Quiz") || menuItem.getTitle().equals("Near By Places")
                        || menuItem.getTitle().equals("Jobs Openings") || menuItem.getTitle().equals("News")) {
                    navigateTo(menuItem.getTitle());
                } else if (menuItem.getTitle().equals("Share")) {
                    try {
                        // Shares an app link built on the "open/" path.
                        ShareHelper.shareDetails(this, "Raichur Gen App", "open/", "Raichur Gen App");
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                } else if (menuItem.getTitle().equals("Rate Us")) {
                    try {
                        String appPackageName = getPackageName();
                        try {
                            // Tries the store app's market scheme first; if no app handles it, the
                            // ActivityNotFoundException falls back to the store's web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                } else if (menuItem.getTitle().equals("Logout")) {
                    // The dialog is created on the first logout and reused afterwards. It is made
                    // non-cancelable, so the user waits until LogoutTask dismisses it and finishes
                    // the activity.
                    if (progressDialog == null) {
                        progressDialog = DialogHelper.createProgressDialog(RaichurNavDrawerActivity.this, "Logging out...");
                    }
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Runs LogoutTask in the background; its doInBackground ignores the null
                    // parameters.
                    new LogoutTask(RaichurNavDrawerActivity.this).execute(null, null, null);
                }

                return true;
            });

        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Signed-in users see their Parse username and email, capitalized, while guests see the app
     * name and an empty email. Any failure is logged and leaves the header as the layout drew it.
     */
    private void loadUserHeader() {
        try {
            SessionManager sessionManager = new SessionManager(this);


            if (sessionManager.isLoggedIn()) {
                ParseUser parseUser = ParseUser.getCurrentUser();
                usernameView.setText(StringUtils.capitalize(parseUser.getUsername()));
                emailView.setText(StringUtils.capitalize(parseUser.getEmail()));
            } else {
                usernameView.setText(R.string.app_name);
                emailView.setText("");
            }

        } catch (Exception e) {
            DialogUtils.logException(e);
        }

    }

    private void showRateDialog() {
        try {
            DialogUtils.showRateDialog(this, true);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Maps a drawer title to one of the cached fragments or to a separate activity. For example,
     * "Events" replaces the content with eventsFragment and sets the title to Events, while "Help"
     * starts HelpActivity and leaves content and title unchanged. A null or unknown title changes
     * nothing but still closes the drawer.
     */
    protected void navigateTo(CharSequence title) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;

        if (title != null) {
            if (title.equals("Raichur Gen")) {
                fragment = homeFragment;
            } else if (title.equals("Posts")) {
                fragment = postsFragment;
            } else if (title.equals("Buy & Sell")) {
                fragment = sellFragment;
            } else if (title.equals("Events")) {
                fragment = eventsFragment;
            } else if (title.equals("Banking")) {
                fragment = bankingFragment;
            } else if (title.equals("Taxi")) {
                fragment = taxiFragment;
            } else if (title.equals("Offers")) {
                fragment = offersFragment;
            } else if (title.equals("Songs")) {
                fragment = songsFragment;
            } else if (title.equals("News")) {
                fragment = newsFragment;
            } else if (title.equals("Users")) {
                fragment = usersFragment;
            } else if (title.equals("Settings")) {
                Intent i = new Intent(this, SettingsActivity.class);
                startActivity(i);
            } else if (title.equals("Privacy Policy")) {
                Intent i = new Intent(this, PrivicyPolicyActivity.class);
                startActivity(i);
            } else if (title.equals("Help")) {
                Intent i = new Intent(this, HelpActivity.class);
                startActivity(i);
            } else if (title.equals("Contact Us")) {
                Intent i = new Intent(this, ContactUsActivity.class);
                startActivity(i);
            } else if (title.equals("Movies Now")) {
                fragment = moviesFragment;
            } else if (title.equals("Raichur Quiz")) {
                fragment = gameFragment;
            } else if (title.equals("Near By Places")) {
                fragment = nearbyFragment;
            } else if (title.equals("Jobs Openings")) {
                fragment = jobsFragment;
            }

            // Only fragment entries replace the content; activity entries and unknown titles just close the drawer
            if (fragment != null) {
                // The replacement is not added to the back stack, so back presses go to the exit
                // confirmation in onBackPressed.
                fragmentTransaction.replace(R.id.content, fragment);
                fragmentTransaction.commit();
                setTitle(title);
            }
        }

        drawerLayout.closeDrawers();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_raichur_caliber;
    }

    /**
     * Replaces the default back behaviour with a non-cancelable exit confirmation: Yes finishes
     * the activity and No only dismisses the dialog. If the dialog cannot be built or shown, the
     * activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        try {
            new AlertDialog.Builder(this).setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            DialogUtils.logException(e);
            finish();
        }
    }

    /**
     * Only the drawer header is registered with this listener, and a click on it opens the user's
     * details screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.headerRL) {
            try {
                Intent userDetailsIntent = new Intent(RaichurNavDrawerActivity.this, UserPersonalDetailsView.class);
                startActivity(userDetailsIntent);
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
        }
    }

    /**
     * The base onCreate sets the layout first, so the findViewById calls below can succeed. The
     * views must be bound before setupNavigation, because its first navigateTo closes the drawer
     * through drawerLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationView = findViewById(R.id.navigation_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        View header = navigationView.getHeaderView(0);
        avatarView = header.findViewById(R.id.avatar);
        usernameView = header.findViewById(R.id.username);
        emailView = header.findViewById(R.id.email);
        headerLayout = header.findViewById(R.id.headerRL);
        headerLayout.setOnClickListener(this);

        contentView = findViewById(R.id.content);
        // Swaps the toolbar's back arrow for a menu icon; a home press then toggles the drawer
        // through onOptionsItemSelected below.
        setToolbarIcon(R.drawable.ic_menu_black_24dp);

        // A fresh start selects the sell item, matching the Buy & Sell section that
        // setupNavigation opens. A recreated activity restores the id saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            selectedNavItemId = R.id.drawer_sell;
        } else {
            selectedNavItemId = savedInstanceState.getInt("navItemId");
        }
        try {
            ParseAnalytics.trackAppOpenedInBackground(getIntent());
        } catch (Exception e) {
            DialogUtils.logException(e);
        }

        setupNavigation();
        loadUserHeader();

        //Play Services
        try {
            if (checkPlayServices()) {
                registerDevice();
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }

        try {
            // SplashActivity puts the incoming link here as the "deeplink" extra. It is read only
            // in onCreate, so intents delivered later through onNewIntent are not opened as deep
            // links.
            if (getIntent().hasExtra("deeplink")) {
                handleDeepLink(getIntent().getExtras().getString("deeplink"));
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        showRateDialogIfDue();
        hideLogoutIfGuest();

    }

    /**
     * Only stores the new intent, so the Branch session started in the next onStart reads its
     * data; the deeplink extra is not handled again here.
     */
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Overrides the base class, where home means back. Here it opens the drawer from the start
     * edge when it is closed and closes it when it is open.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the selected drawer item under "navItemId", the key onCreate reads on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("navItemId", selectedNavItemId);
    }

    /**
     * Starts a Branch session on each start with the current intent's data; the referral params or
     * the error are only logged.
     */
    @Override
    public void onStart() {
        super.onStart();

        try {

            Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {

                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        Log.i("MyApp", referringParams.toString());

                    } else {
                        Log.i("MyApp", error.getMessage());
                    }
                }
            }, this.getIntent().getData(), this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }

    }


}
