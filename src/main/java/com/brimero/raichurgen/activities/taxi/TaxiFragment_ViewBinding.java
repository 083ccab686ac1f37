/*
 * Assigns TaxiFragment's list, error text and banner views from the inflated root. It fails with
 * an error naming the field if an id is missing or the view has another type.
 */
package com.brimero.raichurgen.activities.taxi;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class TaxiFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind(this, view) in onCreateView calls this with the freshly inflated layout as
     * source.
     */
    public TaxiFragment_ViewBinding(TaxiFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        // No target is retained, so there is nothing to clear.
    }
}
