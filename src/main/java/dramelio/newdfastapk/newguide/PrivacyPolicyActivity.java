/*
 * Shows the text of the privacy_policy.txt asset, surrounded by ad areas whose visibility comes
 * from string prefs in Guide_AppClass.prefs. onCreate binds the views first, then applies the
 * "isNative" block, then the "isBanner" block, then loads the asset text and wires the click
 * listeners. The on-screen back button and system back both go through onBackPressed. The native
 * card and bottom bar each first run AdHelper.showInterstitialAd and, in its callback, send a VIEW
 * intent that carries Custom Tabs extras and a link set from a pref key.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

import base.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

import tabs.CustomTabsIntentHelper;
import links.ChromeLinkHelper;
import links.ToolbarColorHelper;
import ads.AdHelper;
import ads.AdManager;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Parsed once when the class is initialized and shared by every instance; Color.parseColor
     * throws IllegalArgumentException on a malformed string, which would fail class
     * initialization.
     */
    public static int themeColor = Color.parseColor("#D81B60");
    public TextView nameText;
    public ImageView backButton;



    public LinearLayout adsContainer;

    public LinearLayout nativeAdFullLayout;
    public LinearLayout adsLayout ,bannerAdsLayout;
    public LinearLayout bannerNativeAdLayout;
    public LinearLayout bannerAdsContainer;
    public MoPubView mopubAdView;
    /**
     * Assigned here from the layout and looked up again from the same id inside the pref blocks,
     * so it always refers to the same view.
     */
    public com.facebook.ads.NativeAdLayout fbAdPlaceholder;
    public CardView nativeCard;
    public ImageView bottomBar;

    @Override
    public final void onBackPressed() {
        // finish() runs only from the callback, so the screen closes only when
        // showInterstitialAd calls onAction.
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public final void onAction() {
                PrivacyPolicyActivity.this.finish();
            }
        });
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before every findViewById below, since lookups before a content view is set
        // return null.
        setContentView(R.layout.activity_privacy_policy);

        adsLayout = (LinearLayout) findViewById(R.id.lnr_ads);
        nativeAdFullLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullview);
        adsContainer = (LinearLayout) findViewById(R.id.ll_ads);
        fbAdPlaceholder = (NativeAdLayout)findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsLayout = (LinearLayout) findViewById(R.id.lnr_adsBanner);
        bannerNativeAdLayout = (LinearLayout) findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsContainer = (LinearLayout) findViewById(R.id.ll_adsBanner);
        mopubAdView = (MoPubView)findViewById(R.id.mopubAdview);

        nativeCard=(CardView) findViewById(R.id.cardNative);

        bottomBar=(ImageView) findViewById(R.id.imgBottombar);




//naitve card pref
        if(Guide_AppClass.prefs.getString( "isNative", "" ).equalsIgnoreCase( "True" )){
            // Reached when "isNative" equals "True" ignoring case; a missing key reads as "",
            // matches neither branch, and leaves each view at its layout default visibility.
            nativeCard.setVisibility(View.GONE);
            fbAdPlaceholder = (com.facebook.ads.NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);


            // AdHelper.adsEnabled is read once here at creation, so a later change to it does not
            // affect views already set up on this screen.
            if(AdHelper.adsEnabled) {
                adsContainer.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullLayout, adsLayout, fbAdPlaceholder);

            } else {

                adsContainer.setVisibility(View.GONE);

            }

            if(AdHelper.adsEnabled){
                bannerAdsContainer.setVisibility(View.VISIBLE);

                // The banner is loaded into the banner layouts with the MoPub view, separate from
                // the native ad loaded just above.
                AdHelper.loadBannerAd(this, bannerNativeAdLayout, bannerAdsLayout, mopubAdView);

            } else {
                bannerAdsContainer.setVisibility(View.GONE);

            }
        }

        else if(Guide_AppClass.prefs.getString( "isNative", "" ).equalsIgnoreCase( "False" )){
            // With "False" the native card replaces the ads, so both ad containers are hidden and
            // no ad is requested.
            nativeCard.setVisibility(View.VISIBLE);
            adsContainer.setVisibility(View.GONE);
            bannerAdsContainer.setVisibility(View.GONE);
        }

//bottom bannner pref
        if(Guide_AppClass.prefs.getString( "isBanner", "" ).equalsIgnoreCase( "True" )){
            // This block runs after the "isNative" one and sets the banner container again, so its
            // result wins there. With both prefs "True", the banner ad is requested twice.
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

            // Hides the banner container even if the "isNative" block has just shown it.
            bottomBar.setVisibility(View.VISIBLE);
            bannerAdsContainer.setVisibility(View.GONE);

        }
        // The instance is not kept in a field; only what the constructor does with this activity
        // takes effect.
        AdManager adManager = new AdManager( PrivacyPolicyActivity.this);



        nameText=findViewById(R.id.txtName);
        backButton=findViewById(R.id.imgBack);


        StringBuilder sb = new StringBuilder();

        try {
            // The buffer is sized from available() and filled by a single read() call, then the
            // stream is closed.
            InputStream ins = getAssets().open("privacy_policy.txt");
            int size = ins.available();
            byte[] b = new byte[size];
            ins.read(b);
            ins.close();

            // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
            // Android.
            sb.append(new String(b));
        } catch (IOException  ex) {
            // If opening or reading fails, the trace is printed and sb stays empty, so the text
            // view is set to an empty string.
            ex.printStackTrace();
        }


        nameText.setText( sb.toString() );

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routing through onBackPressed makes the back button show the same interstitial
                // before the screen finishes.
                onBackPressed();

            }
        });

        nativeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitialAd( PrivacyPolicyActivity.this, new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // A null binder is put under the session key; Custom Tabs treats a VIEW
                        // intent as a Custom Tab when this extra is present, even with a null
                        // value.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(PrivacyPolicyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinned to the Chrome package. Without that app, startActivity throws
                        // ActivityNotFoundException, and BaseActivity opens the link in any browser.
                        intent.setPackage("com.android.chrome");
                        // Uses the link stored under "qurekalink2" with "" as default; the bottom
                        // bar below uses "qurekalink" instead.
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink2", "", intent);
                        // The null second argument passes no activity options bundle.
                        PrivacyPolicyActivity.this.startActivity(intent, null);
                    }
                } );


            }
        });


        bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.showInterstitialAd( PrivacyPolicyActivity.this, new AdHelper.ActionCallback() {
                    public final void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(PrivacyPolicyActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Same intent as the native card but with the "qurekalink" pref key.
                        ChromeLinkHelper.setLinkData( Guide_AppClass.prefs, "qurekalink", "", intent);
                        PrivacyPolicyActivity.this.startActivity(intent, null);
                    }
                } );


            }
        });




    }


}
