package adtools;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * A failed config request lets the splash go on with the preferences as they are.
 */
public class AdSettings implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        Guide_AppClass.isInitialized = true;
    }
}
