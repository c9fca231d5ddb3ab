/*
 * Screen that leads to HomeActivity. onCreate builds the same flag-driven ad and promo layout that
 * HomeActivity uses, plus an exit dialog with its own native ad slot. Every click passes a
 * two-second debounce and then goes to pressedOnClick. Each click case asks AdHelper for an
 * interstitial and acts only in the callback: it rates, shares, opens HomeActivity or opens a link
 * intent. Back press only shows the dialog built in onCreate, and the dialog listeners from the
 * links package decide what happens next.
 */
package dramelio.newdfastapk.newguide;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import links.ExitCardClickListener;
import links.ExitNoClickListener;
import links.ExitYesClickListener;

import ads.AdHelper;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Native ad slot views on the main layout. The exit dialog uses locals with the same names for
     * its own slot.
     */
    public LinearLayout adsContainer;

    public LinearLayout nativeAdFullView, adsLayout;

    public NativeAdLayout fbAdPlaceholder;

    /**
     * Banner slot views passed to AdHelper.loadBannerAd. adsLayoutBanner is the wrapper whose
     * visibility the flags set.
     */
    public LinearLayout adsContainerBanner;   //Mopub Banner

    public LinearLayout nativeAdFullViewBanner, adsLayoutBanner;

    public MoPubView mopubAdView;

    public GifImageView gifView1, gifView2;

    public ImageView bottomBarImage;

    /**
     * Elapsed-realtime stamp of the last accepted click. A dropped tap does not reset it.
     */
    public long lastClickTime = 0;

    public CardView cardNative;
    //All Exit Dialog Objects
    public Dialog exitDialog;

    //End All Exit Dialog Objects

    @Override
    public final void onBackPressed() {
        // exitDialog is assigned in onCreate, which runs before any back press can reach the
        // activity. super.onBackPressed is not called, so back alone never finishes this screen.
        exitDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // elapsedRealtime counts from boot and the stamp starts at 0, so the first tap passes once
        // the device has been up two seconds. An accepted tap at 5,000 ms blocks further taps
        // until 7,000 ms.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which search this content view.
        setContentView(R.layout.activity_main);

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

        // Case-insensitive match. A missing key gives "" and takes neither branch, leaving the
        // card and ad wrappers as the layout declares them.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {

            //Hide Our and Show Fb
            cardNative.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(MainActivity.this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            // A native "True" also starts a banner load, independent of the isBanner flag.
            if (AdHelper.adsEnabled) {
                adsLayoutBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(MainActivity.this, nativeAdFullViewBanner, adsContainerBanner, mopubAdView);
            } else {
                adsLayoutBanner.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            //Show our and hide Fb
            cardNative.setVisibility(View.VISIBLE);
            // Both ad wrappers are hidden here, although the isBanner block below may show the
            // banner one again.
            adsLayout.setVisibility(View.GONE);
            adsLayoutBanner.setVisibility(View.GONE);

        }

        // This block runs after the isNative block and sets the banner layout again, so it has the
        // last word.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) { //Bottom Banner

            //Hide Our and Show Fb
            bottomBarImage.setVisibility(View.GONE);
            fbAdPlaceholder = (NativeAdLayout) findViewById(R.id.fb_fl_adplaceholder);
            // With both flags "True", this is the second loadBannerAd call for the same views.
            if (AdHelper.adsEnabled) {
                adsLayoutBanner.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(MainActivity.this, nativeAdFullViewBanner, adsContainerBanner, mopubAdView);
            } else {
                adsLayoutBanner.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) { //Bottom Banner

            //Show our and hide Fb
            bottomBarImage.setVisibility(View.VISIBLE);
            // Unlike HomeActivity, a "False" here hides the banner layout, even when the isNative
            // block just showed it and started its load.
            adsLayoutBanner.setVisibility(View.GONE);
        }
        gifView1 = (GifImageView) findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = (GifImageView) findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);

        // Inverted flags: "false" shows the GIF and "true" hides it. Any other value keeps the
        // layout's visibility.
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
        ((Button) findViewById(R.id.btnStart)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnShare)).setOnClickListener(this);
        ((Button) findViewById(R.id.btnRate)).setOnClickListener(this);

        //exit dialog
        exitDialog = new Dialog(this);
        // The dialog has its own content view, so every lookup below runs on exitDialog and finds
        // the views inside dialog_exit, not those of the main layout.
        exitDialog.setContentView(R.layout.dialog_exit);
        // The transparent window background lets only the dialog layout's own shapes show.
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        //All Object of the Exit Dialog.
        LinearLayout adsContainer;
        // These locals shadow the fields with the same names. The fields keep the main layout's
        // views, and the dialog's slot is reachable only through these locals and whatever
        // AdHelper keeps.
        LinearLayout nativeAdFullView, adsLayout;
        NativeAdLayout fbAdPlaceholder;
        CardView AdView;
        LinearLayout llYes, llNo;

        adsContainer = exitDialog.findViewById(R.id.lnr_ads);
        nativeAdFullView = exitDialog.findViewById(R.id.ll_nativeadfullview);
        adsLayout = (LinearLayout) exitDialog.findViewById(R.id.ll_ads);
        fbAdPlaceholder = exitDialog.findViewById(R.id.fb_fl_adplaceholder);
        AdView = (CardView) exitDialog.findViewById(R.id.cardNative);

        // Same isNative rule as the main layout, but with no banner slot. Any other value leaves
        // the dialog's card and ad wrapper as inflated.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {

            //Hide Our and Show Fb
            AdView.setVisibility(View.GONE);
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                // The dialog's native ad is requested now, while onCreate runs, not when back is
                // pressed.
                AdHelper.loadNativeAd(MainActivity.this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            //Show our and hide Fb
            AdView.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
        }

        // The card listener is attached whatever the flag says, even when the card is hidden.
        AdView.setOnClickListener(new ExitCardClickListener(MainActivity.this));

        llYes = (LinearLayout) exitDialog.findViewById(R.id.llYes);
        llNo = (LinearLayout) exitDialog.findViewById(R.id.llNo);
        // Each listener receives this activity, so the yes, no and card clicks can act on this
        // screen through it.
        llNo.setOnClickListener(new ExitNoClickListener(MainActivity.this));
        llYes.setOnClickListener(new ExitYesClickListener(MainActivity.this));

    }

    public void pressedOnClick(View v) {
        switch (v.getId()) {
            case R.id.btnRate:
                AdHelper.showInterstitialAd(MainActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // The package name supplies the id for both the store-app URI and the web
                        // fallback.
                        String link = getPackageName();
                        try {
                            // If no app handles the market scheme, startActivity throws
                            // ActivityNotFoundException, and the catch opens the same id as an
                            // https store page.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + link)));
                        }
                    }
                });
                return;
            case R.id.btnShare:
                AdHelper.showInterstitialAd(MainActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            // For a package id a.b, the text is a newline, the recommendation
                            // line, a blank line, the https store link ending in id=a.b, and two
                            // newlines.
                            String shareMessage = "\nLet me recommend you this application\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            // The chooser title is fixed text. Any exception lands in the empty
                            // catch, so a failed share just does nothing.
                            startActivity(Intent.createChooser(sendIntent, "choose one"));
                        } catch (Exception e) {
                        }
                    }
                });
                return;
            case R.id.btnStart:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // Opens HomeActivity, the next screen, once the interstitial step calls
                        // back.
                        MainActivity.this.startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    }
                });
                return;
            // As in HomeActivity, cardNative and gifImageView1 use key "qurekalink2", and
            // imgBottombar and gifImageView2 use "qurekalink". The four link intents are otherwise
            // identical.
            case R.id.cardNative:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        // A session extra with a null binder marks the VIEW intent as a custom tab
                        // request with no session bound.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MainActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinning the package skips the chooser and sends the intent to that one
                        // browser package.
                        customTabIntent.setPackage("com.android.chrome");
                        // The helper gets the prefs, the key, an empty default and the intent,
                        // which is started right after.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", customTabIntent);
                        MainActivity.this.startActivity(customTabIntent, null);
                    }
                });
                return;
            case R.id.imgBottombar:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MainActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        // Same intent as the card case, with key "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", customTabIntent);
                        MainActivity.this.startActivity(customTabIntent, null);
                    }
                });
                return;
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MainActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        // Same key as the card case, "qurekalink2".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", customTabIntent);
                        MainActivity.this.startActivity(customTabIntent, null);

                    }
                });
                return;
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent customTabIntent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, customTabIntent);
                        customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(MainActivity.this));
                        customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        customTabIntent.setPackage("com.android.chrome");
                        // Same key as the imgBottombar case, "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", customTabIntent);
                        MainActivity.this.startActivity(customTabIntent, null);
                    }
                });
                return;
        }
    }


}
