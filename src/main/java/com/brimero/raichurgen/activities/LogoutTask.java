/*
 * Logs the user out of Parse and clears the local session on a background thread, then dismisses
 * the activity's progress dialog and finishes the activity on the main thread. The caller must
 * have shown progressDialog before executing.
 */
package com.brimero.raichurgen.activities;

import android.os.AsyncTask;

import com.brimero.raichurgen.helpers.SessionManager;
import com.parse.ParseUser;

class LogoutTask extends AsyncTask {

    final RaichurNavDrawerActivity activity;

    LogoutTask(RaichurNavDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        SessionManager session = new SessionManager(activity);
        ParseUser.logOut();
        session.logout();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.progressDialog.dismiss();
        activity.finish();

    }

}
