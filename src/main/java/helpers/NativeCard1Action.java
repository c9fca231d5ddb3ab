package helpers;

import android.app.Activity;

/**
 * Opens the link stored under "qurekalink" in Chrome's custom tab.
 */
public class NativeCard1Action extends NativeCardAction {

    public NativeCard1Action(Activity activity) {
        super(activity, "qurekalink");
    }
}
