/*
 * Fragment without logic: its view is only the posts_fragment layout.
 */
package com.brimero.raichurgen.activities.posts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brimero.raichurgen.R;

public class PostsFragment extends Fragment {
    public PostsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false since the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.posts_fragment, container, false);
    }
}
