/*
 * Builds a screen of four channel rows, two ad slots and promo GIFs and cards, and chooses in
 * onCreate which of them are visible from string flags in Guide_AppClass.prefs. Every view
 * registers this activity as its click listener, so each tap goes through onClick. onClick drops
 * taps that come within two seconds of the last accepted one and then hands the view to
 * pressedOnClick, which routes by view id. Each route calls AdHelper.showInterstitialAd and does
 * its real work in the callback: a channel row starts CricketActivity with a JACK extra from 1 to
 * 4, and every other view opens a Chrome link. Back press also waits on an interstitial callback
 * before finishing.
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

public class Channel_list extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");

    public LinearLayout adContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout adLayout;
    public NativeAdLayout nativeAdPlaceholder;
    public LinearLayout secondAdContainer;
    public LinearLayout secondNativeAdFullView;
    public LinearLayout secondAdLayout;
    public NativeAdLayout secondNativeAdPlaceholder;
    /**
     * These cards are shown in place of the native ad slots when isNative is "False", and are
     * hidden when it is "True".
     */
    public CardView nativeCard, secondNativeCard;
    public GifImageView firstGifImage, secondGifImage;

    /**
     * Holds the SystemClock.elapsedRealtime milliseconds of the last accepted click. It starts at
     * 0, so the first tap passes once the device has been up for more than two seconds.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when the callback runs
        // finish; until then the back press has no other effect.
        AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });


    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // The time is updated only for accepted clicks. After a click accepted at 10000 ms, a tap
        // at 11500 is dropped without moving the window, so a tap at 12100 goes through.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);

        //for native ad
        adContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adLayout = findViewById(R.id.ll_ads);
        nativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        secondAdContainer = findViewById(R.id.lnr_ads1);
        secondNativeAdFullView = findViewById(R.id.ll_nativeadfullview1);
        secondAdLayout = findViewById(R.id.ll_ads1);
        secondNativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder1);

        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        secondNativeCard = findViewById(R.id.cardNative1);
        secondNativeCard.setOnClickListener(this);

        // The flag is compared ignoring case. Any other value, including the "" default when the
        // key is missing, matches neither branch and leaves every view as the layout declares it.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            secondNativeCard.setVisibility(View.GONE);

            // adsEnabled is read separately for each slot, and each slot loads into its own
            // container, full view and placeholder.
            if (AdHelper.adsEnabled) {
                adLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(Channel_list.this, nativeAdFullView, adContainer, nativeAdPlaceholder);
            } else
                adLayout.setVisibility(View.GONE);

            if (AdHelper.adsEnabled) {
                secondAdLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(Channel_list.this, secondNativeAdFullView, secondAdContainer, secondNativeAdPlaceholder);
            } else
                secondAdLayout.setVisibility(View.GONE);

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            secondNativeCard.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            secondAdLayout.setVisibility(View.GONE);
        }

        // The instance is not stored, so anything it does happens in its constructor.
        new AdManager(Channel_list.this);

        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);

        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);

        // Here "false" shows the GIF and "true" hides it, the reverse of how isNative is read.
        // Other values leave the layout's visibility. gif2 below follows the same rule.
        if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("false")) {
            firstGifImage.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            firstGifImage.setVisibility(View.GONE);
        }

        if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("false")) {
            secondGifImage.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            secondGifImage.setVisibility(View.GONE);
        }

        // The rows are kept only as locals because they need nothing beyond the click listener.
        // pressedOnClick maps each row's id to a JACK value.
        LinearLayout channel1 = findViewById(R.id.channel1);
        channel1.setOnClickListener(this);
        LinearLayout channel2 = findViewById(R.id.channel2);
        channel2.setOnClickListener(this);
        LinearLayout channel3 = findViewById(R.id.channel3);
        channel3.setOnClickListener(this);
        LinearLayout channel4 = findViewById(R.id.channel4);
        channel4.setOnClickListener(this);


    }

    /**
     * Dispatches by view id. Channel rows pass through an interstitial before opening
     * CricketActivity, while GIFs and cards pass through one before opening a link. Nothing
     * follows the switch, so break and return act the same.
     */
    public  void pressedOnClick(View v) {
        // Ids without a case do nothing, so a newly clickable view needs its own case here as well
        // as a listener.
        switch (v.getId()) {
            case R.id.channel1:
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent in = new Intent(Channel_list.this, CricketActivity.class);
                        // CricketActivity reads this value with getIntExtra to choose its title.
                        // Rows 1 to 4 send 1 to 4.
                        in.putExtra("JACK", 1);
                        startActivity(in);
                    }
                });


                break;
            case R.id.channel2:
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent in = new Intent(Channel_list.this, CricketActivity.class);
                        in.putExtra("JACK", 2);
                        startActivity(in);
                    }
                });


                break;
            case R.id.channel3:
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent in = new Intent(Channel_list.this, CricketActivity.class);
                        in.putExtra("JACK", 3);
                        startActivity(in);
                    }
                });


                break;
            case R.id.channel4:
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent in = new Intent(Channel_list.this, CricketActivity.class);
                        in.putExtra("JACK", 4);
                        startActivity(in);
                    }
                });


                break;
            case R.id.gifImageView1: {
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Under the Custom Tabs protocol, the session extra must be present for
                        // the browser to open the page as a custom tab; a null binder means no
                        // session is attached.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        // The toolbar colour comes from ToolbarColorHelper for this activity
                        // rather than from accentColor.
                        int colorInt = ToolbarColorHelper.getToolbarColor(Channel_list.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinned to the Chrome package. If no installed activity there accepts the
                        // intent, BaseActivity catches ActivityNotFoundException and opens any browser.
                        intent.setPackage("com.android.chrome");
                        // The prefs key is the only difference between the four link cases.
                        // gifImageView1 and cardNative use "qurekalink2", while gifImageView2 and
                        // cardNative1 use "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        // A null options bundle means the activity starts with default options.
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.gifImageView2: {
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(Channel_list.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // This is the same intent as gifImageView1 except for the key
                        // "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.cardNative: {
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(Channel_list.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // This builds the same intent as gifImageView1, with the key
                        // "qurekalink2".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.cardNative1: {
                AdHelper.showInterstitialAd(Channel_list.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(Channel_list.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // This matches gifImageView2, with the key "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

        }
    }
}
