/*
 * Assigns the four @BindView fields of SellFragment by looking up each id in the inflated layout
 * and casting it to the field's type. A missing id or a view of another type throws, with the
 * field name in the message. onCreateView triggers this through ButterKnife.bind before it
 * configures recyclerView.
 */
package com.brimero.raichurgen.activities.sell;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brimero.raichurgen.R;

public class SellFragment_ViewBinding implements Unbinder {
    public SellFragment_ViewBinding(SellFragment target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
        target.sellFab = Utils.findRequiredViewAsType(source, R.id.sellFab, "field 'sellFab'", FloatingActionButton.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        // No reference to the target is kept, so there is nothing to release.
    }
}
