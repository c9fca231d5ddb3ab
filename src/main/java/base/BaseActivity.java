package base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends Activity {

    /** A link pinned to a browser that is missing or disabled opens in any app that takes it. */
    @Override
    public void startActivity(Intent intent, Bundle options) {
        try {
            super.startActivity(intent, options);
        } catch (ActivityNotFoundException e) {
            if (intent.getPackage() == null) {
                throw e;
            }
            super.startActivity(new Intent(intent).setPackage(null), options);
        }
    }
}
