/*
 * Fetches every Parse user once the host activity is created and writes each user's email to the
 * debug log under the tag "users". Before the query runs, it shows the signed-in user's email in a
 * snackbar, which needs both the fragment's view and a current Parse user. A query error is shown
 * in a snackbar with the error's localized message.
 */
package com.brimero.raichurgen.activities.users;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.brimero.raichurgen.R;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

public class AllUsersFragment extends Fragment {

    /**
     * Called from onActivityCreated, after onCreateView has returned the view that the first
     * snackbar attaches to.
     */
    private void fetchUsers() {
        Snackbar.make(getView(), ParseUser.getCurrentUser().getEmail(), Snackbar.LENGTH_SHORT).show();
        // No constraints are added to the query, so it asks for every user the server returns.
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.findInBackground(new FindCallback<ParseUser>() {
            @Override
            public void done(List<ParseUser> users, ParseException e) {
                if (e == null) {
                    for (int i = 0; i < users.size(); i++) {
                        Log.d("users", users.get(i).getEmail());
                    }
                } else {
                    // getView() is null here if the fragment's view was destroyed before the
                    // callback arrived; the message is then dropped.
                    if (getView() != null)
                        Snackbar.make(getView(), e.getLocalizedMessage().toString(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_users_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fetchUsers();
    }
}
