package com.brimero.raichurgen.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brimero.raichurgen.activities.userprofile.SignInOrRegisterActivity;

/**
 * Wraps one private preferences file holding login and terms flags, with a single editor reused
 * for every write.
 */
public class SessionManager {
    // Shared Preferences
    SharedPreferences prefs;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int mode = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREF_NAME = "raichurpref";

    // All Shared Preferences Keys
    private static final String IS_TERMS = "IsTerms";
    private static final String IS_LOGGED_IN = "IsLoggedIn";

    // Constructor
    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context){
        this._context = context;
        prefs = _context.getSharedPreferences(PREF_NAME, mode);
        // The editor is created once and kept, so every setter writes through the same instance;
        // the lint suppression covers creating it without an immediate commit.
        editor = prefs.edit();
    }


    public void setLoggedIn(boolean isLoggedIn){
        editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
        // apply writes asynchronously, so the value is visible to isLoggedIn at once but reaches
        // disk later.
        editor.apply();
    }

    public boolean isLoggedIn(){
        // Absent key reads as logged out, including right after logout clears the file.
        return prefs.getBoolean(IS_LOGGED_IN, false);
    }


    public void logout(){
        // Clears every key in the file, including the terms flag, and commit writes synchronously
        // before the sign-in screen is started.
        editor.clear();
        editor.commit();
        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, SignInOrRegisterActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Staring Login Activity
        _context.startActivity(i);
    }

    //is terms accepted
    public void setTermsAccepted(boolean isTerms){
        editor.putBoolean(IS_TERMS, isTerms);

        // commit changes
        editor.apply();
    }

}
