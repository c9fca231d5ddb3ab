package network;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import dramelio.newdfastapk.newguide.R;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * GET of the remote config, a JSON object at the URL in the setting config_url.
 */
public class ConfigRequest extends JsonObjectRequest {

    public ConfigRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, Guide_AppClass.instance.getString(R.string.config_url), null,
                listener, errorListener);
    }
}
