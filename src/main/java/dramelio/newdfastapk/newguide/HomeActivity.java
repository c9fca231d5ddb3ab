/*
 * Screen reached from MainActivity's start button. It lays out ad slots and promo views from
 * string flags in the static Guide_AppClass.prefs, then sends every click through one debounced
 * handler. onCreate reads the isNative, isBanner, gif1 and gif2 flags in that order, so a later
 * block can override a visibility an earlier one set. onClick drops rapid repeats and hands the
 * view to pressedOnClick. pressedOnClick asks AdHelper for an interstitial and does the real work,
 * opening StartActivity or a link intent, only inside the ActionCallback. Back press goes through
 * the same callback pattern before finishing.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed once when the class loads and shared by every instance, since the field is static.
     */
    public static int accentColor = Color.parseColor("#D81B60");

    /**
     * Native ad slot: adsLayout is the wrapper whose visibility onCreate toggles, and the other
     * views are handed to AdHelper.loadNativeAd.
     */
    public LinearLayout adsContainer;    //FB Native

    public LinearLayout nativeAdFullView, adsLayout;

    public NativeAdLayout fbAdPlaceholder;

    /**
     * Banner slot counterparts: the inner views go to AdHelper.loadBannerAd, and adsLayoutBanner
     * is the wrapper that onCreate shows or hides.
     */
    public LinearLayout adsContainerBanner;    //Mopub Banner

    public LinearLayout nativeAdFullViewBanner, adsLayoutBanner;

    public MoPubView mopubAdView;

    /**
     * Promo GIFs and the bottom image. Each one opens a link intent once the interstitial callback
     * runs.
     */
    public GifImageView gifView1, gifView2;

    public ImageView bottomBarImage;

    /**
     * Elapsed-realtime stamp of the last accepted click. Dropped clicks leave it unchanged.
     */
    public long lastClickTime = 0;

    /**
     * House promo card, shown instead of the native ad slot when isNative reads "False".
     */
    public CardView cardNative;

    @Override
    public final void onBackPressed() {
        // The screen closes only from the ad callback. super.onBackPressed is never called, so if
        // onAction never fires the screen stays open.
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public final void onAction() {
                HomeActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Only accepted clicks move the window. Example: if a click is accepted at 10,000 ms, a
        // tap at 11,500 ms is dropped (1,500 < 2,000), and a tap at 12,100 ms passes because the
        // gap is still measured from 10,000.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which search this content view.
        setContentView(R.layout.activity_home);
        adsContainer = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsLayout = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        adsContainerBanner = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        nativeAdFullViewBanner = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        adsLayoutBanner = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        cardNative = (CardView) findViewById(R.id.cardNative);
        cardNative.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // Flags compare case-insensitively, so "TRUE" or "true" also match. A missing key reads as
        // "" and matches neither branch, so the card and ad wrappers keep the visibility from the
        // layout file. "True" swaps the house card for the native ad and also starts a banner load
        // here.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(HomeActivity.this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            // If isBanner is also "True", the block below calls loadBannerAd again for the same
            // views.
            if (AdHelper.adsEnabled) {
                adsLayoutBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(HomeActivity.this, nativeAdFullViewBanner, adsContainerBanner, mopubAdView);
            } else {
                adsLayoutBanner.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // "False" shows the house card and hides both ad wrappers, including the banner one,
            // which the isBanner block below may not touch.
            cardNative.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayoutBanner.setVisibility(View.GONE);

        }
        // This block runs after the isNative one and sets the banner layout again, so its outcome wins
        // when both flags are "True". Its "False" branch only shows the bottom image and leaves
        // the ad layouts as the isNative block set them. MainActivity hides its banner layout there
        // instead.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) { //Bottom Banner

            // A "True" banner flag hides the bottom promo image. When ads are enabled it also
            // shows the banner slot and loads it.
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsLayoutBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(HomeActivity.this, nativeAdFullViewBanner, adsContainerBanner, mopubAdView);
            } else {
                adsLayoutBanner.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) { //Bottom Banner
            bottomBarImage.setVisibility(View.VISIBLE);

        }

        gifView1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);

        // GIF flags read inverted: "false" shows the view and "true" hides it. Any other value,
        // including a missing key, keeps the layout's visibility.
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
        // The new AdManager is not stored, so anything it does happens inside its constructor. The
        // start button gets its listener right after.
        new AdManager(HomeActivity.this);
        ((Button) findViewById(R.id.btnStart)).setOnClickListener(this);

    }

    // Click Event
    public void pressedOnClick(View v) {
        // Each case returns at once. The actual navigation happens only in onAction, after the
        // ad helper calls back.
        switch (v.getId()) {
            // Opens StartActivity, the next screen, once the interstitial step calls back.
            case R.id.btnStart:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, StartActivity.class));
                    }
                });
                return;
            // cardNative and gifImageView1 read their link through key "qurekalink2", while
            // imgBottombar and gifImageView2 use "qurekalink". Apart from that key, all four link
            // cases build the same intent.
            case R.id.cardNative:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        // Under the Custom Tabs protocol, the session extra marks the VIEW intent
                        // as a custom tab request, and the null binder ties it to no session.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HomeActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // setPackage limits resolution to that one browser package, so no app
                        // chooser is offered.
                        customTabIntent.setPackage("com.android.chrome");
                        // ChromeLinkHelper gets the prefs, the key, an empty default and the
                        // intent, which is started on the next line.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", customTabIntent);
                        HomeActivity.this.startActivity(customTabIntent, null);

                    }
                });
                return;
            // Same intent as the card case, but with key "qurekalink".
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HomeActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", customTabIntent);
                        HomeActivity.this.startActivity(customTabIntent, null);

                    }
                });
                return;
            // Same intent and key as the card case.
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HomeActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", customTabIntent);
                        HomeActivity.this.startActivity(customTabIntent, null);

                    }
                });
                return;
            // Same intent and key as the imgBottombar case.
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HomeActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", customTabIntent);
                        HomeActivity.this.startActivity(customTabIntent, null);
                    }
                });
                return;
        }
    }
    // End Click Event

}
