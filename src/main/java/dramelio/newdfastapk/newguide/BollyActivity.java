/*
 * Drives a screen laid out from activity_bolly in which string flags from Guide_AppClass.prefs
 * decide, once in onCreate, whether native and banner ad slots are filled through AdHelper or
 * whether a card, a bottom-bar image, two GIFs and a text button are shown in their place. Those
 * five views all report to onClick, which throttles taps to one per two seconds before
 * pressedOnClick picks a preference key from the view id. Each accepted tap, and the back key as
 * well, waits for an AdHelper.showInterstitialAd callback before it acts, either opening a custom
 * tab or finishing.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

import base.BaseActivity;

import tabs.CustomTabsIntentHelper;

import links.ChromeLinkHelper;
import links.ToolbarColorHelper;

import ads.AdHelper;
import ads.AdManager;

import pl.droidsonroids.gif.GifImageView;

public class BollyActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout adsLayout, nativeAdFullView, adsBox;
    public LinearLayout bannerAdsLayout, bannerNativeAdFullView, bannerAdsBox;
    public MoPubView mopubAdView;
    public NativeAdLayout fbAdPlaceholder;
    public GifImageView gifImage1,gifImage2;
    public TextView txtButton;
    public ImageView bottomBarImage;
    public CardView nativeCard;
    /**
     * Shared throttle mark for every clickable view; it holds the elapsedRealtime value of the
     * last tap that got through, starting at 0.
     */
    public long lastClickTime = 0;
    public static int accentColor = Color.parseColor("#D81B60");

    /**
     * finish runs only inside the callback, so back does nothing visible until AdHelper calls
     * onAction.
     */
    @Override
    public final void onBackPressed() {
        AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolly);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsBox = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsBox = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        // This activity is the listener for the card and, further down, for the bottom bar, both
        // GIFs and the text button, so each of them goes through the same throttle.
        nativeCard.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);
        // Only the case-insensitive texts true and false act; the empty default of a missing key,
        // or anything else, keeps the layout's visibility for the card and both ad boxes.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsBox.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(BollyActivity.this, nativeAdFullView, adsLayout, fbAdPlaceholder);
            } else {
                adsBox.setVisibility(View.GONE);
            }

            // The banner is loaded here whenever ads are enabled and isNative is true, whatever
            // isBanner says; the isBanner block below may then change the box again.
            if (AdHelper.adsEnabled) {
                bannerAdsBox.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(BollyActivity.this, bannerNativeAdFullView, bannerAdsLayout,mopubAdView);
            } else {
                bannerAdsBox.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            adsBox.setVisibility(View.GONE);
            bannerAdsBox.setVisibility(View.GONE);
        }

        // Runs second, so it overrides the banner box state set above. Example: isNative True and
        // isBanner False shows and loads the banner above, then hides the box here; if both are
        // True, loadBannerAd runs twice.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) {
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

            if (AdHelper.adsEnabled) {
                bannerAdsBox.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(BollyActivity.this, bannerNativeAdFullView, bannerAdsLayout,mopubAdView);
            } else {
                bannerAdsBox.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) {
            bottomBarImage.setVisibility(View.VISIBLE);
            bannerAdsBox.setVisibility(View.GONE);
        }

        // Created for this activity and not kept in any field, so no later code here can reach it.
        new AdManager(this);

        gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);


        // The flag works the other way round from its name's value: "false" shows the GIF and
        // "true" hides it, as with gif2 and isLastbtn.
        if(Guide_AppClass.prefs.getString("gif1","").equalsIgnoreCase("false"))
        {
            gifImage1.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString("gif1","").equalsIgnoreCase("true")) {
            gifImage1.setVisibility(View.GONE);
        }

        if(Guide_AppClass.prefs.getString("gif2","").equalsIgnoreCase("false"))
        {
            gifImage2.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString("gif2","").equalsIgnoreCase("true")) {
            gifImage2.setVisibility(View.GONE);
        }

        txtButton = findViewById(R.id.txt);

        txtButton.setOnClickListener(this);

        // The text button follows the same rule: "true" hides it, "false" shows it, and any other
        // value leaves it as laid out.
        if(Guide_AppClass.prefs.getString("isLastbtn","").equalsIgnoreCase("false"))
        {
            txtButton.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString("isLastbtn","").equalsIgnoreCase("true")) {
            txtButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000){
            return;
        }
        // Updated only for accepted taps. Example: accepted at 5000 ms, a tap at 6900 (1900 later)
        // is dropped and the mark stays at 5000, so one at 7050 (2050 later) is accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * Maps the view id to a preference key and defers the launch to the interstitial callback:
     * gifImageView1, txt and cardNative use "qurekalink2", gifImageView2 uses "qurekalink1" and
     * imgBottombar uses "qurekalink". Ids not listed fall through with no action.
     */
    public void pressedOnClick(View view) {
        switch (view.getId()) {
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // The intent starts with no URI; ChromeLinkHelper.setLinkData receives it
                        // with a preference key before the launch.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Under the Custom Tabs protocol, a session extra, even with a null
                        // binder, is what marks this VIEW intent as a custom tab.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(BollyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Resolution is limited to the Chrome package, so no other browser or
                        // chooser is used.
                        intent.setPackage("com.android.chrome");


                        // The helper receives the prefs object when the callback runs, so a
                        // changed link value is seen on the next tap without recreating the
                        // activity.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);

                        // Passing null as the options bundle launches the same way as
                        // startActivity(intent).
                        BollyActivity.this.startActivity(intent, null);
                    }
                });
                break;
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(BollyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");


                        // gifImageView2 is the only view here that reads "qurekalink1".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", intent);

                        BollyActivity.this.startActivity(intent, null);
                    }
                });
                break;

            case R.id.txt:
                AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(BollyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");


                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);

                        BollyActivity.this.startActivity(intent, null);
                    }
                });
                break;
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(BollyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");


                        // Only the bottom-bar image uses "qurekalink", the key ActivityThanks also
                        // reads for its card.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);

                        BollyActivity.this.startActivity(intent, null);
                    }
                });
                break;

            // The card is shown only when isNative is false; its tap opens the same "qurekalink2"
            // link as gifImageView1 and the text button.
            case R.id.cardNative:
                AdHelper.showInterstitialAd(BollyActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(BollyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");


                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);

                        BollyActivity.this.startActivity(intent, null);
                    }
                });
                break;
        }
    }
}
