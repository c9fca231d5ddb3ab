/*
 * Shows a sports screen with two link cards, two GIF links and four channel entries, plus two
 * native ad slots controlled by string flags in Guide_AppClass.prefs. onCreate binds the views,
 * registers this activity as their click listener and applies the isNative, gif1 and gif2 flags,
 * loading ads through AdHelper only when AdHelper.adsEnabled is set. Each accepted click builds an
 * AdHelper.ActionCallback and passes it to AdHelper.showInterstitialAd. Link views open a Chrome
 * Custom Tab from a prefs key, and channel views start CricketActivity with an int extra JACK from
 * 5 to 8. Back also waits on that call before finishing.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

import base.BaseActivity;

import ads.AdHelper;
import ads.AdManager;

import tabs.CustomTabsIntentHelper;
import links.ChromeLinkHelper;
import links.ToolbarColorHelper;

import pl.droidsonroids.gif.GifImageView;

public class SportActivity extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");
    public GifImageView gifImage1;
    public GifImageView gifImage2;
    public CardView nativeCard;
    public CardView nativeCard1;

    /**
     * Two parallel native slots: fields without a suffix belong to the first, and fields ending in
     * 1 to the second. Each slot's layouts and placeholder go to their own AdHelper.loadNativeAd
     * call.
     */
    public NativeAdLayout fbAdPlaceholder,fbAdPlaceholder1;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer,adsContainer1;
    public LinearLayout adsLayout,adsLayout1;
    public LinearLayout nativeAdFullView1;

    /**
     * Time of the last accepted click, shared by every clickable view here, so one two-second
     * window covers them all.
     */
    public long lastClickTime = 0;

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the screen closes only when AdHelper runs this
        // callback.
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public final void onAction() {
                SportActivity.this.finish();
            }
        });
    }

    public void onClick(View view) {
        // Ignore clicks that follow the previous one within two seconds
        if (SystemClock.elapsedRealtime() - this.lastClickTime >= 2000) {
            // Only accepted clicks reset the window. Taps at 5000, 6900 and 7000 ms let through
            // 5000 and 7000, because 7000 - 5000 = 2000 meets the >= test while 6900 - 5000 does
            // not.
            this.lastClickTime = SystemClock.elapsedRealtime();
            pressedOnClick(view);
        }
    }

    /**
     * Link cases break to the shared showInterstitialAd call. Channel cases make their own call
     * and return. Unknown ids do nothing.
     */
    public void pressedOnClick(View view) {
        // Assigned in every case that reaches the shared call; the default case returns before it.
        AdHelper.ActionCallback channelCallback;
        switch (view.getId()) {
            case R.id.cardNative:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        // Custom Tabs intent built by hand. The session extra key must be present
                        // even with a null value. Pinned to Chrome, so startActivity throws
                        // ActivityNotFoundException without it, and BaseActivity then opens any browser.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SportActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Link keys by view: cardNative and gifImageView1 use qurekalink2, while
                        // cardNative1 and gifImageView2 use qurekalink.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.cardNative1:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SportActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same intent as cardNative except for the prefs key, qurekalink.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.channel1:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        // The JACK value is the only thing that differs between the four channel
                        // cases: channel1 to channel4 pass 5, 6, 7 and 8.
                        intent.putExtra("JACK", 5);
                        // An explicit intent to an activity in this app, with none of the Custom
                        // Tabs extras or the Chrome package the link cases set.
                        startActivity(intent);
                    }
                };
                // Returning here skips the shared call, so only one ad path runs per click.
                AdHelper.showInterstitialAd(this, channelCallback);
                return;
            case R.id.channel2:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 6);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitialAd(this, channelCallback);
                return;
            case R.id.channel3:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 7);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitialAd(this, channelCallback);
                return;
            case R.id.channel4:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent(SportActivity.this, CricketActivity.class);
                        intent.putExtra("JACK", 8);
                        startActivity(intent);
                    }
                };
                AdHelper.showInterstitialAd(this, channelCallback);
                return;
            case R.id.gifImageView1:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SportActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same intent and key as cardNative.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            case R.id.gifImageView2:
                channelCallback = new AdHelper.ActionCallback() {
                    @Override
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(SportActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same key as cardNative1.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                };
                break;
            default:
                // An id with no case returns without an ad or an action, though onClick has
                // already moved the timestamp.
                return;
        }
        // Reached only by the four link cases: cardNative, cardNative1, gifImageView1 and
        // gifImageView2.
        AdHelper.showInterstitialAd(this, channelCallback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_sport);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);

        // The second slot has the same structure as the first, with ids ending in 1.
        adsLayout1 = (LinearLayout) findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = (LinearLayout) findViewById(R.id.ll_nativeadfullview1);
        adsContainer1 = (LinearLayout) findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder1);

        this.nativeCard = (CardView) findViewById(R.id.cardNative);
        this.nativeCard.setOnClickListener(this);
        this.nativeCard1 = (CardView) findViewById(R.id.cardNative1);
        this.nativeCard1.setOnClickListener(this);

        // equalsIgnoreCase lets "true" and "TRUE" match too. A missing key gives the empty string,
        // which matches neither branch and leaves the cards and containers at their current
        // visibility.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            nativeCard1.setVisibility(View.GONE);
            // With ads off, both cards stay hidden as well, so the screen shows neither the cards
            // nor native ads.
            if (AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsLayout, fbAdPlaceholder);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                adsContainer1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, adsLayout1, fbAdPlaceholder1);
            } else {
                adsContainer1.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // Both link cards take the place of the two native slots, and both ad containers are
            // hidden.
            nativeCard.setVisibility(View.VISIBLE);
            nativeCard1.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            adsContainer1.setVisibility(View.GONE);
        }

        this.gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        this.gifImage1.setOnClickListener(this);
        this.gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        this.gifImage2.setOnClickListener(this);
        // Inverted sense: "false" shows the GIF and "true" hides it; any other value leaves it as
        // it is.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            this.gifImage1.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            this.gifImage1.setVisibility(View.GONE);
        }
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            this.gifImage2.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            this.gifImage2.setVisibility(View.GONE);
        }
        ((LinearLayout) findViewById(R.id.channel1)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.channel2)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.channel3)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.channel4)).setOnClickListener(this);

        // Created last, after every view and flag has been set up; the instance is not kept in a
        // field.
        new AdManager(this);
    }
}
