package com.brimero.raichurgen;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.parse.ParseSession;
import com.parse.ParseTestAccess;
import com.parse.ParseUser;

import bolts.Task;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @After
    public void tearDown() {
        AppHost.reset();
    }

    @Test
    public void usersShowsTheSignedInEmailAndLogsEveryUsersEmail() throws Exception {
        ParseUser user = AppHost.signUp();
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.choose(drawer, "Users");

        TextView snackbar = drawer.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(user.getEmail(), snackbar.getText().toString());
        Set<String> everyone = new TreeSet<>();
        for (ParseUser each : ParseUser.getQuery().find()) {
            everyone.add(each.getEmail());
        }
        Set<String> logged = new TreeSet<>();
        AppHost.waitFor("every email", () -> {
            logged.clear();
            ShadowLog.getLogsForTag("users").forEach(item -> logged.add(item.msg));
            return logged.size() >= everyone.size();
        });
        assertEquals(everyone, logged);
    }

    @Test
    public void aUsersQueryRefusedAfterLeavingTheScreenIsDropped() throws Exception {
        AppHost.signUp();
        Task<ParseSession> session = ParseSession.getCurrentSessionInBackground();
        session.waitForCompletion();
        session.getResult().delete();
        RaichurNavDrawerActivity drawer = AppHost.launch(null);
        AppHost.settle();
        CountDownLatch slowNetwork = ParseTestAccess.holdRequests();
        AppHost.choose(drawer, "Users");
        AppHost.choose(drawer, "Taxi");
        slowNetwork.countDown();
        AppHost.settle();

        assertEquals("Taxi", drawer.getTitle().toString());
    }
}
