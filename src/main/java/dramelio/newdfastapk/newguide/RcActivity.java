/*
 * Screen of ad areas plus a native card, bottom bar, two GIF views and a text button, each shown
 * or hidden from string prefs in Guide_AppClass.prefs. The activity is the click listener for all
 * five tappable views: onClick throttles taps, then pressedOnClick dispatches on the view id.
 * Every branch shows an interstitial through AdHelper and, in its callback, opens a link read from
 * prefs under one of three keys in a VIEW intent with Custom Tabs extras. Back likewise finishes
 * only from the interstitial callback.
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

public class RcActivity extends BaseActivity implements View.OnClickListener{
    public TextView lastButton;
    public ImageView  bottomBar;



    public LinearLayout adsContainer;

    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsLayout ,bannerAdsLayout;
    public LinearLayout bannerNativeAdLayout;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;
    public com.facebook.ads.NativeAdLayout fbAdPlaceholder;



    /**
     * Starts at 0 and holds the elapsedRealtime of the last accepted click; since elapsedRealtime
     * counts milliseconds since boot, the first click is accepted unless it comes within 2000 ms
     * of boot.
     */
    public long lastClickTime = 0;
    public static int themeColor = Color.parseColor("#D81B60");

    public GifImageView gifImage1, gifImage2;

    public CardView nativeCard;



    @Override
    public final void onBackPressed() {
        // finish() runs only inside onAction, so back has no visible effect until AdHelper calls
        // the callback.
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public final void onAction() {
                RcActivity.this.finish();
            }
        });
    }
    @Override
    public void onClick(View view) {
        // One timestamp is shared by all five views, so a tap on any of them blocks taps on every
        // other for 2000 ms; with the last accepted click at 10000, a tap at 11500 gives 1500 and
        // is dropped, while one at 12000 gives 2000 and passes.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 2000) {
            return;
        }
        // Updated only for accepted clicks, so rapid repeated taps do not extend the blocked
        // window.
        this.lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }





    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rc);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout)findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView)findViewById(R.id.mopubAdview);

        nativeCard=(CardView) findViewById(R.id.cardNative);
        // Registered before visibility is decided; a view later set to GONE receives no clicks.
        nativeCard.setOnClickListener(this);

        bottomBar=(ImageView) findViewById(R.id.imgBottombar);
        bottomBar.setOnClickListener(this);

//naitve card pref
        if(Guide_AppClass.prefs.getString( "isNative", "" ).equalsIgnoreCase( "True" )){
            // Reached when "isNative" equals "True" ignoring case; an absent key reads as "" and
            // leaves the layout defaults untouched.
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);


            if(AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder);

            } else {

                adsContainer.setVisibility(View.GONE);

            }

            if(AdHelper.adsEnabled){
                bannerAdsContainer.setVisibility(View.VISIBLE);

                AdHelper.loadBannerAd(this, bannerNativeAdLayout, bannerAdsLayout, mopubAdView);

            } else {
                bannerAdsContainer.setVisibility(View.GONE);

            }
        }

        else if(Guide_AppClass.prefs.getString( "isNative", "" ).equalsIgnoreCase( "False" )){
            // With "False" the native card stands in for the ads, so both ad containers are hidden
            // and no ad is loaded.
            nativeCard.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }

//bottom bannner pref
        if(Guide_AppClass.prefs.getString( "isBanner", "" ).equalsIgnoreCase( "True" )){
            // Runs after the "isNative" block on the banner container, so its outcome wins there.
            // With both prefs "True", the banner ad is requested twice.
            bottomBar.setVisibility(View.GONE);
            fbAdPlaceholder = (com.facebook.ads.NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);


            if(AdHelper.adsEnabled){
                bannerAdsContainer.setVisibility(View.VISIBLE);

                AdHelper.loadBannerAd(this, bannerNativeAdLayout, bannerAdsLayout, mopubAdView);

            } else {
                bannerAdsContainer.setVisibility(View.GONE);

            }

        }
        else if(Guide_AppClass.prefs.getString( "isBanner", "" ).equalsIgnoreCase( "False" )){

            // Hides the banner container even if the "isNative" block showed it.
            bottomBar.setVisibility(View.VISIBLE);
            bannerAdsContainer.setVisibility(View.GONE);

        }





        gifImage1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifImage1.setOnClickListener(this);

        gifImage2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifImage2.setOnClickListener(this);

        // These prefs work inverted: "false" shows the GIF and "true" hides it, while any other
        // value, including the "" default, keeps the layout's visibility.
        if(Guide_AppClass.prefs.getString( "gif1", "").equalsIgnoreCase( "false")){
            gifImage1.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString( "gif1","").equalsIgnoreCase( "true")){
            gifImage1.setVisibility(View.GONE) ;
        }
        if(Guide_AppClass.prefs.getString( "gif2", "").equalsIgnoreCase( "false" )){
            gifImage2.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString( "gif2","").equalsIgnoreCase( "true" )) {
            gifImage2.setVisibility(View.GONE);
        }



        lastButton=(TextView) findViewById(R.id.txt);
        lastButton.setOnClickListener(this);
        // Same inverted rule as the GIFs: "false" shows the text button, "true" hides it.
        if(Guide_AppClass.prefs.getString( "isLastbtn","").equalsIgnoreCase( "false")){
            lastButton.setVisibility(View.VISIBLE);
        } else if(Guide_AppClass.prefs.getString( "isLastbtn","").equalsIgnoreCase( "true" ))
            lastButton.setVisibility(View.GONE);


        // Not stored anywhere; only the constructor's work with this activity takes effect.
        AdManager adManager = new AdManager(RcActivity.this);

    }

    public void pressedOnClick( View view) {
        // Only the gifImageView2 branch assigns this; the other branches pass their callbacks
        // inline, with the same result.
        AdHelper.ActionCallback actionCallback;
        switch (view.getId()){
            // The native card, first GIF and text button all open the "qurekalink2" link, the
            // second GIF opens "qurekalink1", and the bottom bar opens "qurekalink".
            case R.id.cardNative:
                AdHelper.showInterstitialAd( this,new AdHelper.ActionCallback(){

                public final void onAction() {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // A null binder under the session key is enough for Custom Tabs to treat the
                    // VIEW intent as a Custom Tab.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(RcActivity.this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinned to the Chrome package. When that app is absent, startActivity throws
                    // ActivityNotFoundException, and BaseActivity opens the link in any browser.
                    intent.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink2", "", intent);
                    // The null second argument means no activity options bundle is passed.
                    RcActivity.this.startActivity(intent, null);
                }
                } );
                // Each case returns right after scheduling its interstitial, so no case falls
                // through into the next.
                return;
            case R.id.gifImageView1:

                AdHelper.showInterstitialAd( this, new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(RcActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink2", "", intent);
                        RcActivity.this.startActivity(intent, null);
                    }
                } );


                return;
            case R.id.gifImageView2:
                actionCallback = new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(RcActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The only branch that reads the "qurekalink1" key, with "" as default.
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink1", "", intent);
                        RcActivity.this.startActivity(intent, null);
                    }
                };
                AdHelper.showInterstitialAd( this,actionCallback );

                return;
            case R.id.txt:
                // The link opens only once showInterstitialAd invokes onAction.
                AdHelper.showInterstitialAd( this, new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(RcActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink2", "", intent);
                        RcActivity.this.startActivity(intent, null);
                    }
                } );

                return;
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd( this, new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(RcActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Reads the "qurekalink" key, matching the bottom bar on the privacy
                        // policy screen.
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink", "", intent);
                        RcActivity.this.startActivity(intent, null);
                    }
                } );


                return;

            // Only the five views registered in onCreate call this method, so any other id is
            // ignored without showing an ad.
            default:
                return;
        }
    }






}
