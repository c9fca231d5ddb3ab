/*
 * Splash screen that waits and then hands off. With no connected network it opens MainActivity
 * after three seconds; otherwise it posts a SplashRunnable built on this activity to run after 100
 * ms.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;

import base.BaseActivity;

import helpers.SplashRunnable;

import splash.SplashHelper;

public class SpleshActivity extends BaseActivity {
    public static final int zero = 0;
    public SplashHelper helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // Both tests are needed, because getActiveNetworkInfo returns null when no network is
        // active.
        if (!(connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SpleshActivity.this.openMainActivity();
                }
            }, 3000);
            // Returning here keeps the SplashRunnable from also being scheduled while offline.
            return;
        }
        try {
            new Handler().postDelayed(new SplashRunnable(this),100);

        } catch (ExceptionInInitializerError e) {
            e.fillInStackTrace();
        }
    }

    public final void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash screen from the back stack, so back from MainActivity does
        // not come here.
        finish();
    }
}
