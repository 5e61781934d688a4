/*
 * Shows the themed splash layout for two seconds, then opens the lock screen if a PIN lock is
 * saved or the main drawer screen otherwise. It fades between the screens and finishes itself so
 * Back does not return to it.
 */
package com.apps.mydairy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.apps.utils.Global;
import com.apps.utils.SessionManager;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;

public class SplashActivity extends ActivityManagePermission {

    // Splash screen timer
    private static int SPLASH_TIME_OUT = 2000;
    private SessionManager sessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setContents();
    }

    private void setContents() {
        sessionManager = new SessionManager(SplashActivity.this);
        Global.setTheme((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), sessionManager);
        // The handler is created on the main thread in onCreate, so the delayed task runs on that
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the activity was destroyed during the delay, nothing is started.
                if (isDestroyed()) {
                    return;
                }
                Intent i = null;
                if (sessionManager.getPinLock()) {
                    i = new Intent(SplashActivity.this, LockActivity.class);
                } else {
                    i = new Intent(SplashActivity.this, SlidingDrawerActivity.class);
                }
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
