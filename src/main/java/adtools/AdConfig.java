package adtools;

import com.android.volley.Response;

import org.json.JSONObject;

import java.util.Iterator;

import ads.AdHelper;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;
import dramelio.newdfastapk.newguide.adutils.Guide_AppOpenManager;

/**
 * Stores the remote config in the app's preferences, key by key as strings, then switches the ads
 * on and lets the splash go on.
 */
public class AdConfig implements Response.Listener<JSONObject> {

    private final Guide_AppClass application;

    public AdConfig(Guide_AppClass application) {
        this.application = application;
    }

    @Override
    public void onResponse(JSONObject config) {
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            application.editor.putString(key, config.optString(key));
        }
        application.editor.apply();
        AdHelper.adsEnabled = true;
        new Guide_AppOpenManager(application);
        Guide_AppClass.isInitialized = true;
    }
}
