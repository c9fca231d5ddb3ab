package helpers;

import android.os.Handler;
import android.os.Looper;

import dramelio.newdfastapk.newguide.SpleshActivity;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;
import splash.SplashHelper;

/**
 * Waits on the splash screen, checking every 100 ms, until the remote config has answered, then
 * hands over to the splash ad step.
 */
public class SplashRunnable implements Runnable {

    private final SpleshActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashRunnable(SpleshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!Guide_AppClass.isInitialized) {
            handler.postDelayed(this, 100);
            return;
        }
        activity.helper = new SplashHelper(activity);
    }
}
