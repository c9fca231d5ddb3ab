/*
 * Sets up a guide screen from string flags stored in Guide_AppClass.prefs: isNative and isBanner
 * choose between ad rows and the card and bottom image, gif1, gif2 and isLastbtn show or hide the
 * GIFs and the text view, and AdHelper loads native and banner ads when adsEnabled is true. Every
 * tap goes through onClick, which ignores repeats inside 2000 ms, and then pressedOnClick, which
 * wraps a Chrome Custom Tabs launch for a per-view prefs key in a callback for
 * AdHelper.showInterstitialAd. Back presses hand finish() to that same method. onCreate fills the
 * view fields that the flag checks and click handling rely on.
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

import links.ChromeLinkHelper;
import links.ToolbarColorHelper;

import tabs.CustomTabsIntentHelper;

import pl.droidsonroids.gif.GifImageView;

public class NetflisActivity extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");
    public GifImageView gifImageView1;

    public GifImageView gifImageView2;
    public LinearLayout lnrAds;
    public LinearLayout llNativeAdFullView;
    public LinearLayout llAds;
    public NativeAdLayout fbAdPlaceholder;
    public LinearLayout lnrAdsBanner;
    public LinearLayout llNativeAdFullViewBanner;
    public LinearLayout llAdsBanner;
    public MoPubView mopubAdView;
    public ImageView imgBottombar;

    public CardView cardNative;


    public TextView txt;
    /**
     * Milliseconds of elapsedRealtime at the last tap that got through; the initial 0 means the
     * first tap passes as long as the device has been up over two seconds.
     */
    public long lastClickTime = 0;

    /**
     * finish() is reached only through the callback given to showInterstitialAd. Back never closes the
     * screen directly.
     */
    @Override
    public final void onBackPressed() {
        AdHelper.showInterstitialAd(this, () -> finish());
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000){
            return;
        }
        // A dropped tap leaves this value alone, so after an accepted tap at 5000 ms, a tap at
        // 6900 is ignored (1900 < 2000) and one at 7000 acts, since exactly 2000 is not less than
        // 2000.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflating the layout first is what lets the findViewById calls below return these views.
        setContentView(R.layout.activity_netflis);
        lnrAds = findViewById(R.id.lnr_ads);
        llNativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        llAds = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        lnrAdsBanner = findViewById(R.id.lnr_adsBanner);
        llNativeAdFullViewBanner = findViewById(R.id.ll_nativeadfullviewBanner);
        llAdsBanner = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);


        cardNative = findViewById(R.id.cardNative);
        cardNative.setOnClickListener(this);

        imgBottombar = findViewById(R.id.imgBottombar);
        imgBottombar.setOnClickListener(this);

        // Matching ignores case, so "true" and "TRUE" count too. An absent key falls back to the
        // empty default and, like any other value, takes neither branch, leaving card and ad rows
        // as the layout declares them.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")){
            cardNative.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // When adsEnabled is false the ad rows are hidden and no load is requested, while
            // cardNative stays GONE from the line above, so neither ads nor the card show.
            if (AdHelper.adsEnabled) {
                llAds.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this,llNativeAdFullView,lnrAds,fbAdPlaceholder);

            } else {
                llAds.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                llAdsBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this,llNativeAdFullViewBanner,lnrAdsBanner,mopubAdView);

            } else {
                llAdsBanner.setVisibility(View.GONE);
            }
        }else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")){
            // With isNative False the card is shown and both ad rows are hidden.
            cardNative.setVisibility(View.VISIBLE);
            llAds.setVisibility(View.GONE);
            llAdsBanner.setVisibility(View.GONE);

        }

        // Running after the isNative block, this one wins for llAdsBanner, and llAds follows
        // isNative alone. For example, isNative True and isBanner False leaves the banner row
        // GONE. With both flags True, the banner load call here repeats the one above.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")){
            imgBottombar.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                llAdsBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(this,llNativeAdFullViewBanner,lnrAdsBanner,mopubAdView);

            } else {
                llAdsBanner.setVisibility(View.GONE);
            }
        }else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")){
            imgBottombar.setVisibility(View.VISIBLE);
            llAdsBanner.setVisibility(View.GONE);
        }

        // Created with this activity and not stored, so only its constructor's effects remain.
        new AdManager(this);


        gifImageView1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImageView1.setOnClickListener(this);

        gifImageView2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImageView2.setOnClickListener(this);

        // Here "false" means show and "true" means hide; other values leave the GIF at its layout
        // visibility.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")){
            gifImageView1.setVisibility(View.VISIBLE);
        }else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")){
            gifImageView1.setVisibility(View.GONE);
        }
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")){
            gifImageView2.setVisibility(View.VISIBLE);
        }else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")){
            gifImageView2.setVisibility(View.GONE);
        }

        txt = (TextView) findViewById(R.id.txt);
        txt.setOnClickListener(this);
        // isLastbtn uses the same inverted sense for the text view.
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            txt.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            txt.setVisibility(View.GONE);
        }
    }








    /**
     * Maps the tapped view to an action without running it. For the link views the callback is
     * stored and built into an Intent only when AdHelper calls it, so prefs and the toolbar colour
     * are read then. Keys by view: cardNative and gifImageView1 open qurekalink2, gifImageView2
     * qurekalink1, imgBottombar qurekalink; txt also uses qurekalink2 but takes its own path
     * below.
     */
    public void pressedOnClick(View view) {
        AdHelper.ActionCallback action = null;
        switch (view.getId()) {
            case R.id.cardNative:
                action = () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    // This extra name is the Custom Tabs session key; its presence on an
                    // ACTION_VIEW intent is what requests Custom Tab display, here with a null
                    // binder.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(NetflisActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // With the package set, the intent resolves only to that app. If it is not
                    // installed, BaseActivity catches ActivityNotFoundException and opens any browser.
                    builder.setPackage("com.android.chrome");
                    // No URI is set anywhere else in this lambda, so the link target comes only
                    // through this call, which reads the key from the prefs with an empty default.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", builder);
                    startActivity(builder, null);
                };
                break;
            case R.id.gifImageView1:
                action = () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(NetflisActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", builder);
                    startActivity(builder, null);
                };
                break;
            case R.id.gifImageView2:
                action = () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(NetflisActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", builder);
                    startActivity(builder, null);
                };
                break;
            case R.id.imgBottombar:
                action = () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(NetflisActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", builder);
                    startActivity(builder, null);
                };
                break;
            case R.id.txt:
                // txt makes its own call and returns before the shared one.
                AdHelper.showInterstitialAd(this, () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(NetflisActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", builder);
                    startActivity(builder, null);
                });
                return;
            default:
                // Ids with no case return here, leaving action null and skipping the shared call
                // below.
                return;
        }
        // Only cardNative, gifImageView1, gifImageView2 and imgBottombar reach this line, each
        // with action assigned.
        AdHelper.showInterstitialAd(this, action);

    }
}
