/*
 * Assigns each view that TaxiDetailsActivity marks with @BindView by finding its id in the given
 * root view and checking its type. ButterKnife.bind(this) finds this class by the target's class
 * name plus _ViewBinding. unbind clears the same fields and forgets the target, so a second unbind
 * throws.
 */
package com.brimero.raichurgen.activities.taxi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class TaxiDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which marks the bindings as cleared.
     */
    private TaxiDetailsActivity target;

    public TaxiDetailsActivity_ViewBinding(TaxiDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent or the
        // view has another type, so the layout must contain all thirteen ids.
        target.driverImage = Utils.findRequiredViewAsType(source, R.id.driverImage, "field 'driverImage'", ImageView.class);
        target.taxiImage = Utils.findRequiredViewAsType(source, R.id.taxiImage, "field 'taxiImage'", ImageView.class);
        target.taxiDriverName = Utils.findRequiredViewAsType(source, R.id.taxiDriverName, "field 'taxiDriverName'", TextView.class);
        target.serivceType = Utils.findRequiredViewAsType(source, R.id.serivceType, "field 'serivceType'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.cars = Utils.findRequiredViewAsType(source, R.id.cars, "field 'cars'", TextView.class);
        target.rate_rules = Utils.findRequiredViewAsType(source, R.id.rate_rules, "field 'rate_rules'", TextView.class);
        target.services = Utils.findRequiredViewAsType(source, R.id.services, "field 'services'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.phoneNo1 = Utils.findRequiredViewAsType(source, R.id.phoneNo1, "field 'phoneNo1'", TextView.class);
        target.phoneNo2 = Utils.findRequiredViewAsType(source, R.id.phoneNo2, "field 'phoneNo2'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        TaxiDetailsActivity target = this.target;
        // The check comes before the field is nulled, so only the first unbind gets through.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are null after this, so its code must not use them later.
        target.driverImage = null;
        target.taxiImage = null;
        target.taxiDriverName = null;
        target.serivceType = null;
        target.area = null;
        target.cars = null;
        target.rate_rules = null;
        target.services = null;
        target.description = null;
        target.address = null;
        target.phoneNo1 = null;
        target.phoneNo2 = null;
        target.adView = null;
    }
}
