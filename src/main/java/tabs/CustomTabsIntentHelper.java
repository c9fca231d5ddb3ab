package tabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Puts binder extras into a custom-tab intent.
 */
public class CustomTabsIntentHelper {

    /**
     * Puts the binder under the key. A null binder still puts the key, whose presence marks a
     * custom-tab intent.
     */
    public static void putBinderExtra(String key, IBinder binder, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }
}
