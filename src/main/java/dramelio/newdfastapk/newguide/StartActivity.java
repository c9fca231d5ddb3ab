/*
 * Builds the home screen from string flags in the shared Guide_AppClass.prefs. The flags choose
 * between two clickable cards and two native ad slots, and whether each of two GIF images shows.
 * Every tap goes through a two-second debounce in onClick and then to pressedOnClick. Each tap
 * handler and the back button hand a callback to AdHelper.showInterstitialAd, and the navigation
 * or link opening sits inside that callback's onAction. The two native card taps pass
 * NativeCardAction and NativeCard1Action objects instead of an inline callback. onCreate must run
 * before any click can arrive, since it binds the views and registers this activity as their
 * listener.
 */
package dramelio.newdfastapk.newguide;

import android.content.Intent;
import android.content.SharedPreferences;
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
import helpers.NativeCard1Action;
import helpers.NativeCardAction;
import links.ToolbarColorHelper;

import ads.AdHelper;
import ads.AdManager;

import pl.droidsonroids.gif.GifImageView;

/**
 * This activity is the single click listener for every tappable view, and the view id matched in
 * pressedOnClick decides where a tap leads.
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    public static int accentColor = Color.parseColor("#D81B60");
    /**
     * First native ad slot: adsLayout is the wrapper whose visibility is toggled, and the other
     * two views plus fbAdPlaceholder are handed to AdHelper.loadNativeAd to fill.
     */
    public LinearLayout adsContainer, nativeAdFullView, adsLayout;
    public NativeAdLayout fbAdPlaceholder;
    /**
     * These cards take the place of the ad slots when isNative is False, and their taps run
     * NativeCardAction and NativeCard1Action.
     */
    public CardView nativeCard1, nativeCard2;
    /**
     * Second native ad slot, with the same roles as the first, filled by its own loadNativeAd
     * call.
     */
    public LinearLayout adsContainer1, nativeAdFullView1, adsLayout1;
    public NativeAdLayout fbAdPlaceholder1;
    public GifImageView gifView1,gifView2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        fbAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        adsContainer1 = findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = findViewById(R.id.ll_nativeadfullview1);
        adsLayout1 = findViewById(R.id.ll_ads1);
        fbAdPlaceholder1 = findViewById(R.id.fb_fl_adplaceholder1);

        nativeCard1 = findViewById(R.id.cardNative);
        nativeCard1.setOnClickListener(this);

        nativeCard2 = findViewById(R.id.cardNative1);
        nativeCard2.setOnClickListener(this);


        // The match is case-insensitive, so True, true and TRUE all pick the ad branch. Any other
        // value, including the empty default when the key is absent, matches neither branch and
        // leaves the cards and ad layouts at the visibility the layout file gives them.
        String Nativeenable =  Guide_AppClass.prefs.getString("isNative", "");

        if (Nativeenable.equalsIgnoreCase("True")) {
            nativeCard1.setVisibility(View.GONE);
            nativeCard2.setVisibility(View.GONE);

            // With ads switched off globally, the slot is hidden rather than left empty, and the
            // cards stay hidden too, so neither shows in that case.
            if (AdHelper.adsEnabled) {
                adsLayout.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView, adsContainer, fbAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            if (AdHelper.adsEnabled) {
                adsLayout1.setVisibility(View.VISIBLE);
                AdHelper.loadNativeAd(this, nativeAdFullView1, adsContainer1, fbAdPlaceholder1);
            } else {
                adsLayout1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.prefs.getString("isNative", "").equalsIgnoreCase("False")) {
            nativeCard1.setVisibility(View.VISIBLE);
            nativeCard2.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayout1.setVisibility(View.GONE);
        }


        // The new instance is not stored, so its only effect is whatever its constructor does with
        // this activity.
        new AdManager(this);


        // Eight category rows share this activity as listener, and pressedOnClick maps each row's
        // id to one destination screen.
        LinearLayout item1 = findViewById(R.id.click_cricket);
        item1.setOnClickListener(this);
        LinearLayout item2 = findViewById(R.id.click_news);
        item2.setOnClickListener(this);
        LinearLayout item3 = findViewById(R.id.click_movie);
        item3.setOnClickListener(this);
        LinearLayout item4 = findViewById(R.id.click_webseries);
        item4.setOnClickListener(this);
        LinearLayout item5 = findViewById(R.id.click_holly);
        item5.setOnClickListener(this);
        LinearLayout item6 = findViewById(R.id.click_wwe);
        item6.setOnClickListener(this);
        LinearLayout item7 = findViewById(R.id.click_wwe1);
        item7.setOnClickListener(this);
        LinearLayout item8 = findViewById(R.id.click_wwe2);
        item8.setOnClickListener(this);



        gifView1 = findViewById(R.id.gifImageView1);
        gifView1.setOnClickListener(this);
        gifView2 = findViewById(R.id.gifImageView2);
        gifView2.setOnClickListener(this);


        // The sense is inverted: a false flag shows the image and true hides it. Any other value
        // leaves the visibility from the layout file.
        if(Guide_AppClass.prefs.getString("gif1","").equalsIgnoreCase("false")){
            gifView1.setVisibility(View.VISIBLE);

        }else if (Guide_AppClass.prefs.getString("gif1", "").equalsIgnoreCase("true")) {
            gifView1.setVisibility(View.GONE);
        }
        if(Guide_AppClass.prefs.getString("gif2","").equalsIgnoreCase("false")){
            gifView2.setVisibility(View.VISIBLE);

        }else if (Guide_AppClass.prefs.getString("gif2", "").equalsIgnoreCase("true")) {
            gifView2.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last accepted click, in elapsedRealtime milliseconds. Starting at 0 lets the
     * first click through, because time since boot is normally well past two seconds.
     */
    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Only accepted clicks move the window. Taps at 10,000 and 11,500 ms are 1,500 apart,
        // which is under 2,000, so the second is dropped. A third tap at 12,100 ms is 2,100 after
        // the first and passes.
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(v);
    }

    /**
     * Dispatches on the clicked view's id. An id with no matching case falls through the switch
     * and nothing happens.
     */
    public void pressedOnClick(View view) {

        switch (view.getId()) {
            case R.id.click_wwe1:
                // Navigation happens only inside the callback, so the next screen opens only when
                // AdHelper calls onAction. If it never does, the tap has no visible effect.
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(StartActivity.this, RcActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.click_wwe2:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(StartActivity.this, SHActivity.class);
                        startActivity(intent);

                    }
                });
                break;

            case R.id.click_news:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(StartActivity.this, SportActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.click_movie:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(StartActivity.this, MoviesActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.click_webseries:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent(StartActivity.this, WebseriesActivity.class);
                        startActivity(intent);
                    }
                });
                break;

            case R.id.click_holly:
                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {

                    @Override
                    public void onAction() {
                        startActivity(new Intent(StartActivity.this, MoviesActivity1.class));
                    }
                });
                break;

            case R.id.click_wwe:

                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        startActivity(new Intent(StartActivity.this, WWeActivity.class));
                    }
                });
                break;

            case R.id.click_cricket:

                AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        startActivity(new Intent(StartActivity.this, Channel_list.class));
                    }
                });
                break;
            // The native cards pass prebuilt callback objects, so what these taps open is decided
            // in those classes, not here.
            case R.id.cardNative:
                AdHelper.showInterstitialAd(StartActivity.this, new NativeCardAction(this));
                break;

            case R.id.cardNative1:
                AdHelper.showInterstitialAd(StartActivity.this, new NativeCard1Action(this));
                break;


            case R.id.gifImageView1:
                AdHelper.showInterstitialAd(StartActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        // This custom-tab intent is built by hand. The session extra carries a
                        // null binder and the package is pinned, so startActivity throws
                        // ActivityNotFoundException without that package, which BaseActivity answers
                        // by opening the link in any browser. The first
                        // image reads its link from the "qurekalink2" key.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(StartActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink2";
                        String defaultValue = ""; // Default value for the variable
                        ChromeLinkHelper.setLinkData(prefs,variableName,defaultValue,intent);
                        startActivity(intent, null);
                    }
                });
                break;
            // Works the same as the first image but reads its link from a different preference
            // key, so the two images can open different links.
            case R.id.gifImageView2:
                AdHelper.showInterstitialAd(StartActivity.this, new AdHelper.ActionCallback() {
                    @Override
                    public void onAction() {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        CustomTabsIntentHelper.putBinderExtra("android.support.customtabs.extra.SESSION", null, intent);
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ToolbarColorHelper.getToolbarColor(StartActivity.this));
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                        intent.setPackage("com.android.chrome");
                        SharedPreferences prefs = Guide_AppClass.prefs;
                        String variableName = "qurekalink";
                        String defaultValue = ""; // Default value for the variable

                        ChromeLinkHelper.setLinkData(prefs,variableName,defaultValue,intent);
                        startActivity(intent, null);
                    }
                });
                break;


        }
    }
    /**
     * super.onBackPressed is not called, so the screen closes only if the interstitial invokes
     * onAction and finish runs. The method is final, so subclasses cannot replace this behaviour.
     */
    @Override
    public final void onBackPressed() {
        AdHelper.showInterstitialAd(this, new AdHelper.ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }
}
