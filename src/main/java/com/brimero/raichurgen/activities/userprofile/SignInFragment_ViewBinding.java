/*
 * Fills the view fields of a SignInFragment from its inflated layout, one resource id per field.
 * findRequiredViewAsType looks up each view under source and casts it to the given class. The
 * quoted text names the field in the error it throws when the view is missing or has another type.
 * unbind does nothing, so the fields keep their views after it is called.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;

public class SignInFragment_ViewBinding implements Unbinder {
    public SignInFragment_ViewBinding(SignInFragment target, View source) {
        // All eight lookups run in the constructor in this order, so one failed lookup stops the
        // binding before the later fields are set.
        target.userName = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'userName'", EditText.class);
        target.userPassword = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'userPassword'", EditText.class);
        target.buttonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'buttonLogin'", Button.class);
        target.usernameInputLayput = Utils.findRequiredViewAsType(source, R.id.username_text_input_layout, "field 'usernameInputLayput'", TextInputLayout.class);
        target.passwordInputLayput = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'passwordInputLayput'", TextInputLayout.class);
        target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgotPassword, "field 'forgotPassword'", TextView.class);
        target.skipForNow = Utils.findRequiredViewAsType(source, R.id.skipForNow, "field 'skipForNow'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.myCheckbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
