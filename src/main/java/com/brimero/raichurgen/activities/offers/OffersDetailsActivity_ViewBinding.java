package com.brimero.raichurgen.activities.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class OffersDetailsActivity_ViewBinding implements Unbinder {
    private OffersDetailsActivity target;

    public OffersDetailsActivity_ViewBinding(OffersDetailsActivity target, View source) {
        this.target = target;

        target.offerImage = butterknife.b.a_2.b(source, R.id.offerImage, "field 'offerImage'", ImageView.class);
        target.spcialDiscount = butterknife.b.a_2.b(source, R.id.spcialDiscount, "field 'spcialDiscount'", TextView.class);
        target.offerName = butterknife.b.a_2.b(source, R.id.offerName, "field 'offerName'", TextView.class);
        target.offerStartEndDate = butterknife.b.a_2.b(source, R.id.offerStartEndDate, "field 'offerStartEndDate'", TextView.class);
        target.offer_by = butterknife.b.a_2.b(source, R.id.offer_by, "field 'offer_by'", TextView.class);
        target.offer_special_name = butterknife.b.a_2.b(source, R.id.offer_special_name, "field 'offer_special_name'", TextView.class);
        target.offer_description = butterknife.b.a_2.b(source, R.id.offer_description, "field 'offer_description'", TextView.class);
        target.phoneNo = butterknife.b.a_2.b(source, R.id.phoneNo, "field 'phoneNo'", TextView.class);
        target.address = butterknife.b.a_2.b(source, R.id.address, "field 'address'", TextView.class);
        target.area = butterknife.b.a_2.b(source, R.id.area, "field 'area'", TextView.class);
        target.offer_small_des = butterknife.b.a_2.b(source, R.id.offer_small_des, "field 'offer_small_des'", TextView.class);
        // The ID must be the one declared on the field's @BindView, or the activity and this class
        // disagree on which view is bound.
        target.adView = butterknife.b.a_2.b(source, R.id.adView, "field 'adView'", AdView.class);
    }
}
