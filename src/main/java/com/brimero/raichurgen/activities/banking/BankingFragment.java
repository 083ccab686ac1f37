/*
 * Supplies the banking screen as a fragment that only inflates its layout and adds no behaviour of
 * its own.
 */
package com.brimero.raichurgen.activities.banking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brimero.raichurgen.R;

public class BankingFragment extends Fragment {
    public BankingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.banking_fragment, container, false);
    }
}
