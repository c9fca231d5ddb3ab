/*
 * Shows a guide screen whose links, GIF images, last button and ad slots are switched on or off by
 * string flags in Guide_AppClass.prefs. onCreate binds the views, registers this activity as their
 * click listener and reads the flags isNative, isBanner, gif1, gif2 and isLastbtn in that order.
 * When AdHelper.adsEnabled is set, it loads native or banner ads through AdHelper. An accepted
 * click goes from onClick into pressedOnClick, which wraps the chosen link in an
 * AdHelper.ActionCallback and passes it to AdHelper.showInterstitialAd, so the link opens only
 * when that callback runs. The back button takes the same route, with finish as its action.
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

import ads.AdHelper;
import ads.AdManager;

import tabs.CustomTabsIntentHelper;
import links.ChromeLinkHelper;
import links.ToolbarColorHelper;

import pl.droidsonroids.gif.GifImageView;

public class SHActivity extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");
    public GifImageView gifImage1, gifImage2;
    public TextView lastButton;
    public CardView nativeCard;
    public MoPubView mopubAdView;
    public ImageView bottomBarImage;
    public NativeAdLayout fbAdPlaceholder;
    /**
     * Banner slot: these three layouts and mopubAdView are passed together to
     * AdHelper.loadBannerAd, and bannerAdsContainer is the outer view whose visibility the flags
     * set.
     */
    public LinearLayout bannerAdsLayout,bannerNativeAdFullView,bannerAdsContainer;

    /**
     * Native slot: nativeAdFullView, adsLayout and fbAdPlaceholder go to AdHelper.loadNativeAd,
     * while adsContainer is the outer view whose visibility the flags set.
     */
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public LinearLayout adsLayout;

    /**
     * Elapsed-realtime value of the last accepted click, shared by every clickable view here.
     * Starting at 0 lets the first click through once the device has been up for two seconds.
     */
    public long lastClickTime = 0;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the activity finishes only when AdHelper runs
        // this callback; until then back leaves the screen open.
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public final void onAction() {
                SHActivity.this.finish();
            }
        });
    }

    public void onClick(View view) {
        // Ignore clicks that follow the previous one within two seconds
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            // Only accepted clicks move the timestamp, so the window counts from the last click
            // that went through. With taps at 10000, 10500, 11000 and 12000 ms, only the first and
            // last pass, since 12000 - 10000 = 2000 meets the >= test.
            this.lastClickTime = SystemClock.elapsedRealtime();
            // The gate covers the whole activity, so a tap on one link also blocks a tap on a
            // different link for two seconds.
            pressedOnClick(view);
        }
    }

    /**
     * Maps a view id to a callback. The cases that break open their link through the shared
     * showInterstitialAd call. R.id.txt makes its own call and returns. Any other id does nothing.
     */
    public void pressedOnClick(View view) {
        // Assigned in every case that reaches the shared call; the default case returns first, so
        // the variable is never read unassigned.
        AdHelper.ActionCallback channelCallback;
        switch (view.getId()) {
            case R.id.cardNative:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Custom Tabs intent built by hand. The protocol needs the session extra
                        // key present, even with a null value. setPackage pins it to Chrome, so
                        // startActivity throws ActivityNotFoundException when that package is
                        // absent, and BaseActivity then opens the link in any browser.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SHActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The prefs key is what sets one view's link apart from another's:
                        // cardNative, gifImageView1 and txt pass qurekalink2, gifImageView2 passes
                        // qurekalink1 and imgBottombar passes qurekalink, each with an empty
                        // string as the third argument.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        // Runs only inside onAction, so nothing opens until AdHelper invokes the
                        // callback.
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.gifImageView1:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Same intent and key as cardNative, so both views open the same link.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SHActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.gifImageView2:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Differs from the other link cases only in its prefs key, qurekalink1.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SHActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.imgBottombar:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Uses the qurekalink key; this image is shown when isBanner is "False"
                        // and hidden when it is "True".
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SHActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.txt:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Same key as cardNative and gifImageView1; whether this button is visible
                        // follows isLastbtn.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SHActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                };
                // Returning here skips the shared showInterstitialAd call below, so only one ad path
                // runs for this view.
                AdHelper.showInterstitialAd(this, channelCallback);
                return;
            default:
                // An id with no case returns without an ad or a link, even though onClick has
                // already moved the click timestamp.
                return;
        }
        // Reached only by the break cases: cardNative, gifImageView1, gifImageView2 and
        // imgBottombar.
        AdHelper.showInterstitialAd(this, channelCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, because the views are looked up in this
        // layout.
        setContentView(R.layout.activity_s_h);
        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView) findViewById(R.id.mopubAdview);

        nativeCard = (CardView) findViewById(R.id.cardNative);
        // Listeners are set before the flags are read, so a view that a flag hides still keeps its
        // listener.
        nativeCard.setOnClickListener(this);
        bottomBarImage = (ImageView) findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);
        // Compared with equalsIgnoreCase, so "true" or "TRUE" also match. A missing key gives the
        // empty string, which matches neither branch and leaves the card and both ad containers at
        // their current visibility.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // With ads off, this branch still hides nativeCard, so the screen shows neither the
            // card nor a native ad.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsLayout, fbAdPlaceholder);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            // This path also loads a banner. If isBanner is "True" as well, loadBannerAd is called
            // a second time below for the same views.
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // The link card takes the place of the native ad, and both ad containers are hidden.
            nativeCard.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }
        // Evaluated after and apart from isNative, so its branches decide the final state of the
        // banner container. "False" here hides it even when the isNative block just showed it.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) {
            // The bottom bar image and the banner ad take turns: "True" hides the image, and
            // "False" shows it.
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                bannerAdsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsLayout, mopubAdView);
            } else {
                bannerAdsContainer.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) {
            bottomBarImage.setVisibility(View.VISIBLE);
            bannerAdsContainer.setVisibility(View.GONE);
        }
        gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        // The gif flags work the other way round: "false" shows the image and "true" hides it.
        // With gif1 set to "true", gifImageView1 is GONE and cannot be tapped; with any other
        // value it keeps its current visibility.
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
        lastButton = (TextView) (findViewById(R.id.txt));
        lastButton.setOnClickListener(this);
        // Same inverted sense as the gif flags, applied to the txt button.
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            lastButton.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            lastButton.setVisibility(View.GONE);
        }

        // Created last, after every view and flag has been set up; the instance is not kept in a
        // field.
        new AdManager(this);
    }

}
