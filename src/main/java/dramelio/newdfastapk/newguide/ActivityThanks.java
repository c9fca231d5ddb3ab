/*
 * Shows a closing screen whose content depends on the "isNative" preference in
 * Guide_AppClass.prefs: either an ad container filled by AdHelper.loadNativeAd, or a tappable
 * card. A tap on the card goes to AdHelper.showInterstitialAd, and only the callback passed to it
 * builds and starts a VIEW intent for the link stored under "qurekalink". Back presses are
 * swallowed, so btn_yes, which calls finishAffinity, is the screen's own way out.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

import base.BaseActivity;

import tabs.CustomTabsIntentHelper;

import links.ChromeLinkHelper;
import links.ToolbarColorHelper;

import ads.AdHelper;

public class ActivityThanks extends BaseActivity {

    public LinearLayout adsLayout, nativeAdFullView, adsBox;
    public CardView nativeCard;
    public NativeAdLayout fbAdPlaceholder;

    /**
     * Empty override with no call to super, so pressing back leaves the activity where it is.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsBox = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        nativeCard = findViewById(R.id.cardNative);

        // Matched case-insensitively, so "true" or "TRUE" count too; a missing key reads as the
        // empty default and, like any text other than true or false, leaves every view at the
        // visibility the layout gives it.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            this.fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // The native ad is requested only if AdHelper.adsEnabled is set at this moment;
            // otherwise the ad box is hidden while the card stays hidden as well.
            if (AdHelper.adsEnabled) {
                this.adsBox.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(ActivityThanks.this, this.nativeAdFullView, this.adsLayout, this.fbAdPlaceholder);
            } else {
                this.adsBox.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            this.adsBox.setVisibility(View.GONE);
        }

        findViewById(R.id.cardNative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitialAd(ActivityThanks.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // Open the configured link in a Chrome custom tab
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Adding the session key, even with a null binder, is how the Custom Tabs
                        // protocol marks a VIEW intent as a custom tab request.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(ActivityThanks.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        ActivityThanks.this.startActivity(intent, null);
                    }
                });
            }
        });
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and the activities below it in the task that share its
                // affinity, not just this screen.
                finishAffinity();
            }
        });
    }


}
