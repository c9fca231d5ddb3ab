/*
 * Builds a guide screen whose visible parts are chosen from string flags in Guide_AppClass.prefs,
 * and which asks AdHelper to load native and banner ads when AdHelper.adsEnabled is set. Taps on
 * the card, the two GIF images, the bottom image and the text view pass through onClick, which
 * drops repeats within 2000 ms of the last accepted tap, then through pressedOnClick. That method
 * picks a prefs key per view, wraps a Chrome Custom Tabs launch in a callback and hands it to
 * AdHelper.showInterstitialAd, the same path the back key takes for finish(). onCreate fills the
 * view fields that click handling relies on.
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

public class MxsActivity extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");
    public LinearLayout lnrAds;
    public LinearLayout llNativeAdFullView;
    public LinearLayout llAds;
    public GifImageView gifImageView1;
    public GifImageView gifImageView2;
    public NativeAdLayout fbAdPlaceholder;

    public MoPubView mopubAdView;
    public LinearLayout lnrAdsBanner;
    public LinearLayout llNativeAdFullViewBanner;
    public LinearLayout llAdsBanner;

    public ImageView imgBottombar;

    public CardView cardNative;


    public TextView txt;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; starting at 0 lets the first
     * tap through once the device has been up more than two seconds.
     */
    public long lastClickTime = 0;

    /**
     * Back does not close the screen on its own. finish() runs only when showInterstitialAd invokes the
     * callback.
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
        // Only accepted taps move the stamp, so the window runs from the last tap that acted: taps
        // at 10000, 11500 and 12100 ms act at 10000 and 12100, and the one at 11500 is dropped
        // (1500 < 2000).
        lastClickTime = SystemClock.elapsedRealtime();

        pressedOnClick(view);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, which search this content
        // view.
        setContentView(R.layout.activity_mxs);
        lnrAds = findViewById(R.id.lnr_ads);
        llNativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        llAds = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        lnrAdsBanner = findViewById(R.id.lnr_adsBanner);
        llNativeAdFullViewBanner = findViewById(R.id.ll_nativeadfullviewBanner);
        llAdsBanner = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);


        
        cardNative = findViewById(R.id.cardNative);
        // Listeners are attached whatever the flags decide; a view the code below sets to GONE
        // gets no taps, so its listener stays idle.
        cardNative.setOnClickListener(this);

        imgBottombar = findViewById(R.id.imgBottombar);
        imgBottombar.setOnClickListener(this);

        // Flags are compared case-insensitively against True and False. A missing key reads as the
        // empty default and, like any other value, matches neither branch, so those views keep the
        // visibility the layout gives them.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")){
            cardNative.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // adsEnabled is checked separately for each row; when it is false both rows are hidden
            // and neither load call runs, while cardNative stays GONE, so neither ads nor the card
            // show.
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
            // With isNative False the card takes the place of both ad rows.
            cardNative.setVisibility(View.VISIBLE);
            llAds.setVisibility(View.GONE);
            llAdsBanner.setVisibility(View.GONE);

        }

        // This block runs after the isNative block and sets llAdsBanner again, so it decides that
        // row when the two disagree, and llAds follows isNative alone. When both flags are True,
        // the banner load call runs a second time.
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

        // The AdManager instance is not kept in a field, so whatever it does happens from its
        // constructor, after the flag blocks have run.
        new AdManager(this);


        gifImageView1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImageView1.setOnClickListener(this);

        gifImageView2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImageView2.setOnClickListener(this);

        // The GIF flags read the other way round from isNative: "false" shows the image and "true"
        // hides it. isLastbtn below follows the same pattern for txt.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifImageView1.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifImageView1.setVisibility(View.GONE);
        }
        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifImageView2.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifImageView2.setVisibility(View.GONE);
        }

        txt = (TextView) findViewById(R.id.txt);
        txt.setOnClickListener(this);
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            txt.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            txt.setVisibility(View.GONE);
        }
    }








    /**
     * Chooses the tap's action by view id but does not run it. For the four link views it only
     * stores a callback; the Intent inside is built when AdHelper invokes the callback, so the
     * toolbar colour and the stored link are read at that later moment, not at the tap. cardNative
     * and gifImageView1 use key qurekalink2, gifImageView2 uses qurekalink1 and imgBottombar uses
     * qurekalink.
     */
    public void pressedOnClick(View view) {
        AdHelper.ActionCallback action = null;
        switch (view.getId()) {
             case R.id.cardNative:
                action = () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    // Under the Custom Tabs protocol an ACTION_VIEW intent carrying this session
                    // extra asks the browser to open as a Custom Tab; the binder passed here is
                    // null.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MxsActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package makes resolution explicit. If that package is missing,
                    // startActivity throws ActivityNotFoundException and BaseActivity opens any browser.
                    builder.setPackage("com.android.chrome");
                    // Nothing else in this lambda sets a URI, so setLinkData, given the prefs, the
                    // key and an empty default, is the step that supplies the link to open.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", builder);
                    // A null options Bundle starts the activity with default options.
                    startActivity(builder, null);
                };
                break;
            case R.id.gifImageView1:
            action = () -> {
                Intent builder = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MxsActivity.this));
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
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MxsActivity.this));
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
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MxsActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", builder);
                    startActivity(builder, null);
                };
                break;

            case R.id.txt:
                // txt makes its own showInterstitialAd call and returns, so it never reaches the
                // one below.
                AdHelper.showInterstitialAd(this, () -> {
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, builder);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MxsActivity.this));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    builder.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", builder);
                    startActivity(builder, null);
                });
                return;
            default:
                // Unknown ids return here, so showInterstitialAd is never handed a null action.
                return;
        }
        // Reached only by the four link cases, each of which assigned action, so the callback
        // passed here is never null.
        AdHelper.showInterstitialAd(this, action);

    }
}
