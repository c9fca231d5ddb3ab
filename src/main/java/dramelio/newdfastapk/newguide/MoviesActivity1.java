/*
 * Shows a variant of the movie menu built on activity_movies1, where both category rows open
 * HollywoodActivity and tell it apart with an int extra named VALUE. When the screen is created,
 * string flags in Guide_AppClass.prefs decide whether the two native ad slots or the two fallback
 * cards are shown, and whether each GIF banner is visible. All clickable views share this activity
 * as listener: onClick allows one tap per two seconds, and pressedOnClick picks the action by view
 * id. Most actions, and back, run as callbacks of AdHelper.showInterstitialAd; the Hollywood row
 * starts its activity directly.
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

public class MoviesActivity1 extends BaseActivity implements View.OnClickListener {


    /**
     * Views for the first native ad slot, filled in onCreate and handed as a group to
     * AdHelper.loadNativeAd; only adsContainer has its visibility switched.
     */
    public LinearLayout lnrAds;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsContainer;
    public NativeAdLayout fbAdPlaceholder;


    /**
     * Views for the second native ad slot, with the same roles as the first.
     */
    public LinearLayout lnrAds1;
    public LinearLayout nativeAdFullView1;
    public LinearLayout adsContainer1;
    public NativeAdLayout fbAdPlaceholder1;


    public GifImageView gifView1;
    public GifImageView gifView2;
    /**
     * Cards that take the place of the ad slots when isNative reads "False", each opening an
     * external link when tapped.
     */
    public CardView cardNative, cardNative1;

    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * Time of the last click that got through, from SystemClock.elapsedRealtime; rejected clicks
     * do not move it.
     */
    public long lastClickTime = 0;

    @Override
    public final void onBackPressed() {
        // The screen closes only if AdHelper invokes the finish callback it is given.
        AdHelper.showInterstitialAd(this, this::finish);

    }

    @Override
    public void onClick(View v) {
        // ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Worked case: with the last accepted click at 5,000 ms, a tap at 6,999 ms gives 1,999 and
        // is ignored, while a tap at 7,000 ms gives exactly 2000, is not below the limit, and is
        // accepted.
        lastClickTime = SystemClock.elapsedRealtime();
        // Dispatch happens only after the timestamp is updated, so a slow handler cannot let a
        // quick second tap through.
        pressedOnClick(v);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity_movies1; all ids below must exist in that layout, or findViewById returns
        // null and the listener calls fail.
        setContentView(R.layout.activity_movies1);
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

        // An exact, case-insensitive match on "True" or "False" is required; an empty or unknown
        // value skips both branches and keeps the layout defaults.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            cardNative1.setVisibility(View.GONE);
            // adsEnabled is read once per slot, and both reads see the same static flag.
            if (AdHelper.adsEnabled) {     //ad enabled or not
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, lnrAds, fbAdPlaceholder);
            } else {
                adsContainer.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                adsContainer1.setVisibility(View.VISIBLE);
                // The second slot loads with its own four views, so the two ads fill separate
                // containers.
                AdHelper.loadNativeAd(this, nativeAdFullView1, lnrAds1, fbAdPlaceholder1);
            } else {
                adsContainer1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            // No native ad is requested in this branch; only the cards are left showing.
            cardNative.setVisibility(View.VISIBLE);
            cardNative1.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            adsContainer1.setVisibility(View.GONE);
        }
        // The created AdManager is not stored, so its effect is limited to what the constructor
        // does with this activity.
        new AdManager(this);

        gifView1 = findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);

        // "false" makes the banner visible and "true" hides it; these are the only two values
        // handled.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifView1.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifView1.setVisibility(View.GONE);
        }

        // The second banner follows the same rule from the "gif2" key.
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifView2.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifView2.setVisibility(View.GONE);
        }

        // The rows are wired to this activity and then identified in pressedOnClick by id alone.
        LinearLayout click_bollywood_layout = findViewById(R.id.click_bolly);
        click_bollywood_layout.setOnClickListener(this);

        LinearLayout click_hollywood_layout = findViewById(R.id.click_holly);
        click_hollywood_layout.setOnClickListener(this);
    }

    public void pressedOnClick(View v) {
        switch (v.getId()) {

            // This row opens HollywoodActivity with VALUE 1, after the interstitial callback runs.
            case R.id.click_bolly: {
                AdHelper.showInterstitialAd(this, () -> {
                    Intent detail = new Intent(MoviesActivity1.this, HollywoodActivity.class);
                    detail.putExtra("VALUE", 1);
                    startActivity(detail);
                });
                break;
            }
            case R.id.click_holly: {
                // This row also opens HollywoodActivity, but with VALUE 2, and starts it at once,
                // without going through AdHelper.
                Intent detail = new Intent(MoviesActivity1.this, HollywoodActivity.class);
                detail.putExtra("VALUE", 2);
                startActivity(detail);
                break;
            }

            case R.id.gifImageView1: {
                AdHelper.showInterstitialAd(this, () -> {
                    // VIEW intent with Custom Tabs extras set by raw string keys: a null session
                    // binder, a toolbar color and an instant-apps flag.
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity1.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // The intent is restricted to Chrome, and startActivity throws
                    // ActivityNotFoundException without Chrome, and BaseActivity then opens any browser.
                    open.setPackage("com.android.chrome");
                    // The link is taken from the "qurekalink2" pref, with "" as default, by
                    // ChromeLinkHelper.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", open);
                    startActivity(open, null);
                });
                break;
            }

            case R.id.gifImageView2: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity1.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    // This banner uses "qurekalink1", while cardNative1 below uses "qurekalink",
                    // so the second banner and the second card here point at different keys.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", open);
                    startActivity(open, null);
                });
                break;
            }

            case R.id.cardNative: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity1.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    // The first card shares the "qurekalink2" key with gifImageView1.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", open);
                    startActivity(open, null);
                });
                break;
            }

            case R.id.cardNative1: {
                AdHelper.showInterstitialAd(this, () -> {
                    final Intent open = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, open);
                    open.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MoviesActivity1.this));
                    open.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    open.setPackage("com.android.chrome");
                    // The second card reads "qurekalink"; the intent is otherwise identical to the
                    // banner cases.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", open);
                    startActivity(open, null);
                });
                break;
            }
        }
    }
}
