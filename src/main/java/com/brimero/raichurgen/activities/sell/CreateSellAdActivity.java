/*
 * Screen where the current Parse user fills in a sell ad (title, description, type, price, phone,
 * area and up to three photos) and saves it as a Parse "Sell" object. Tapping an image slot opens
 * a system picker, and onActivityResult compresses the chosen picture into a ParseFile held in
 * photo1 to photo3, then reveals the next slot. Tapping the post button logs an event, hides the
 * keyboard, checks connectivity, runs validateInputs and then postAd, which saves in the
 * background and finishes the activity on success. Storage permission is read at creation and
 * checked again when the first slot is tapped without it.
 */
package com.brimero.raichurgen.activities.sell;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;
import com.brimero.raichurgen.activities.BaseActivity;
import com.brimero.raichurgen.analytics.AnalyticsEvents;
import com.brimero.raichurgen.analytics.EventTracker;
import com.brimero.raichurgen.helpers.DialogActionListener;
import com.brimero.raichurgen.helpers.DialogHelper;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.NetworkChecker;
import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.io.ByteArrayOutputStream;

public class CreateSellAdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sellImage1)
    ImageView sellImage1;
    @BindView(R.id.sellImage2)
    ImageView sellImage2;
    @BindView(R.id.sellImage3)
    ImageView sellImage3;

    @BindView(R.id.ad_title_input_layout)
    TextInputLayout titleIL;
    @BindView(R.id.ad_title_edit_text)
    EditText titleET;

    @BindView(R.id.ad_text_input_layout)
    TextInputLayout textIL;
    @BindView(R.id.ad_text_edit_text)
    EditText textET;

    @BindView(R.id.ad_Type_spinner)
    Spinner adTypeSpinner;

    @BindView(R.id.ad_price_input_layout)
    TextInputLayout priceIL;
    @BindView(R.id.ad_price_edit_text)
    EditText priceET;

    @BindView(R.id.ad_phone_input_layout)
    TextInputLayout phoneNoIL;
    @BindView(R.id.ad_phone_edit_text)
    EditText phoneNoET;

    @BindView(R.id.ad_area_input_layout)
    TextInputLayout areaIL;
    @BindView(R.id.ad_area_edit_text)
    EditText areaET;

    @BindView(R.id.btn_Post_ad)
    Button postButtom;


    /**
     * Request codes that onActivityResult uses to tell which of the three slots a picked picture
     * belongs to; they must stay distinct.
     */
    int requestCodeImage1 = 1;
    int requestCodeImage2 = 2;
    int requestCodeImage3 = 3;
    /**
     * Encoded photos for the three slots, null until a picture is picked; validateInputs requires
     * photo1, while postAd puts a placeholder in place of a null photo2 or photo3.
     */
    ParseFile photo1 = null , photo2 = null, photo3 = null;

    /**
     * Created on the first post and reused for later attempts.
     */
    private ProgressDialog progressDialog;

    //boolean properties

    boolean storagePermissionGranted = true;

    /**
     * Decodes a drawable resource, re-encodes it as JPEG at quality 100 and wraps the bytes in a
     * ParseFile named after the current username. Any failure, such as no current user or a
     * resource that cannot be decoded, is logged and yields null.
     */
    public static ParseFile createPlaceholderFile(Context context,
                                                  int placeHolderId) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap placeHolder = BitmapFactory.decodeResource(
                    context.getResources(), placeHolderId);
            placeHolder.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] image = stream.toByteArray();

            // Create the ParseFile
            return new ParseFile(ParseUser.getCurrentUser().getUsername() +
                    "_SellAd_thumb.jpg", image);

        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        return null;
    }

    /**
     * Sends an analytics event with the username and first and last name when the session reports
     * a login, or "NA" for each otherwise; any failure is only logged, so tracking errors never
     * reach the caller.
     */
    private void logEvent(String eventName) {
        try {
            SessionManager sessionManager = new SessionManager(CreateSellAdActivity.this);
            ArrayMap<String, Object> params = new ArrayMap<>();
            if (sessionManager.isLoggedIn()) {
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                params.put("last name", ParseUser.getCurrentUser().get("last_name"));
            } else {
                params.put("user name", "NA");
                params.put("first name", "NA");
                params.put("last name", "NA");
            }
            EventTracker.track(eventName, params, CreateSellAdActivity.this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }

    }


    /**
     * Shows a progress dialog, copies every form field and the current user's details into a new
     * "Sell" ParseObject and saves it in the background. Building the object can throw, for
     * example when the user has no first_name; the catch then dismisses the dialog, and no save
     * starts.
     */
    private void postAd() {
        if (progressDialog == null) {
            progressDialog = DialogHelper.createProgressDialog(
                    CreateSellAdActivity.this, "Please wait...we are posting your ad");
        }
        // Not cancelable, so the dialog stays up until the save callback or the catch block
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            ParseUser user = ParseUser.getCurrentUser();
            ParseObject sellAdObj = new ParseObject("Sell");
            sellAdObj.put("email", user.getEmail());// sets the email of the User
            sellAdObj.put("username", user.getUsername());
            sellAdObj.put("ad_title", titleET.getText().toString());
            sellAdObj.put("ad_type", adTypeSpinner.getSelectedItem().toString());
            sellAdObj.put("ad_text", textET.getText().toString());
            sellAdObj.put("ad_user_fname", user.get("first_name").toString());
            sellAdObj.put("ad_user_lname", user.get("last_name").toString());
            sellAdObj.put("ad_area", areaET.getText().toString());
            // Location columns are stored as empty strings because the screen collects no
            // coordinates.
            sellAdObj.put("lat", "");
            sellAdObj.put("loc_long", "");
            sellAdObj.put("ad_user_phone_no", phoneNoET.getText().toString());
            sellAdObj.put("ad_user_other_no", "");
            sellAdObj.put("created_by", user);
            sellAdObj.put("price", priceET.getText().toString());

            sellAdObj.put("user_obj_id", user.getObjectId());
            // photo1 is non-null here because postAd is only reached after validateInputs, which
            // rejects the form without it.
            sellAdObj.put("ad_photo_1",photo1);
            if(photo2!= null)
                sellAdObj.put("ad_photo_2",photo2);
            else{
                sellAdObj.put("ad_photo_2",createPlaceholderFile(this,R.drawable.photo_placeholder));
            }
            if(photo3!= null)
                sellAdObj.put("ad_photo_3",photo3);
            else{
                sellAdObj.put("ad_photo_3",createPlaceholderFile(this,R.drawable.photo_placeholder));
            }

            // Joined with one space, e.g. first_name "A" and last_name "B" store "A B".
            sellAdObj.put("full_name", user.get("first_name").toString() + " " +
                    user.get("last_name").toString());

            // postAd returns right away; dismissing the dialog and finishing happen later inside
            // done, where e is null on success.
            sellAdObj.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    if (e == null) {
                        progressDialog.dismiss();
                        // logAdPosted reads the form fields again, and they still hold the posted
                        // values because the activity has not finished yet.
                        logAdPosted();
                        Toast.makeText(CreateSellAdActivity.this,
                                "Your have posted the ad successfully",
                                Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(CreateSellAdActivity.this, "Please try again",
                                Toast.LENGTH_SHORT).show();
                        DialogUtils.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            DialogUtils.logException(e);
        }
    }

    /**
     * Caches the permission result; hasStoragePermission may also start a request or rationale
     * dialog. The user's answer to that request does not update this field, so it is refreshed
     * only on the next call.
     */
    private void updatePermissionState() {
        try {
            storagePermissionGranted = hasStoragePermission();
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }


    /**
     * Posts only when NetworkChecker reports a connection; otherwise shows the no-internet dialog,
     * whose "Try again" action re-enters this method, so the user can retry repeatedly, and
     * dismissing the dialog just stops.
     */
    private void checkNetworkAndPost() {
        try {
            if (new NetworkChecker(CreateSellAdActivity.this).isOnline()) {
                // Yes Internet is present
                validateAndPostAd();
            } else {
                DialogUtils.showNoInternetDialog(CreateSellAdActivity.this,
                        true, "Try again", new DialogActionListener() {
                            @Override
                            public void onActionClicked() {
                                checkNetworkAndPost();
                            }

                            @Override
                            public void onDismissed() {
                                // Do nothing
                            }
                        });
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * The title field's window token identifies the activity window whose soft keyboard is hidden.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(titleET.getWindowToken(), 0);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }

    /**
     * Like logEvent, but always sends the sellAdPosted event and also attaches the submitted
     * title, type, description, area, phone and price.
     */
    private void logAdPosted() {
        try {
            SessionManager sessionManager = new SessionManager(CreateSellAdActivity.this);
            ArrayMap<String, Object> params = new ArrayMap<>();
            if (sessionManager.isLoggedIn()) {
                params.put("user name", ParseUser.getCurrentUser().getUsername());
                params.put("first name", ParseUser.getCurrentUser().get("first_name"));
                params.put("last name", ParseUser.getCurrentUser().get("last_name"));
            } else {
                params.put("user name", "NA");
                params.put("first name", "NA");
                params.put("last name", "NA");
            }
            params.put("ad_title", titleET.getText().toString());
            params.put("ad_type", adTypeSpinner.getSelectedItem().toString());
            params.put("ad_text", textET.getText().toString());
            params.put("ad_area", areaET.getText().toString());
            params.put("ad_user_phone_no", phoneNoET.getText().toString());
            params.put("price", priceET.getText().toString());
            EventTracker.track(AnalyticsEvents.sellAdPosted, params, CreateSellAdActivity.this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }

    }

    /**
     * Clears earlier errors, then checks the fields in a fixed order and stops at the first
     * failure, so at most one field error shows at a time. Lengths are counted after trimming:
     * title and description need at least 7 characters, price any non-empty text, phone exactly 10
     * and area at least 4.
     */
    private boolean validateInputs() {
        boolean status = false;
        try {
            titleIL.setErrorEnabled(false);
            textIL.setErrorEnabled(false);
            priceIL.setErrorEnabled(false);
            areaIL.setErrorEnabled(false);
            phoneNoIL.setErrorEnabled(false);
            String msg = null;
            // Example: "  Bicycle " trims to 7 characters and passes, while "Bike" has 4 and
            // fails.
            if (titleET.getText().toString().trim().length() <= 6) {
                titleIL.setErrorEnabled(true);
                msg = "Please write a correct title";
                titleIL.setError(msg);
            } else if (textET.getText().toString().trim().length() <= 6) {
                textIL.setErrorEnabled(true);
                msg = "Please give a right description";
                textIL.setError(msg);
            } else if (priceET.getText().toString().trim().length() <= 0) {
                priceIL.setErrorEnabled(true);
                msg = "Please enter a valid price";
                priceIL.setError(msg);
            } else if (phoneNoET.getText().toString().trim().length() != 10) {
                phoneNoIL.setErrorEnabled(true);
                msg = "Please enter your phone number 10 characters";
                phoneNoET.setError(msg);
            } else if (areaET.getText().toString().trim().length() <= 3) {
                areaIL.setErrorEnabled(true);
                msg = "Please enter a correct area";
                areaIL.setError(msg);
            } else {
                // The spinner and first photo are checked only after all text fields pass, and
                // their failures are reported by toast instead of a field error.
                status = true;
                // The comparison ignores case, so any entry whose label equals "Select Ad Type"
                // counts as no type chosen.
                if (adTypeSpinner.getSelectedItem().toString().equalsIgnoreCase("Select Ad Type")) {
                    msg = "Please select Ad type";
                    Toast.makeText(CreateSellAdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    status = false;
                }else if (photo1 == null){
                    // The first photo is required; the other two fall back to a placeholder
                    msg = "Please Upload a photo";
                    Toast.makeText(CreateSellAdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    status = false;
                }else {
                    status = true;
                }
            }

        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        return status;

    }

    /**
     * Validation must succeed before postAd runs; a failed check leaves the form as it is, with
     * its error showing.
     */
    private void validateAndPostAd() {
        try {
            if (validateInputs()) {
                postAd();
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }


    /**
     * Asks the system for any image content; the result returns to onActivityResult carrying
     * requestCode, which selects the slot.
     */
    public void openImagePicker(int requestCode)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_create_sell_ad;
    }

    /**
     * Acts only on successful picks that carry a content URI; cancelled picks and unknown request
     * codes change nothing. For each slot the picture is loaded, shown in its ImageView,
     * JPEG-compressed at quality 80 and stored as that slot's ParseFile, and picking again
     * replaces the earlier file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(requestCode == requestCodeImage1 && resultCode == RESULT_OK && intent != null && intent.getData()!=null) {
            Uri imagePath = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imagePath);
                sellImage1.setImageBitmap(bitmap);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] image = stream.toByteArray();
                // Create the ParseFile
                photo1 = new ParseFile(ParseUser.getCurrentUser().getUsername() + "_SellAd_thumb.jpg", image);
                // The second slot is made visible only after the first has a picture, so slots are
                // offered in order.
                sellImage2.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
        }
        else if(requestCode == requestCodeImage2 && resultCode == RESULT_OK && intent != null && intent.getData()!=null) {
            Uri imagePath = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imagePath);
                sellImage2.setImageBitmap(bitmap);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] image = stream.toByteArray();
                // Create the ParseFile
                photo2 = new ParseFile(ParseUser.getCurrentUser().getUsername() + "_SellAd_thumb.jpg", image);
                // Likewise the third slot becomes visible only after the second is filled.
                sellImage3.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
        }
        else if(requestCode == requestCodeImage3 && resultCode == RESULT_OK && intent != null && intent.getData()!=null) {
            Uri imagePath = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imagePath);
                sellImage3.setImageBitmap(bitmap);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] image = stream.toByteArray();
                // Create the ParseFile
                photo3 = new ParseFile(ParseUser.getCurrentUser().getUsername() + "_SellAd_thumb.jpg", image);
            } catch (Exception e) {
                DialogUtils.logException(e);
            }
        }


    }


    @Override
    public void onClick(View view) {
        try {
            // One handler serves the three image slots and the post button, dispatched by view id.
            switch (view.getId()) {
                case R.id.btn_Post_ad:
                    try {
                        logEvent(AnalyticsEvents.sellCreateClicked);
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                    hideKeyboard();
                    checkNetworkAndPost();
                    break;
                case R.id.sellImage1:
                   // When the cached permission is false, this tap re-runs the check, which may
                   // prompt the user, instead of opening the picker, so another tap is needed
                   // after granting.
                   if(storagePermissionGranted){
                           try {
                               openImagePicker(requestCodeImage1);
                           } catch (Exception e) {
                               DialogUtils.logException(e);
                           }
                   }else
                       updatePermissionState();

                    break;
                case R.id.sellImage2:
                    try {
                        openImagePicker(requestCodeImage2);
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                    break;
                case R.id.sellImage3:
                    try {
                        openImagePicker(requestCodeImage3);
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the view fields and must come before the listener setup below, which uses
        // them.
        ButterKnife.bind(this);
        setTitle("Post a Ad");

        sellImage1.setOnClickListener(this);
        sellImage2.setOnClickListener(this);
        sellImage3.setOnClickListener(this);

        postButtom.setOnClickListener(this);

        adTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
        logEvent(AnalyticsEvents.sellCreateOpened);
        // Checking here can show the permission request as soon as the screen opens.
        updatePermissionState();
    }


    /**
     * Request code 123 matches the code used in hasStoragePermission; neither outcome changes
     * storagePermissionGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        try {
            switch (requestCode) {
                case 123:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Nothing to do; the permission is checked again when the first image is tapped
                    } else {
                        // Permission was denied or request was cancelled
                    }
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
    }



    /**
     * Checks for the read storage permission and requests it on Android 23+
     * if it is not granted. Gives true if the permission is present.
     *
     * @return true if the permission is present or not needed
     */
    public boolean hasStoragePermission() {

        try {
            // Below API 23 permissions are granted at install time, so no runtime check is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasStoragePermission = ContextCompat.checkSelfPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
                    // After an earlier denial the user sees an explanation first, and the request
                    // is sent only if they accept it; cancelling the dialog sends no request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AlertDialog.Builder builder = new AlertDialog
                                .Builder(this);
                        builder.setCancelable(true);
                        builder.setTitle("Permission necessary");
                        builder.setMessage("Read storage permission is necessary to create this ad!!!");
                        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(
                                        CreateSellAdActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        123);
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                123);
                    }
                    // Returns false whenever a request or dialog was started, even though the user
                    // may grant the permission moments later.
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        // An exception during the check is treated as permission present.
        return true;
    }

    @Override
    public void setTitle(CharSequence title) {

        super.setTitle(title);
    }
}
