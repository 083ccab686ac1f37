/*
 * Connects CreateSellAdActivity's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each view by resource id under the given source view
 * and assigns it, cast to the field's widget type, to the matching field; a missing view or a view
 * of the wrong type makes the lookup throw, using the quoted field description in its message.
 * unbind clears every field and the stored target, and it can succeed only once per binding.
 */
package com.brimero.raichurgen.activities.sell;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brimero.raichurgen.R;

public class CreateSellAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect that it has already run.
   */
  private CreateSellAdActivity target;

  public CreateSellAdActivity_ViewBinding(CreateSellAdActivity target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message when this view is missing or
    // has the wrong type.
    target.sellImage1 = Utils.findRequiredViewAsType(source, R.id.sellImage1, "field 'sellImage1'", ImageView.class);
    target.sellImage2 = Utils.findRequiredViewAsType(source, R.id.sellImage2, "field 'sellImage2'", ImageView.class);
    target.sellImage3 = Utils.findRequiredViewAsType(source, R.id.sellImage3, "field 'sellImage3'", ImageView.class);
    target.titleIL = Utils.findRequiredViewAsType(source, R.id.ad_title_input_layout, "field 'titleIL'", TextInputLayout.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.ad_title_edit_text, "field 'titleET'", EditText.class);
    target.textIL = Utils.findRequiredViewAsType(source, R.id.ad_text_input_layout, "field 'textIL'", TextInputLayout.class);
    target.textET = Utils.findRequiredViewAsType(source, R.id.ad_text_edit_text, "field 'textET'", EditText.class);
    target.adTypeSpinner = Utils.findRequiredViewAsType(source, R.id.ad_Type_spinner, "field 'adTypeSpinner'", Spinner.class);
    target.priceIL = Utils.findRequiredViewAsType(source, R.id.ad_price_input_layout, "field 'priceIL'", TextInputLayout.class);
    target.priceET = Utils.findRequiredViewAsType(source, R.id.ad_price_edit_text, "field 'priceET'", EditText.class);
    target.phoneNoIL = Utils.findRequiredViewAsType(source, R.id.ad_phone_input_layout, "field 'phoneNoIL'", TextInputLayout.class);
    target.phoneNoET = Utils.findRequiredViewAsType(source, R.id.ad_phone_edit_text, "field 'phoneNoET'", EditText.class);
    target.areaIL = Utils.findRequiredViewAsType(source, R.id.ad_area_input_layout, "field 'areaIL'", TextInputLayout.class);
    target.areaET = Utils.findRequiredViewAsType(source, R.id.ad_area_edit_text, "field 'areaET'", EditText.class);
    target.postButtom = Utils.findRequiredViewAsType(source, R.id.btn_Post_ad, "field 'postButtom'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSellAdActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so afterwards the binding holds no reference to
    // the activity.
    this.target = null;

    // Nulling each field drops the activity's references to the layout views, so the views can be
    // released even while the activity object remains.
    target.sellImage1 = null;
    target.sellImage2 = null;
    target.sellImage3 = null;
    target.titleIL = null;
    target.titleET = null;
    target.textIL = null;
    target.textET = null;
    target.adTypeSpinner = null;
    target.priceIL = null;
    target.priceET = null;
    target.phoneNoIL = null;
    target.phoneNoET = null;
    target.areaIL = null;
    target.areaET = null;
    target.postButtom = null;
  }
}
