/*
 * Supplies the songs screen as a fragment that only inflates its layout, with no data or listeners
 * of its own.
 */
package com.brimero.raichurgen.activities.songs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brimero.raichurgen.R;

public class SongsFragment extends Fragment {
    public SongsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.songs_fragment, container, false);
    }
}
