/*
 * Shows a movie menu screen. When the screen is created, string values in Guide_AppClass.prefs
 * switch its two native ad slots, two fallback cards and two GIF banners on or off. Every
 * clickable view uses this activity as its listener, so all taps pass through onClick, which drops
 * repeats within two seconds and hands the view to pressedOnClick. Each tap path, and the back
 * button, goes through AdHelper.showInterstitialAd with the follow-up action as a callback, so
 * when navigation happens is left to that helper. Link targets for the banners and cards come from
 * preference keys read by ChromeLinkHelper.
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

import tabs.CustomTabsIntentHelper;
import links.ChromeLinkHelper;
import links.ToolbarColorHelper;
import ads.AdHelper;
import ads.AdManager;

import pl.droidsonroids.gif.GifImageView;

public class MoviesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * First native ad slot: these four views are looked up in onCreate and passed together to
     * AdHelper.loadNativeAd, and adsContainer is the one whose visibility is toggled.
     */
    public LinearLayout lnrAds;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;


    /**
     * Second native ad slot, with the same roles as the first but its own views, loaded by a
     * separate call.
     */
    public LinearLayout lnrAds1;
    public LinearLayout nativeAdFullView1;
    public LinearLayout adsContainer1;
    public NativeAdLayout fbAdPlaceholder1;


    public GifImageView gifView1;
    public GifImageView gifView2;
    /**
     * Fallback cards shown in place of the ad slots when isNative is "False"; tapping one opens a
     * link instead of navigating inside the app.
     */
    public CardView cardNative, cardNative1;

    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Elapsed-realtime timestamp in milliseconds of the last accepted click; it starts at 0 and
     * changes only when a click passes the two-second check.
     */
    public long lastClickTime = 0;

    @Override
    public final void onBackPressed() {
        // finish is passed as the callback rather than called here, so whether and when the screen
        // closes depends on AdHelper running that callback.
        AdHelper.showInterstitialAd(this, this::finish);
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Example: an accepted click at 10,000 ms followed by one at 11,500 ms gives 1,500 < 2000,
        // so the second is dropped without updating this field; a third at 12,100 ms is then
        // measured against 10,000 and accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        // Only clicks that pass the throttle reach the dispatch by view id.
        pressedOnClick(v);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; otherwise the lookups return null
        // and the setOnClickListener calls throw.
        setContentView(R.layout.activity_movies);
        //Installation of ads
        lnrAds = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullView = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
        lnrAds1 = (LinearLayout) findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = (LinearLayout) findViewById(R.id.ll_nativeadfullview1);
        adsContainer1 = (LinearLayout) findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder1);
        cardNative = findViewById(R.id.cardNative);
        cardNative1 = findViewById(R.id.cardNative1);
        cardNative.setOnClickListener(this);
        cardNative1.setOnClickListener(this);

        // The pref is compared case-insensitively. A missing key reads as the empty string,
        // matches neither branch, and leaves cards and ad containers with the visibility the
        // layout gives them.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            cardNative1.setVisibility(View.GONE);
            // Both slots test the same AdHelper.adsEnabled flag, so they are either both shown and
            // loaded or both hidden.
            if (AdHelper.adsEnabled) {     //ad enabled or not
                adsContainer.setVisibility(View.VISIBLE);
                // The container is already visible when the load call starts, so the slot is on
                // screen while the ad loads.
                AdHelper.loadNativeAd(this, nativeAdFullView, lnrAds, fbAdPlaceholder);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                adsContainer1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, lnrAds1, fbAdPlaceholder1);
            } else {
                adsContainer1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // Cards replace the ads here: both ad containers are hidden and no native ad load is
            // started.
            cardNative.setVisibility(View.VISIBLE);
            cardNative1.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            adsContainer1.setVisibility(View.GONE);
        }
        // No reference to the AdManager is kept, so only what its constructor does takes effect.
        new AdManager(this);

        gifView1 = findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);

        // The mapping is inverted: "false" shows the GIF and "true" hides it. Any other value,
        // including a missing key, leaves the layout's visibility unchanged.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifView1.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifView1.setVisibility(View.GONE);
        }

        // Same rule for the second banner under its own key, checked independently of the first.
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifView2.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifView2.setVisibility(View.GONE);
        }

        // Both category rows are kept only as locals because pressedOnClick tells them apart by
        // v.getId(), not by reference.
        LinearLayout click_bollywood_layout = findViewById(R.id.click_bolly);
        click_bollywood_layout.setOnClickListener(this);

        LinearLayout click_hollywood_layout = findViewById(R.id.click_holly);
        click_hollywood_layout.setOnClickListener(this);

    }

    public void pressedOnClick(View v) {
        // An id not listed here matches no case and does nothing, though the tap still reset the
        // two-second throttle in onClick.
        switch (v.getId()) {
            case R.id.click_bolly: {
                // The activity start is wrapped in a callback, so AdHelper decides when, or
                // whether, the category screen opens.
                AdHelper.showInterstitialAd(this, () -> {
                    Intent detail = new Intent(MoviesActivity.this, BollyActivity.class);
                    startActivity(detail);
                });
                break;
            }
            case R.id.click_holly: {
                AdHelper.showInterstitialAd(this, () -> {
                    Intent detail = new Intent(MoviesActivity.this, HollyActivity.class);
                    startActivity(detail);
                });
                break;
            }
            case R.id.gifImageView1: {
                AdHelper.showInterstitialAd(this, () -> {
                    // Builds a plain VIEW intent that carries Custom Tabs extras by their string
                    // keys: a null session binder, a toolbar color from ToolbarColorHelper, and an
                    // instant-apps flag.
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // The intent is pinned to Chrome. Without Chrome installed, startActivity
                    // throws ActivityNotFoundException, and BaseActivity then opens any browser.
                    open.setPackage("com.android.chrome");
                    // The link comes from the "qurekalink2" pref with "" as default. Banners and
                    // cards share keys: gifImageView1 and cardNative use qurekalink2, and
                    // gifImageView2 and cardNative1 use qurekalink.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", open);
                    startActivity(open, null);
                });
                break;
            }
            case R.id.gifImageView2: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", open);
                    startActivity(open, null);
                });
                break;
            }
            // Same intent as the banner cases; the cards can only be tapped when isNative was
            // "False" and they were made visible.
            case R.id.cardNative: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", open);
                    startActivity(open, null);
                });
                break;
            }
            case R.id.cardNative1: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", open);
                    startActivity(open, null);
                });
                break;
            }
        }
    }
}
