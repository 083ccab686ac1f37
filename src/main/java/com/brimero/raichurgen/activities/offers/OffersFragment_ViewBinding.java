/*
 * Assigns the RecyclerView, error text and banner ad fields of OffersFragment from the inflated
 * view, requiring each id to exist with the expected type.
 */
package com.brimero.raichurgen.activities.offers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class OffersFragment_ViewBinding implements Unbinder {

    /**
     * No reference to the fragment is kept, so unbind has nothing to clear.
     */
    public OffersFragment_ViewBinding(OffersFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

    }

    @Override
    public void unbind() {
    }
}
