/*
 * Builds the intent that opens a URL kept in the preferences in Chrome's custom tab and starts it
 * from the given activity; it serves as the action a screen runs once the interstitial step is
 * over. Each instance reads one fixed key, "qurekalink2" unless a subclass passes another.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;

import ads.AdHelper;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;
import links.ChromeLinkHelper;
import links.ToolbarColorHelper;
import tabs.CustomTabsIntentHelper;

/**
 * Opens the link stored under "qurekalink2" in Chrome's custom tab.
 */
public class NativeCardAction implements AdHelper.ActionCallback {

    private final Activity activity;
    private final String linkKey;

    public NativeCardAction(Activity activity) {
        this(activity, "qurekalink2");
    }

    protected NativeCardAction(Activity activity, String linkKey) {
        this.activity = activity;
        this.linkKey = linkKey;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent("android.intent.action.VIEW");
        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(activity));
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        intent.setPackage("com.android.chrome");
        // A key missing from the preferences gives an empty URL, which the intent still carries.
        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, linkKey, "", intent);
        activity.startActivity(intent, null);
    }
}
