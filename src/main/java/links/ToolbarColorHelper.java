package links;

import android.content.Context;

import dramelio.newdfastapk.newguide.R;

/**
 * The colour of the custom tab's toolbar.
 */
public class ToolbarColorHelper {

    public static int getToolbarColor(Context context) {
        return context.getColor(R.color.colorAccent);
    }
}
