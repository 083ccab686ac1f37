/*
 * Binds each annotated view field of OffersDetailsActivity to the matching view under a source
 * view, looking each one up by id. Every lookup goes through findRequiredViewAsType, which throws
 * if the id is missing or the view has the wrong type. The description string in each call names
 * the field in that error message.
 */
package com.brimero.raichurgen.activities.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class OffersDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind can clear it.
     */
    private OffersDetailsActivity target;

    public OffersDetailsActivity_ViewBinding(OffersDetailsActivity target, View source) {
        this.target = target;

        // All twelve views are required, so a layout missing any of these ids fails here, before
        // populateViews runs.
        target.offerImage = Utils.findRequiredViewAsType(source, R.id.offerImage, "field 'offerImage'", ImageView.class);
        target.spcialDiscount = Utils.findRequiredViewAsType(source, R.id.spcialDiscount, "field 'spcialDiscount'", TextView.class);
        target.offerName = Utils.findRequiredViewAsType(source, R.id.offerName, "field 'offerName'", TextView.class);
        target.offerStartEndDate = Utils.findRequiredViewAsType(source, R.id.offerStartEndDate, "field 'offerStartEndDate'", TextView.class);
        target.offer_by = Utils.findRequiredViewAsType(source, R.id.offer_by, "field 'offer_by'", TextView.class);
        target.offer_special_name = Utils.findRequiredViewAsType(source, R.id.offer_special_name, "field 'offer_special_name'", TextView.class);
        target.offer_description = Utils.findRequiredViewAsType(source, R.id.offer_description, "field 'offer_description'", TextView.class);
        target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phoneNo, "field 'phoneNo'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
        target.offer_small_des = Utils.findRequiredViewAsType(source, R.id.offer_small_des, "field 'offer_small_des'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        // Drops only the reference to the activity. The view fields already assigned to it keep
        // their values.
        target = null;
    }
}
