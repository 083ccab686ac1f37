/*
 * Implements the ButterKnife binding that ButterKnife.bind(this, view) in RegisterFragment uses
 * for that fragment. The constructor looks up each view by id in the inflated layout and assigns
 * it to the matching package-private field of the fragment. Utils.findRequiredViewAsType throws if
 * a required view is missing or has the wrong type, and the quoted field name appears in that
 * error. The Facebook and Google buttons are not assigned here; onCreateView finds them with
 * findViewById.
 */
package com.brimero.raichurgen.activities.userprofile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    // Every lookup runs during ButterKnife.bind, so a layout without one of these ids fails when
    // the view is created, not when the field is first used.
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name_edit_text, "field 'firstName'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.last_name_edit_text, "field 'lastname'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_name_edit_text, "field 'email'", EditText.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.username_edit_text, "field 'userName'", EditText.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'userPassword'", EditText.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'userPhone'", EditText.class);
    target.buttonRegister = Utils.findRequiredViewAsType(source, R.id.btn_Register, "field 'buttonRegister'", Button.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.myCheckbox, "field 'checkbox'", CheckBox.class);
    target.passwordInputLayput = Utils.findRequiredViewAsType(source, R.id.password_text_input_layout, "field 'passwordInputLayput'", TextInputLayout.class);
    target.firstNameInputLayput = Utils.findRequiredViewAsType(source, R.id.first_name_text_input_layout, "field 'firstNameInputLayput'", TextInputLayout.class);
    target.lastNameInputLayput = Utils.findRequiredViewAsType(source, R.id.last_name_text_input_layout, "field 'lastNameInputLayput'", TextInputLayout.class);
    target.emailInputLayput = Utils.findRequiredViewAsType(source, R.id.email_text_input_layout, "field 'emailInputLayput'", TextInputLayout.class);
    target.userNameInputLayput = Utils.findRequiredViewAsType(source, R.id.username_text_input_layout, "field 'userNameInputLayput'", TextInputLayout.class);
    target.phoneInputLayput = Utils.findRequiredViewAsType(source, R.id.phone_text_input_layout, "field 'phoneInputLayput'", TextInputLayout.class);
    // The field is named vettv but is bound to the view with id vertv; a renamed id must be
    // changed in both places.
    target.vettv = Utils.findRequiredViewAsType(source, R.id.vertv, "field 'vettv'", TextView.class);
    target.TCtv = Utils.findRequiredViewAsType(source, R.id.TCtv, "field 'TCtv'", TextView.class);
    target.hideVerificationLayout = Utils.findRequiredViewAsType(source, R.id.hideVerificationLayout, "field 'hideVerificationLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
