/*
 * Fills each @BindView field of SellAdDetailsActivity by finding its id in the source view and
 * casting it to the field's declared type. findRequiredViewAsType throws when the id is missing or
 * the view has another type, and the quoted field name goes into that error message. unbind only
 * drops the target reference, so the activity's view fields stay set.
 */
package com.brimero.raichurgen.activities.sell;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class SellAdDetailsActivity_ViewBinding implements Unbinder {
    private SellAdDetailsActivity target;

    public SellAdDetailsActivity_ViewBinding(SellAdDetailsActivity target, View source) {
        this.target = target;

        target.adTitle = Utils.findRequiredViewAsType(source, R.id.adName, "field 'adTitle'", TextView.class);
        target.adPrice = Utils.findRequiredViewAsType(source, R.id.adPrice, "field 'adPrice'", TextView.class);
        target.adType = Utils.findRequiredViewAsType(source, R.id.adType, "field 'adType'", TextView.class);
        target.postedBy = Utils.findRequiredViewAsType(source, R.id.postedBy, "field 'postedBy'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
