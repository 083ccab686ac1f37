package com.brimero.raichurgen.activities.offers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.brimero.raichurgen.R;

public class OffersFragment_ViewBinding implements Unbinder {

    public OffersFragment_ViewBinding(OffersFragment target, View source) {
        target.recyclerView = butterknife.b.a_2.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.errorTextView = butterknife.b.a_2.b(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
        target.adView = butterknife.b.a_2.b(source, R.id.adView, "field 'adView'", AdView.class);

    }
}
