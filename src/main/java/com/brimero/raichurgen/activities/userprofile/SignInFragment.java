/*
 * Lets a user sign in to Parse with a username and password, ask for a password-reset email, or
 * skip sign-in after ticking a terms checkbox. ButterKnife fills the view fields in onCreateView,
 * and the click handlers are attached later in onActivityCreated, so no handler can run before its
 * views exist. The login path runs from onClick to hideKeyboard and checkNetworkAndLogin, then to
 * logIn, which validates the fields, shows a shared blocking progress dialog and sends the
 * request. A successful sign-in and a skip each set a flag in SessionManager, open
 * RaichurNavDrawerActivity and finish the host activity.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.helpers.DialogActionListener;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.EmailValidator;
import com.brimero.raichurgen.helpers.NetworkChecker;
import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;

public class SignInFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.username_edit_text)
    EditText userName;
    @BindView(R.id.password_edit_text)
    EditText userPassword;
    @BindView(R.id.btn_login)
    Button buttonLogin;
    @BindView(R.id.username_text_input_layout)
    TextInputLayout usernameInputLayput;
    @BindView(R.id.password_text_input_layout)
    TextInputLayout passwordInputLayput;
    @BindView(R.id.forgotPassword)
    TextView forgotPassword;
    @BindView(R.id.skipForNow)
    TextView skipForNow;
    @BindView(R.id.myCheckbox)
    CheckBox checkbox;
    /**
     * Created on the first login or reset request and reused after that. Both flows show it as
     * non-cancelable and dismiss it from their callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Calls logIn only when NetworkChecker reports a connection. Otherwise it shows the
     * no-internet dialog, whose "Try again" action calls this method again, so the check repeats
     * on each tap until the device is online or the dialog is dismissed.
     */
    private void checkNetworkAndLogin() {

        try {
            NetworkChecker networkChecker = new NetworkChecker(getActivity());
            if (networkChecker.isOnline()) {
                logIn();

            } else {
                DialogUtils.showNoInternetDialog(getActivity(), true, "Try again", new DialogActionListener() {
                    @Override
                    public void onActionClicked() {
                        checkNetworkAndLogin();
                    }

                    // Dismissing the dialog does nothing, so the user stays on the form with the
                    // typed inputs kept.
                    @Override
                    public void onDismissed() {

                    }
                });
            }
        } catch (Exception e) {
            // A failure while checking the network or starting the login is only logged, and the
            // user sees no message.
            DialogUtils.logException(e);
        }
    }

    private void hideKeyboard() {
        try {
            // Any view in the window gives a usable token, and the username field is used here.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
        } catch (Exception exception) {
            DialogUtils.logException(exception);
        }
    }

    /**
     * Both fields are always checked, so both errors can show at once. The username is trimmed and
     * needs at least 4 characters ("abc" fails, " abcd " passes). The password is not trimmed and
     * needs at least 6 ("12345" fails, six spaces pass). The result is true only when both checks
     * pass.
     */
    private boolean validateInputs() {

        boolean validated = false;
        try {

            // Clearing both errors first removes messages left over from an earlier attempt.
            usernameInputLayput.setErrorEnabled(false);
            passwordInputLayput.setErrorEnabled(false);

            boolean usernameValid;
            if (userName.getText().toString().trim().length() <= 3) {
                usernameInputLayput.setErrorEnabled(true);
                usernameInputLayput.setError("Please enter your user name min 4 characters");
                usernameValid = false;
            } else {
                usernameValid = true;
            }

            if (userPassword.getText().toString().length() <= 5) {
                passwordInputLayput.setErrorEnabled(true);
                passwordInputLayput.setError("Please enter your password min 6 characters");
            } else {
                // This is reached only when the password is long enough, so the result then
                // depends on the username check alone.
                validated = usernameValid;
            }
            return validated;
        } catch (Exception e) {
            DialogUtils.logException(e);
            return false;
        }
    }

    private void setClickListeners() {
        buttonLogin.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        skipForNow.setOnClickListener(this);
    }

    private void logIn() {
        if (validateInputs()) {
            // One dialog is reused across attempts. It is non-cancelable, so the user cannot close
            // it and tap again while the request runs.
            progressDialog = (progressDialog == null) ? DialogHelper.createProgressDialog(getActivity(), "Please wait...") : progressDialog;
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                // Tracking is wrapped on its own so that a failure here does not stop the login
                // request below. It records the username as typed, without trimming.
                final ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("user name", userName.getText().toString());
                EventTracker.track(AnalyticsEvents.signIn, params, getActivity());
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
            // The username is trimmed before it is sent, but the password is sent exactly as
            // typed, in line with validateInputs.
            ParseUser.logInInBackground(userName.getText().toString().trim(), userPassword.getText().toString(), new LogInCallback() {
                public void done(ParseUser user, ParseException e) {
                    // The answer is dropped once this fragment has left its activity, as on rotation.
                    if (getActivity() == null)
                        return;
                    if (user != null) {
                        SessionManager sessionManager = new SessionManager(getActivity());
                        sessionManager.setLoggedIn(true);

                        try {
                            ArrayMap<String, Object> params = new ArrayMap<>();
                            params.put("user name", user.getUsername());
                            params.put("email", user.getEmail());
                            params.put("object", user.getObjectId());
                            // Joins the first and last name with a single space between them.
                            params.put("Name", user.get("first_name") + " " + user.get("last_name"));
                            params.put("Phone", user.get("phone"));
                            // The same map is pushed as the user's CleverTap profile and then sent
                            // as the sign-in success event properties. A failure here is logged
                            // and does not block the move to the main screen.
                            CleverTapAPI.getDefaultInstance(getActivity()).pushProfile(params);
                            EventTracker.track(AnalyticsEvents.signInSuccess, params, getActivity());
                        } catch (Exception exception) {
                            DialogUtils.logException(exception);
                        }

                        Intent intent = new Intent(getActivity(), RaichurNavDrawerActivity.class);
                        startActivity(intent);
                        // Finishing the host activity means that pressing Back on the main screen
                        // does not return to this sign-in screen.
                        getActivity().finish();
                    } else {
                        // An invalid email, a missing username or password and a taken username
                        // show the same "already taken" text. Every other code shows the server's
                        // localized message.
                        final int errorCode = e.getCode();
                        switch (errorCode) {
                            case ParseException.INVALID_EMAIL_ADDRESS:
                                usernameInputLayput.setError("Sorry, this username has already been taken.");
                                break;
                            case ParseException.USERNAME_MISSING:
                            case ParseException.PASSWORD_MISSING:
                            case ParseException.USERNAME_TAKEN:
                                usernameInputLayput.setError("Sorry, this username has already been taken.");
                                break;
                            default:
                                usernameInputLayput.setError(e.getLocalizedMessage());
                                break;
                        }
                    }
                    // This runs after both branches, so the dialog closes whether the login
                    // succeeded or failed.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * The forgot-password flow uses the username field as the email address. The value is trimmed
     * for validation and when sent.
     */
    private boolean validateEmail() {
        boolean validated = false;
        usernameInputLayput.setErrorEnabled(false);
        if (!EmailValidator.isValidEmail(userName.getText().toString().trim())) {
            usernameInputLayput.setErrorEnabled(true);
            usernameInputLayput.setError("Please enter your email");
        } else {
            validated = true;
        }
        return validated;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Binding here fills every @BindView field from this view, and setClickListeners in
        // onActivityCreated relies on that having already run.
        final View view = inflater.inflate(R.layout.sign_in_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The three ids match the views that
        // setClickListeners gives this fragment as their listener.
        switch (v.getId()) {
            case R.id.btn_login: {
                try {
                    hideKeyboard();
                    checkNetworkAndLogin();
                } catch (Exception exception) {
                    DialogUtils.logException(exception);
                }
                break;
            }
            case R.id.forgotPassword: {
                try {
                    if (validateEmail()) {
                        progressDialog = (progressDialog == null) ? DialogHelper.createProgressDialog(getActivity(), "Please wait...") : progressDialog;
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Sends the trimmed username field text as the email address. The progress
                        // dialog shown above is dismissed in the callback.
                        ParseUser.requestPasswordResetInBackground(userName.getText().toString().trim(), new RequestPasswordResetCallback() {
                            public void done(ParseException e) {
                                // If the fragment has left its activity, the result is dropped and
                                // no toast is shown.
                                if (getActivity() == null)
                                    return;
                                if (e == null) {
                                    Toast.makeText(getActivity(), "An email was successfully sent with reset instructions.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any error from the reset request shows this same message,
                                    // not only an unknown address.
                                    Toast.makeText(getActivity(), "No email found. please check the email", Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                    }
                } catch (
                        Exception exception) {
                    DialogUtils.logException(exception);
                    progressDialog.dismiss();
                }
                break;
            }
            case R.id.skipForNow: {
                // Skipping requires the terms checkbox to be ticked. When it is unchecked, only a
                // toast is shown and the user stays on this screen.
                if (!checkbox.isChecked()) {
                    Toast.makeText(getActivity(), "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
                    break;
                }
                SessionManager sessionManager = new SessionManager(getActivity());
                // This path records terms acceptance only. Unlike a successful sign-in, it does
                // not set the logged-in flag.
                sessionManager.setTermsAccepted(true);

                Intent intent = new Intent(getActivity(), RaichurNavDrawerActivity.class);
                startActivity(intent);
                getActivity().finish();
                break;
            }
        }
    }
}
