/*
 * Shows a screen of links with two optional native ad slots, and runs every user action only after
 * an interstitial ad. onCreate sets the layout first, then init_unity, setupGifs and
 * setupClickListeners look up views and register this activity as their click listener. Stored
 * preferences decide which of the two native ad slots, fallback cards and gif images are visible.
 * Each click passes through onClick's two-second filter into pressedOnClick. That method hands
 * AdHelper.showInterstitialAd a callback that either opens a browser link built from a preference
 * key or starts another activity. The back button likewise calls finish only from that callback.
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

public class WebseriesActivity extends BaseActivity implements View.OnClickListener {

    public NativeAdLayout nativeAdPlaceholder;
    public NativeAdLayout nativeAdPlaceholderSecond;
    public LinearLayout adsContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsLayout;
    public LinearLayout adsContainerSecond;
    public LinearLayout nativeAdFullViewSecond;
    public LinearLayout adsLayoutSecond;
    public static int accentColor = Color.parseColor("#D81B60");

    public CardView nativeCard,nativeCardSecond;
    public GifImageView gifImageOne,gifImageTwo;

    /**
     * Time of the last accepted click, in elapsed-realtime milliseconds, shared by every clickable
     * view, so a click on any view blocks all the others too. Example: a click at 10000 is
     * accepted; one at 11500 gives 1500 < 2000, is dropped and leaves this at 10000; one at 12000
     * gives 2000 and is accepted.
     */
    public long lastClickTime = 0;


    @Override
    public void onBackPressed() {
        // finish runs inside the interstitial callback, so the activity closes only when AdHelper
        // invokes that callback.
        AdHelper.showInterstitialAd(this,() -> finish());
    }

    // ===== CLICK HANDLER =====
    @Override
    public void onClick(View v) {
        // ignore clicks that come within two seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
        // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or stretch the
        // two-second window.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    // ===== LIFECYCLE =====
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the three setup calls, because they use findViewById and call
        // setOnClickListener on the results; without the layout those lookups return null.
        setContentView(R.layout.activity_webseries);
        init_unity();
        setupGifs();
        setupClickListeners();

    }

    // ===== INIT (All findViewById + basic config) =====
    private void init_unity() {
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        nativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsContainerSecond = findViewById(R.id.lnr_ads1);
        nativeAdFullViewSecond = findViewById(R.id.ll_nativeadfullview1);
        adsLayoutSecond = findViewById(R.id.ll_ads1);
        nativeAdPlaceholderSecond = findViewById(R.id.fb_fl_adplaceholder1);

        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);

        nativeCardSecond = findViewById(R.id.cardNative1);
        nativeCardSecond.setOnClickListener(this);

        // Ad visibility config
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            nativeCardSecond.setVisibility(View.GONE);
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this,nativeAdFullView,adsContainer,nativeAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }
            if (AdHelper.adsEnabled) {
                adsLayoutSecond.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this,nativeAdFullViewSecond,adsContainerSecond,nativeAdPlaceholderSecond);
            } else {
                adsLayoutSecond.setVisibility(View.GONE);


            }
        }
        else if(Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False"))
        {
            nativeCard.setVisibility(View.VISIBLE);
            nativeCardSecond.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayoutSecond.setVisibility(View.GONE);

        }


        new AdManager(this);
    }

    // ===== SETUP GIF IMAGES =====
    private void setupGifs() {
        gifImageOne = findViewById(R.id.gifImageView1);
        gifImageOne.setOnClickListener(this);
        gifImageTwo = findViewById(R.id.gifImageView2);
        gifImageTwo.setOnClickListener(this);

        // "false" shows the gif and "true" hides it, with the case ignored. Any other stored
        // value, or a missing key, leaves the visibility set in the layout. The same rule applies
        // to gif2 below.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            gifImageOne.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifImageOne.setVisibility(View.GONE);
        }


        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            gifImageTwo.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifImageTwo.setVisibility(View.GONE);
        }
    }

    // ===== SETUP CLICK LISTENERS =====
    private void setupClickListeners() {
        // Each of these ids must exist in activity_webseries. Otherwise findViewById returns null
        // and setOnClickListener throws while onCreate is running.
        findViewById(R.id.click_allseries).setOnClickListener(this);
        findViewById(R.id.click_alt).setOnClickListener(this);
        findViewById(R.id.click_mx).setOnClickListener(this);
    }

    // ===== CLICK LOGIC =====
    public void pressedOnClick(View v) {
        // Every case passes its action to the interstitial as a callback. cardNative and
        // gifImageView1 both use the "qurekalink2" key, cardNative1 uses "qurekalink" and
        // gifImageView2 uses "qurekalink1". A view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.cardNative:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Under the Custom Tabs protocol, the session extra marks the VIEW intent as a
                    // custom-tab request even when its binder is null. The toolbar color extra
                    // then sets the tab's bar color.
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinned to Chrome. If that package is not installed, startActivity throws
                    // ActivityNotFoundException, and BaseActivity opens the link in any browser.
                    intent.setPackage("com.android.chrome");
                    // The preference key chosen here is the only thing that differs between the
                    // browser-opening cases. The link data has to be on the intent before
                    // startActivity sends it.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs,"qurekalink2","",intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.cardNative1:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // Same intent as the cardNative case, except that it uses the "qurekalink"
                    // key.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs,"qurekalink","",intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.click_allseries:
                // The next activity starts only from the interstitial's callback.
                AdHelper.showInterstitialAd(this,() ->
                        startActivity(new Intent(WebseriesActivity.this, NetflisActivity.class))
                );
                break;
            case R.id.click_alt:
                AdHelper.showInterstitialAd(this,() ->
                        startActivity(new Intent(WebseriesActivity.this, AltBalajisActivity.class))
                );
                break;
            case R.id.click_mx:
                AdHelper.showInterstitialAd(this,() ->
                        startActivity(new Intent(WebseriesActivity.this, MxsActivity.class))
                );
                break;
            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs,"qurekalink2","",intent);
                    startActivity(intent, null);
                });
                break;
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(this,() -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(this));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    // Same as the gifImageView1 case, except that it uses the "qurekalink1" key.
                    ChromeLinkHelper.setLinkData(Guide_AppClass.prefs,"qurekalink1","",intent);
                    startActivity(intent, null);
                });
                break;
        }
    }


}
