/*
 * Builds a guide screen whose clickable views each run an interstitial step from AdHelper and then
 * open a stored link in a Chrome custom tab. onCreate binds the views, makes this activity their
 * shared click listener, and sets visibility from flags, loading native and banner ads only while
 * AdHelper.adsEnabled is set. Each click first passes through onClick, which drops any that arrive
 * too soon after the last accepted one. pressedOnClick then picks the link key by view id. The
 * back key also goes through the ad step before the activity finishes.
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

/**
 * Guide screen where a card, two GIFs, a text button and a bottom bar each open a stored link in a
 * Chrome custom tab after an AdHelper step. String flags in Guide_AppClass.prefs decide
 * which of these views and ad areas show.
 */
public class HollyActivity extends BaseActivity implements View.OnClickListener {
    public static int themeColor = Color.parseColor("#D81B60");
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    public TextView textLast;
    public ImageView bottomBarImage;
    public CardView nativeCard;
    public LinearLayout adsContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout bannerAdsContainer;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout adsLayout;
    public LinearLayout bannerAdsLayout;
    public MoPubView mopubAdView;
    public NativeAdLayout fbAdPlaceholder;

    // ignore clicks that come within 2 seconds of the previous one
    public long lastClickTime = 0;


    /**
     * Back does not finish directly: finish is handed to AdHelper as the callback, so the activity
     * closes only when that step invokes it.
     */
    @Override
    public final void onBackPressed() {
        AdHelper.showInterstitialAd(this, this::finish);
    }

    @Override
    public void onClick(View v) {
        // All registered views share this one timestamp. With an accepted click at 10,000 ms, a
        // click at 11,500 (1,500 elapsed) is dropped and leaves lastClickTime unchanged, and a
        // click at 12,100 (2,100 elapsed) is accepted. elapsedRealtime is monotonic and keeps
        // counting in deep sleep, so wall-clock changes cannot shift the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise return null
        // and fail at the first setOnClickListener.
        setContentView(R.layout.activity_holly);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        // The card and bottom bar share this activity as listener, as the GIFs and text view do
        // later; pressedOnClick tells them apart by id.
        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);


        // Flags are compared case-insensitively, so "true" and "TRUE" also match. A missing key
        // reads as "", matches neither branch and leaves the views as the layout inflates them.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // adsEnabled is read at each check, so both ad areas follow its value at this moment;
            // when it is false they are hidden and no load is requested.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                // If isBanner is also "True" and ads are enabled, the next block requests
                // loadBannerAd again for the same views.
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);
        }

        // This block runs after the isNative one and sets the banner layout again, so its result
        // wins there. E.g. isNative "True" with isBanner "False" ends with the native ad layout
        // shown and the banner hidden.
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
            bottomBarImage.setVisibility(View.VISIBLE);
            bannerAdsLayout.setVisibility(View.GONE);
        }
        // The new instance is not kept, so anything it does comes from its constructor, which runs
        // after the ad loads above have been requested.
        new AdManager(HollyActivity.this);

        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        // These flags work the opposite way to isNative and isBanner: "false" shows the view and
        // "true" hides it. Any other value, including a missing key, keeps the layout's
        // visibility.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifImage1.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifImage1.setVisibility(View.GONE);
        }
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifImage2.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifImage2.setVisibility(View.GONE);
        }
        // Bound to R.id.txt, which must match the case label in pressedOnClick for taps on this
        // view to be handled.
        textLast = findViewById(R.id.txt);
        textLast.setOnClickListener(this);
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            textLast.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            textLast.setVisibility(View.GONE);
        }
    }

    /**
     * Each case defers all its work to the AdHelper callback, so the tab opens only if that step
     * calls back. The case labels need R.id values to be compile-time constants, which holds in an
     * application module. Ids without a case are ignored.
     */
    public void pressedOnClick(View v) {
        switch (v.getId()) {

            case R.id.cardNative:
                // The intent is built inside the callback, which may run after onClick returns, so
                // the activity is passed as HollyActivity.this.
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Custom Tabs treats a VIEW intent as a tab request when the session extra key
                    // is present; a null binder binds no session.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    // The toolbar colour extra is an int that ToolbarColorHelper derives from this
                    // activity.
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollyActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package sends the intent only to Chrome, and startActivity
                    // throws ActivityNotFoundException without it, and BaseActivity then opens any browser.
                    intent.setPackage("com.android.chrome");
                    // The link is read from prefs under this key at click time, not in onCreate,
                    // so a later change to the pref applies to the next click.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                    // A null options bundle behaves like plain startActivity(intent).
                    startActivity(intent, null);
                });
                break;

            // The first GIF opens the same link key as the card and the text view.
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollyActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollyActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // The second GIF is the only view that reads this key.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.txt:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollyActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollyActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // The bottom bar reads a key that no other view uses.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                    startActivity(intent, null);
                });
                break;
        }
    }
}
