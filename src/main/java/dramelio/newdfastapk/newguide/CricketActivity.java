/*
 * Builds the page for one channel, chosen by the JACK int extra. It has a native ad slot, a banner
 * slot, promo GIFs, a bottom bar image, a text button and a card. onCreate sets their visibility
 * from string flags in Guide_AppClass.prefs. Taps pass the same two-second filter in onClick
 * before pressedOnClick routes them by id. Every routed view opens a Chrome link with Custom Tabs
 * extras inside the AdHelper.showInterstitialAd callback, and only the prefs key passed to
 * ChromeLinkHelper.setLinkData differs. Back press finishes the activity only from the
 * interstitial callback.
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

public class CricketActivity extends BaseActivity implements View.OnClickListener {
    public static int accentColor = Color.parseColor("#D81B60");
    public LinearLayout adContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout adLayout;
    public NativeAdLayout nativeAdPlaceholder;
    public LinearLayout bannerAdContainer;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdLayout;
    public ImageView bottomBarImage;
    /**
     * This is passed to AdHelper.loadBannerAd together with the banner containers.
     */
    public MoPubView mopubAdView;
    public CardView nativeCard;
    public GifImageView firstGifImage, secondGifImage;
    /**
     * clickableText is shown or hidden by the isLastbtn flag, and titleText receives the channel
     * name chosen from channelId.
     */
    public TextView clickableText,titleText;

    /**
     * channelId holds the JACK extra, which is 0 when the intent does not carry it.
     */
    public int channelId;

    /**
     * This holds the elapsedRealtime milliseconds of the last accepted click, used by onClick to
     * drop taps within 2000 ms.
     */
    public long lastClickTime = 0;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity stays open until the callback runs
        // finish.
        AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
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
        // Only accepted clicks move the window. With an accepted tap at 5000 ms, a tap at 6500 is
        // dropped and one at 7100 passes.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket);

        //for native ad
        adContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adLayout = findViewById(R.id.ll_ads);
        nativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        bannerAdContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        nativeCard = findViewById(R.id.cardNative);
        nativeCard.setOnClickListener(this);
        bottomBarImage = findViewById(R.id.imgBottombar);
        bottomBarImage.setOnClickListener(this);

        // The flag is compared ignoring case. An empty or other value matches neither branch, so
        // nativeCard, adLayout and bannerAdLayout keep their layout defaults unless the isBanner
        // block changes the banner.
        if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCard.setVisibility(View.GONE);
            nativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
            if (AdHelper.adsEnabled) {
                adLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(CricketActivity.this, nativeAdFullView, adContainer, nativeAdPlaceholder);
            } else
                adLayout.setVisibility(View.GONE);

            // When isNative and isBanner are both "True" and ads are enabled, loadBannerAd is
            // called here and again in the isBanner block.
            if (AdHelper.adsEnabled) {
                bannerAdLayout.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(CricketActivity.this, bannerNativeAdFullView, bannerAdContainer, mopubAdView);
            } else
                bannerAdLayout.setVisibility(View.GONE);

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
            bannerAdLayout.setVisibility(View.GONE);
        }

        // Runs after the isNative block and sets the banner layout again, so when the flags
        // disagree this block decides its final visibility. For example, with isNative "True"
        // and isBanner "False", both ads are requested above, then the banner is hidden here.
        if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("True")) {
            // isBanner switches between the bottom bar image and the banner slot: "True" hides the
            // image, and "False" shows it and hides the banner.
            bottomBarImage.setVisibility(View.GONE);
            nativeAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

            if (AdHelper.adsEnabled) {
                bannerAdLayout.setVisibility(View.VISIBLE);
                AdHelper.loadBannerAd(CricketActivity.this, bannerNativeAdFullView, bannerAdContainer, mopubAdView);
            } else
                bannerAdLayout.setVisibility(View.GONE);

        } else if (Guide_AppClass.prefs.getString("isBanner", "").equalsIgnoreCase("False")) {
            bottomBarImage.setVisibility(View.VISIBLE);
            bannerAdLayout.setVisibility(View.GONE);
        }

        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);

        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);

        // "false" shows each GIF and "true" hides it; other values leave the layout's choice.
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

        clickableText = findViewById(R.id.txt);
        clickableText.setOnClickListener(this);

        // The text button follows the same inverted rule: "false" shows it and "true" hides it.
        if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("false")) {
            clickableText.setVisibility(View.VISIBLE);
        } else if (Guide_AppClass.prefs.getString("isLastbtn", "").equalsIgnoreCase("true")) {
            clickableText.setVisibility(View.GONE);
        }

        // The AdManager is built and not kept, so its effect comes only from its constructor.
        new AdManager(CricketActivity.this);

        TextView titleToolbar = findViewById(R.id.txtTitle);
        Intent i = getIntent();
        // The value comes from Channel_list as 1 to 4; 0 means the extra was absent.
        channelId = i.getIntExtra("JACK", 0);
        titleText=findViewById(R.id.tt);
        // Values 1 to 8 each set one string resource, so 1 gives R.string.pogo and 4 gives
        // R.string.nick. Zero or any other value leaves titleText as the layout defines it.
        if (channelId == 1) {
            titleText.setText(getString(R.string.pogo));
        }

        if (channelId == 2) {
            titleText.setText(getString(R.string.cartoon));
        }

        if (channelId == 3) {
            titleText.setText(getString(R.string.sonyyay));
        }

        if (channelId == 4) {
            titleText.setText(getString(R.string.nick));
        }

        if (channelId == 5) {
            titleText.setText(getString(R.string.starsport));
        }

        if (channelId == 6) {
            titleText.setText(getString(R.string.sonyten));
        }

        if (channelId == 7) {
            titleText.setText(getString(R.string.sonysix));
        }

        if (channelId == 8) {
            titleText.setText(getString(R.string.ddsport));
        }

    }

    /**
     * Every case opens a link in Chrome after the interstitial step.
     */
    public  void pressedOnClick(View v) {
        // Ids with no case here, such as the channel title views, do nothing when tapped.
        switch (v.getId()) {

            case R.id.gifImageView1: {
                AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // A null binder under the session key still marks the intent as a custom
                        // tab request without a session.
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(CricketActivity.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        // Pinned to the Chrome package. If no installed activity there accepts the
                        // intent, BaseActivity catches ActivityNotFoundException and opens any browser.
                        intent.setPackage("com.android.chrome");
                        // gifImageView1, txt and cardNative read "qurekalink2", gifImageView2
                        // reads "qurekalink1", and imgBottombar reads "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        // The null options bundle starts the browser with default options.
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.gifImageView2: {
                AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(CricketActivity.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // Only this route uses the key "qurekalink1"; the rest of the intent is
                        // the same as gifImageView1's.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink1", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.txt: {
                AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(CricketActivity.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The text button shares the "qurekalink2" key with gifImageView1 and
                        // cardNative.
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }


            case R.id.imgBottombar: {
                AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(CricketActivity.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The bottom bar image is the only route here that reads "qurekalink".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

            case R.id.cardNative: {
                AdHelper.showInterstitialAd(CricketActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        int colorInt = ToolbarColorHelper.getToolbarColor(CricketActivity.this);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", colorInt);
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        // The card opens the same link key as gifImageView1, "qurekalink2".
                        ChromeLinkHelper.setLinkData(Guide_AppClass.prefs, "qurekalink2", "", intent);
                        startActivity(intent, null);
                    }
                });

                return;
            }

        }
    }
}
