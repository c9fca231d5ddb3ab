/*
 * Builds a guide screen whose card, two GIFs, text button and bottom bar each run an AdHelper
 * interstitial step and then open a link stored in Guide_AppClass.prefs in a Chrome custom tab.
 * onCreate binds the views, sets their visibility from string flags in those prefs, loads native
 * and banner ads only while AdHelper.adsEnabled is set, and picks a title from the VALUE intent
 * extra. Every click passes through the debounce in onClick before pressedOnClick chooses the link
 * key by view id. Back also runs the ad step before finishing.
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
 * Differs from HollyActivity only in its layout, in the title chosen from the launching intent,
 * and in binding the text button to txt1.
 */
public class HollywoodActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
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


    @Override
    public final void onBackPressed() {
        // finish is passed as the AdHelper callback, so the screen closes only when that step
        // invokes it.
        AdHelper.showInterstitialAd(this, this::finish);
    }

    @Override
    public void onClick(View v) {
        // One timestamp covers every view. With an accepted click at 5,000 ms, a tap at 6,900
        // (1,900 elapsed) is dropped without updating lastClickTime, and a tap at 7,000 (2,000
        // elapsed) is accepted because the test is strictly less than. elapsedRealtime is
        // monotonic, so clock changes cannot affect it.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_hollywood);

        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);


        // The card and bottom bar use this activity as listener, as the GIFs and text view do
        // later; pressedOnClick separates them by id.
        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);


        // The match ignores case, and a missing key reads as "", which matches neither branch, so
        // the views keep their layout visibility.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            // Each check reads adsEnabled as it is now; when it is false the area is hidden and
            // nothing is loaded.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                bannerAdsLayout.setVisibility(View.VISIBLE);
                // With isBanner also "True" and ads enabled, the next block requests the banner
                // load a second time for the same views.
                AdHelper.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);
        }

        // Runs after the isNative block and touches the banner layout again, so it has the final
        // say on it. E.g. isNative "True" with isBanner "False" leaves the native ad layout shown
        // and the banner hidden.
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
        // The instance is discarded, so its effect, if any, comes from its constructor, which runs
        // after the ad loads above have been requested.
        new AdManager(HollywoodActivity.this);

        gifImage1 = findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);
        gifImage2 = findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);
        // These flags are inverted against the ad flags: "false" shows the view, "true" hides it,
        // and any other value leaves the layout's visibility.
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
        // In this layout the text button is txt1, while R.id.txt below becomes the title, so the
        // click case must use txt1.
        textLast = findViewById(R.id.txt1);
        textLast.setOnClickListener(this);
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            textLast.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            textLast.setVisibility(View.GONE);
        }





        // The title is set last, after all visibility work, and depends only on the launching
        // intent, not on prefs.
        titleText = findViewById(R.id.txt);
        // A missing VALUE extra defaults to 1 and gives the holly1 title. A value such as 3
        // matches no case and leaves the text the layout defines.
        int value = this.getIntent().getIntExtra("VALUE", 1);

        switch (value) {
            case 1:
                titleText.setText(getResources().getString(R.string.holly1));
                break;
            case 2:
                titleText.setText(getResources().getString(R.string.holly2));
                break;
        }
    }

    /**
     * Every case does all its work in the AdHelper callback, so nothing opens unless that step
     * calls back. Case labels need R.id values to be constants, as in an application module.
     * Unlisted ids are ignored.
     */
    public void pressedOnClick(View v) {

        switch (v.getId()) {

            case R.id.cardNative:
                // The callback may run after onClick returns, so the activity is referenced as
                // HollywoodActivity.this.
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Custom Tabs recognises a VIEW intent as a tab request by the presence of
                    // this session key; the null binder binds no session.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    // The toolbar colour is an int that ToolbarColorHelper derives from this
                    // activity.
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollywoodActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Restricting the intent to this package means startActivity throws
                    // ActivityNotFoundException without the browser, and BaseActivity then opens any.
                    intent.setPackage("com.android.chrome");
                    // The link is looked up in prefs under this key when the tap is handled, so a
                    // changed pref takes effect on the next tap.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                    // Passing null options is the same as startActivity(intent).
                    startActivity(intent, null);
                });
                break;

            // The first GIF uses the same link key as the card and text button.
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollywoodActivity.this));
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
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollywoodActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // The second GIF alone reads this key.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", intent);
                    startActivity(intent, null);
                });
                break;
            // The id is txt1, not txt, matching the view bound to textLast.
            case R.id.txt1:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollywoodActivity.this));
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
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(HollywoodActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // The bottom bar reads a key of its own that no other view uses.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                    startActivity(intent, null);
                });
                break;
        }
    }
}
