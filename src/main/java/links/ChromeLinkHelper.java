package links;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Points a custom-tab intent at a link stored in the preferences.
 */
public class ChromeLinkHelper {

    /** Sets the intent's data to the URL stored under the key, or to the default. */
    public static void setLinkData(SharedPreferences prefs, String key, String defaultValue, Intent intent) {
        intent.setData(Uri.parse(prefs.getString(key, defaultValue)));
    }
}
