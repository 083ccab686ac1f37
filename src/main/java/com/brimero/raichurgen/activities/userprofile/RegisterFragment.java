/*
 * Collects sign-up details and creates a Parse user. Facebook or Google sign-in does not create
 * the account: it only fills in the names and email, locks the email field and hides the social
 * buttons. The register button runs hideKeyboard, then attemptRegister for the network check, then
 * submitRegistration, which calls validateInputs before signUpInBackground. onCreateView must run
 * first to bind the views and create the Facebook callback manager. onActivityCreated then sets
 * the click listeners and builds the Google client, and onActivityResult sends request code 9001
 * to the Google handler and every other result to the Facebook callback manager.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.activities.other.PrivicyPolicyActivity;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.helpers.DialogActionListener;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.EmailValidator;
import com.brimero.raichurgen.helpers.NetworkChecker;
import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * The class is the click listener for the register button, the checkbox and the terms text, and
 * the failure listener for the auto-managed Google client.
 */
@SuppressWarnings("all")
public class RegisterFragment extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.first_name_edit_text)
    EditText firstName;
    @BindView(R.id.last_name_edit_text)
    EditText lastname;
    @BindView(R.id.email_name_edit_text)
    EditText email;
    @BindView(R.id.username_edit_text)
    EditText userName;
    @BindView(R.id.password_edit_text)
    EditText userPassword;
    @BindView(R.id.phone_edit_text)
    EditText userPhone;
    @BindView(R.id.btn_Register)
    Button buttonRegister;
    //facebook_login
    LoginButton fbLoginButton;
    /**
     * Created in onCreateView; onActivityResult forwards every non-Google result here, so it must
     * exist before a login result comes back.
     */
    CallbackManager fbCallbackManager;
    SignInButton googleSignInButton;
    GoogleSignInOptions googleSignInOptions;
    /**
     * Built in onActivityCreated and needed by the Google button's click handler to create the
     * sign-in intent.
     */
    GoogleApiClient googleApiClient;
    @BindView(R.id.myCheckbox)
    CheckBox checkbox;

    @BindView(R.id.password_text_input_layout)
    TextInputLayout passwordInputLayput;

    @BindView(R.id.first_name_text_input_layout)
    TextInputLayout firstNameInputLayput;

    @BindView(R.id.last_name_text_input_layout)
    TextInputLayout lastNameInputLayput;

    @BindView(R.id.email_text_input_layout)
    TextInputLayout emailInputLayput;

    @BindView(R.id.username_text_input_layout)
    TextInputLayout userNameInputLayput;

    @BindView(R.id.phone_text_input_layout)
    TextInputLayout phoneInputLayput;

    @BindView(R.id.vertv)
    TextView vettv;

    @BindView(R.id.TCtv)
    TextView TCtv;

    @BindView(R.id.hideVerificationLayout)
    RelativeLayout hideVerificationLayout;

    /**
     * Created on the first valid submission and reused by later ones.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.bind(this, view);
        fbLoginButton = view.findViewById(R.id.login_button);
        // The email read permission lets the Graph "me" request below return an email address.
        fbLoginButton.setReadPermissions("email");
        // Makes the login flow start from this fragment, so its result arrives in this fragment's
        // onActivityResult.
        fbLoginButton .setFragment(this);
        googleSignInButton=view.findViewById(R.id.sign_in_button);
        // Must be created before registerCallback, which is attached to it.
        fbCallbackManager = CallbackManager.Factory.create();
        fbLoginButton.registerCallback(fbCallbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                // The email permission is listed here, so ask for it again
                if(loginResult.getRecentlyDeniedPermissions().contains("email")){
                    LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email"));
                }else {

                    // Shown while the profile request runs; onCompleted dismisses it first, before
                    // anything else that could throw.
                    final ProgressDialog loadingDialog = new ProgressDialog(getActivity());
                    loadingDialog.setMessage("loading...");
                    loadingDialog.show();

                    GraphRequest request = GraphRequest.newMeRequest(
                            loginResult.getAccessToken(),
                            new GraphRequest.GraphJSONObjectCallback() {

                                @Override
                                public void onCompleted(JSONObject object, GraphResponse response) {


                                    try {
                                        loadingDialog.dismiss();
                                        // Only a profile that carries an email fills the form.
                                        // Otherwise the user is told to verify the email and the
                                        // login is started again, asking for the email permission.
                                        if (object.has("email")) {
                                            // Sends the whole Graph response to CleverTap as a
                                            // Facebook user profile.
                                            CleverTapAPI.getDefaultInstance(getActivity()).pushFacebookUser(response.getJSONObject());
                                            if (object.has("first_name"))
                                                firstName.setText(object.getString("first_name"));
                                            if (object.has("last_name"))
                                                lastname.setText(object.getString("last_name"));
                                            fbLoginButton.setVisibility(View.GONE);
                                            vettv.setVisibility(View.GONE);
                                            googleSignInButton.setVisibility(View.GONE);
                                            hideVerificationLayout.setVisibility(View.GONE);
                                            email.setText(object.getString("email"));
                                            // Disabled so the account is registered with the email
                                            // from Facebook.
                                            email.setEnabled(false);

                                        }else{
                                            Toast.makeText(getActivity(),"Please verify your email",Toast.LENGTH_SHORT).show();
                                            LoginManager.getInstance().logInWithReadPermissions(getActivity(), Arrays.asList("email"));
                                        }
                                    }catch(Exception e){
                                        // Errors such as a null profile object or a missing JSON
                                        // field end up here and are only logged.
                                        DialogUtils.logException(e);
                                    }

                                }

                            });
                    Bundle parameters = new Bundle();
                    // Limits the response to these four fields.
                    parameters.putString("fields", "id, first_name, last_name, email");
                    request.setParameters(parameters);
                    request.executeAsync();

                }
            }

            // Cancel and error leave the form as it is, so the user can still fill it in by hand.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {

            }



        });


        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9001 is the request code used for the Google sign-in intent
        if (requestCode == 9001) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignInResult(result);
        } else {
            // Facebook login results use their own request codes, so they reach this branch.
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Called by the auto-managed client when it cannot connect.
        Toast.makeText(getActivity(), "Please check your connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in the constructor because the bound views exist only after
        // onCreateView.
        setClickListeners();
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // Without requestEmail, the account in handleGoogleSignInResult would carry no email to
        // put in the form.
        gso.requestEmail();
        googleSignInOptions = gso.build();
        GoogleApiClient.Builder googleApiBuilder = new GoogleApiClient.Builder(getActivity());
        // Ties connecting and disconnecting to the activity's lifecycle and sends connection
        // failures to onConnectionFailed.
        googleApiBuilder.enableAutoManage(getActivity(), this);
        googleApiBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions);
        googleApiClient = googleApiBuilder.build();

        googleSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult with code 9001.
                startActivityForResult(intent, 9001);
            }
        });
    }

    private void handleGoogleSignInResult(GoogleSignInResult result) {
        try {
            // A successful sign-in hides and locks the same views as the Facebook path does.
            if (result.isSuccess()) {


                GoogleSignInAccount acct = result.getSignInAccount();
                fbLoginButton.setVisibility(View.GONE);
                vettv.setVisibility(View.GONE);
                googleSignInButton.setVisibility(View.GONE);
                hideVerificationLayout.setVisibility(View.GONE);
                email.setText(acct.getEmail());
                email.setEnabled(false);
                // Splits the display name on spaces and uses the first two parts: "Asha Rao" gives
                // first "Asha" and last "Rao"; "Ana Maria Lopez" gives "Ana" and "Maria" and drops
                // "Lopez". A name with no space goes into the first-name field, and the last name
                // is left unchanged.
                if (acct.getDisplayName().contains(" ")){
                    String names[]=acct.getDisplayName().split(" ");
                    firstName.setText(names[0]);
                    lastname.setText(names[1]);
                }else{

                    firstName.setText(acct.getDisplayName());
                }
            } else {
                Toast.makeText(getActivity(),"Please verify your email",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            // A null display name throws here after the email has already been filled in, and the
            // exception is logged.
            DialogUtils.logException(e);
        }
    }

    /**
     * When offline, the "Try again" action calls this method again, so the network check repeats
     * on each retry. Dismissing the dialog does nothing.
     */
    private void attemptRegister() {
        try {
            NetworkChecker nc = new NetworkChecker(getActivity());
            if (nc.isOnline()) {
                submitRegistration();
            } else {
                DialogUtils.showNoInternetDialog(getActivity(), true, "Try again", new DialogActionListener() {
                    @Override
                    public void onActionClicked() {
                        attemptRegister();
                    }

                    @Override
                    public void onDismissed() {

                    }
                });
            }
        }catch(Exception e){
            DialogUtils.logException(e);
        }
    }

    private void hideKeyboard() {
        try{
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the user-name field's window token, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
        }catch(Exception e){
            DialogUtils.logException(e);
        }
    }

    /**
     * Clears every error first, so only current problems show. It checks every field without
     * stopping early, so all the errors appear together. Any exception counts as a failed check.
     */
    private boolean validateInputs() {
        try{
        boolean isValidatedCorrectly = true;
        firstNameInputLayput.setErrorEnabled(false);
        lastNameInputLayput.setErrorEnabled(false);
        userNameInputLayput.setErrorEnabled(false);
        emailInputLayput.setErrorEnabled(false);
        passwordInputLayput.setErrorEnabled(false);
        phoneInputLayput.setErrorEnabled(false);
        // Trimmed length must be at least 3: "Al" fails and "Ali" passes.
        if (firstName.getText().toString().trim().length() <= 2) {
            isValidatedCorrectly = false;
            firstNameInputLayput.setErrorEnabled(true);
            firstNameInputLayput.setError("Please enter your first name min 3 characters");
        }
        if (lastname.getText().toString().trim().length() <= 0) {
            isValidatedCorrectly = false;
            lastNameInputLayput.setErrorEnabled(true);
            lastNameInputLayput.setError("Please enter your last name min 1 characters");
        }
        // The value is trimmed, so only spaces inside the name fail the space check; "ab c" fails
        // on both rules.
        if (userName.getText().toString().trim().length() <= 3 ||
                userName.getText().toString().trim().contains(" ")) {
            isValidatedCorrectly = false;
            userNameInputLayput.setErrorEnabled(true);
            userNameInputLayput.setError("Please enter your user name min 4 characters and no spaces");
        }
        if (!EmailValidator.isValidEmail(email.getText().toString().trim())) {
            isValidatedCorrectly = false;
            emailInputLayput.setErrorEnabled(true);
            emailInputLayput.setError("Please enter your email");
        }
        // Not trimmed, so spaces count: "  abcd" is 6 characters and passes.
        if (userPassword.getText().toString().length() <= 5) {
            isValidatedCorrectly = false;
            passwordInputLayput.setErrorEnabled(true);
            passwordInputLayput.setError("Please enter your password min 6 characters");
        }
        // Only the trimmed length is checked: "9876543210" passes, and "98765 4321" (10 characters
        // with the space) passes too.
        if (userPhone.getText().toString().trim().length() != 10) {
            isValidatedCorrectly = false;
            phoneInputLayput.setErrorEnabled(true);
            phoneInputLayput.setError("Please enter your phone number 10 characters");
        }
        // An unchecked box gives a toast instead of a field error.
        if (!checkbox.isChecked()) {
            isValidatedCorrectly = false;
            Toast.makeText(getActivity(), "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
        }
        return isValidatedCorrectly;
        }catch(Exception e) {
            DialogUtils.logException(e);
            return false;
        }

    }


    /**
     * All three views use this fragment's onClick, which sorts them by view id.
     */
    private void setClickListeners() {
        buttonRegister.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        TCtv.setOnClickListener(this);

    }

    private void submitRegistration() {
        // If validation fails, the only feedback is the field errors and the terms toast.
        if (validateInputs()) {
            if (progressDialog == null) {
                progressDialog = DialogHelper.createProgressDialog(getActivity(), "Please wait...");
            }
            // Non-cancelable, so it stays on screen until done dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                // Tracked before sign-up with untrimmed values; an analytics failure is logged and
                // does not stop the sign-up.
                ArrayMap<String, Object> analyticsData = new ArrayMap<>();
                analyticsData.put("user name", userName.getText().toString());
                analyticsData.put("email", email.getText().toString());
                analyticsData.put("first_name", firstName.getText().toString());
                analyticsData.put("last_name", lastname.getText().toString());
                analyticsData.put("Phone", userPhone.getText().toString());
                EventTracker.track(AnalyticsEvents.register, analyticsData, getActivity());
            }catch(Exception e){
                DialogUtils.logException(e);
            }

            ParseUser user = new ParseUser();
            // The fields that validateInputs trims are sent trimmed; the password is sent as typed.
            user.setUsername(userName.getText().toString().trim());
            user.setPassword(userPassword.getText().toString());
            user.setEmail(email.getText().toString().trim());
            user.put("phone", userPhone.getText().toString().trim());
            user.put("first_name", firstName.getText().toString().trim());
            user.put("last_name", lastname.getText().toString().trim());
            // The result of the background sign-up arrives in done.
            user.signUpInBackground(new SignUpCallback() {
                @Override
                public void done(ParseException e) {
                    // The answer is dropped once this fragment has left its activity, as on rotation.
                    if (getActivity() == null)
                        return;
                    if (e == null) {
                        // session
                        SessionManager smanager = new SessionManager(getActivity());
                        // Set before the analytics block, so an exception there does not undo the
                        // login state.
                        smanager.setLoggedIn(true);
                        try{
                        // After a successful sign-up, this is the user that was just created.
                        ParseUser user = ParseUser.getCurrentUser();
                        ArrayMap<String, Object> analyticsRegisterEventSuccessData = new ArrayMap<>();
                        analyticsRegisterEventSuccessData.put("user name", user.getUsername());
                        analyticsRegisterEventSuccessData.put("email", user.getEmail());
                        analyticsRegisterEventSuccessData.put("object", user.getObjectId());
                        // Joins the names with a space: "Asha" and "Rao" give "Asha Rao".
                        analyticsRegisterEventSuccessData.put("Name", user.get("first_name") + " " + user.get("last_name"));
                        analyticsRegisterEventSuccessData.put("phone", user.get("phone"));
                        CleverTapAPI.getDefaultInstance(getActivity()).pushProfile(analyticsRegisterEventSuccessData);
                        EventTracker.track(AnalyticsEvents.registerSuccess, analyticsRegisterEventSuccessData, getActivity());
                        }catch(Exception ex){
                            DialogUtils.logException(ex);
                        }
                        Intent intent = new Intent(getActivity(), RaichurNavDrawerActivity.class);
                        startActivity(intent);
                        // Finishing the host activity keeps Back from returning to the
                        // registration screen.
                        getActivity().finish();

                    } else {
                        int errorCode = e.getCode();
                        // All sign-up errors are shown on the username field, including the
                        // duplicate-email message and any other server error.
                        switch (errorCode) {
                            case ParseException.USERNAME_TAKEN:
                                userNameInputLayput.setError("Sorry, this username has already been taken.");
                                break;
                            case ParseException.EMAIL_TAKEN:
                                userNameInputLayput.setError("Sorry, this email has already been taken");
                                break;
                            default:
                                userNameInputLayput.setError(e.getLocalizedMessage().toString());
                                break;
                        }

                    }
                    // Reached after both success and error.
                    progressDialog.dismiss();
                }
            });

        }
    }


    /**
     * Only the register button and the terms text have actions here.
     */
    public void onClick(View view) {
        switch(view.getId())
        {
            case (R.id.btn_Register):
                hideKeyboard();
                attemptRegister();
                break;
            case (R.id.TCtv):
                startActivity(new Intent(getActivity(),PrivicyPolicyActivity.class));

        }
    }

}
