/*
 * Builds a screen whose content is set by string flags in Guide_AppClass.prefs. The flags decide
 * which of a promo card, a bottom bar image, a native ad slot, a banner slot, two GIF images and a
 * text button are visible. The isNative block runs first and the isBanner block second, and both
 * act on the banner layout, so that order decides the banner's final state. Taps pass through the
 * two-second debounce in onClick and then to pressedOnClick. There each case shows an interstitial
 * through AdHelper and, in its callback, opens a link in a custom tab built with identical extras.
 * The cases differ only in which preference key supplies the link.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * This activity listens for the card, the bottom bar, both GIFs and the text button. No case moves
 * to another activity; every case opens a browser link.
 */
public class WWeActivity extends BaseActivity implements View.OnClickListener {

    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Native ad slot: adsLayout is toggled, and the other two views plus fbAdPlaceholder are
     * filled by loadNativeAd.
     */
    public LinearLayout adsContainer, nativeAdFullView, adsLayout;
    /**
     * Banner slot: bannerAdsLayout is toggled, and the other two views plus mopubAdView are passed
     * to loadBannerAd.
     */
    public LinearLayout bannerAdsContainer, bannerNativeAdFullView, bannerAdsLayout;
    public MoPubView mopubAdView;
    public NativeAdLayout fbAdPlaceholder;
    /**
     * Shown in place of the native ad slot when isNative is False.
     */
    public CardView nativeCard;
    /**
     * Text button whose visibility follows isLastbtn, with the same inverted sense as the GIF
     * flags.
     */
    public TextView lastButton;
    /**
     * Shown in place of the banner when isBanner is False.
     */
    public ImageView bottomBarImage;
    public GifImageView gifView1, gifView2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_we);

        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);

        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);


        String Nativeenable = Guide_AppClass.prefs.getString("isNative", "");

        // The match is case-insensitive. A missing key yields the empty default, which matches
        // neither branch and leaves the layout-file visibility in place.
        if (Nativeenable.equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);

            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            // With isNative True, the banner is also loaded here and not only under isBanner.
            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // False shows the card and hides both ad layouts, though the isBanner block below can
            // still bring the banner back.
            nativeCard.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);
        }

        // This block runs after the isNative block, so its result wins for the banner: "False"
        // hides the banner layout that isNative "True" has just made visible. When both flags are
        // "True", loadBannerAd runs twice on the same views.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) {
            bottomBarImage.setVisibility(View.GONE);

            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) {
            // Worked case with ads enabled, isNative True and isBanner False: the native slot
            // shows, the banner is loaded and then hidden here, and the bottom image appears in
            // its place.
            bottomBarImage.setVisibility(View.VISIBLE);
            bannerAdsLayout.setVisibility(View.GONE);
        }

        // The new instance is not stored, so its only effect is whatever its constructor does with
        // this activity.
        new AdManager(this);

        gifView1 = findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);

        // The sense is inverted: false shows the image and true hides it. Other values keep the
        // layout-file visibility.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifView1.setVisibility(View.VISIBLE);

        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifView1.setVisibility(View.GONE);
        }
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifView2.setVisibility(View.VISIBLE);

        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifView2.setVisibility(View.GONE);
        }

        lastButton = findViewById(R.id.txt);
        lastButton.setOnClickListener(this);

        // Same inverted sense: false shows the text button and true hides it.
        if (Guide_AppClass.prefs.getString("isLastbtn","").equalsIgnoreCase("false")) {
            lastButton.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            lastButton.setVisibility(View.GONE);
        }

    }

    /**
     * Same two-second debounce as the home screen. It is an instance field, so each new activity
     * starts a fresh window at 0 and its first click is accepted.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * Dispatches on the clicked view's id. An id with no case, such as an unlisted view, does
     * nothing.
     */
    public void pressedOnClick(View view) {


        switch (view.getId()) {
            case R.id.cardNative:
                AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // The intent is built by hand with a null session binder and a pinned
                        // package. startActivity throws ActivityNotFoundException if that package
                        // is not installed, and BaseActivity then opens any browser. The link is
                        // opened only when the interstitial calls
                        // onAction.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(WWeActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink2";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs, variableName, defaultValue, intent);
                        startActivity(intent, null);
                    }
                });
                break;

            // Reads the same key as the card, so both taps lead to the same link.
            case R.id.txt:
                // The link opens only when the interstitial's callback fires.
                AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(WWeActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink2";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs, variableName, defaultValue, intent);
                        startActivity(intent, null);
                    }
                });
                break;

            // The first GIF uses the same key as the card and the text button, so these three taps
            // share one link.
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(WWeActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink2";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs, variableName, defaultValue, intent);
                        startActivity(intent, null);
                    }
                });
                break;

            // The bottom bar reads a different key from the card, and the second GIF reads a
            // third, so three distinct links can be opened from this screen.
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(WWeActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs, variableName, defaultValue, intent);
                        startActivity(intent, null);
                    }
                });
                break;


            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(WWeActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink1";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs, variableName, defaultValue, intent);
                        startActivity(intent, null);
                    }
                });
                break;
        }
    }

    /**
     * super.onBackPressed is not called, so the screen closes only when the interstitial invokes
     * onAction and finish runs.
     */
    @Override
    public final void onBackPressed() {
        AdHelper.showInterstitialAd(WWeActivity.this, new AdHelper.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }
}
