/*
 * Shows the splash layout for two seconds, then opens the drawer screen and finishes, passing any
 * incoming data URI along as a "deeplink" extra. Each launch is first counted for the rate-app
 * prompt. A back press sets backPressed, so the delayed runnable skips opening the next screen.
 */
package com.brimero.raichurgen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.brimero.raichurgen.activities.BaseActivity;
import com.brimero.raichurgen.activities.RaichurNavDrawerActivity;
import com.brimero.raichurgen.helpers.DialogUtils;
import com.brimero.raichurgen.helpers.RateAppPrefs;

public class SplashActivity extends BaseActivity {

    private Handler delayHandler;
    /**
     * Set by onBackPressed and read by the delayed runnable; once it is true, the next screen is
     * not opened.
     */
    private boolean backPressed;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A failure to count the launch is logged and does not block the splash.
            RateAppPrefs.incrementAppLaunch(SplashActivity.this);
        } catch (Exception e) {
            DialogUtils.logException(e);
        }
        delayHandler = new Handler();


        delayHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!backPressed) {
                    Intent i = new Intent(SplashActivity.this, RaichurNavDrawerActivity.class);
                    try {
                        Uri deepData = getIntent().getData();
                        if (deepData != null) {
                            i.putExtra("deeplink", deepData.toString());
                        }
                    } catch (Exception e) {
                        DialogUtils.logException(e);
                    }
                    startActivity(i);
                    // Finishing keeps the splash out of the back stack, so back from the drawer
                    // screen does not return here.
                    finish();
                }
            }
        }, 2000L);

    }

    @Override
    protected void onDestroy() {
        // A recreated splash posts its own delay, so this one must not open the main screen too.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
