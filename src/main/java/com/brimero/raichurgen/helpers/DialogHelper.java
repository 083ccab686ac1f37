/*
 * Builds a non-cancelable progress dialog that shows the message in a custom layout. The dialog
 * comes back already shown, so the caller only needs to dismiss it.
 */
package com.brimero.raichurgen.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimero.raichurgen.R;

public class DialogHelper {

    /**
     * creates progress dialog
     */
    public static ProgressDialog createProgressDialog(Context activityContext, String message){
        ProgressDialog progressDialog = new ProgressDialog(activityContext);

        try{
            // show() runs before setContentView. If the window token is invalid, the exception is
            // swallowed and the dialog is still set up and returned.
            progressDialog.show();
        }catch (WindowManager.BadTokenException ex){}
        progressDialog.setCancelable(false);

        // A null root is passed because setContentView supplies the parent.
        View mView = LayoutInflater.from(activityContext).inflate(R.layout.dialog_smooth, null);
        TextView txtMsg = mView.findViewById(R.id.dialog_msg);
        txtMsg.setText(message);
        progressDialog.setContentView(mView);

        progressDialog.setMessage(message);
        return progressDialog;
    }

}
