package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import ads.AdHelper;

/** The ad slots and the interstitial step, against the ad networks' stand-ins. */
public class AdsTest extends AppTestBase {

    @Test
    public void withAdsOnTheSlotsHideOnNoFillAndTapsRunWithNoInterstitial() {
        config("isNative", "True", "fb_native", "native-7", "mopub_banner", "banner-7",
                "admob_interstitial", "interstitial-7");
        AdHelper.adsEnabled = true;
        HomeActivity home = start(HomeActivity.class);
        assertShown(home, true, R.id.ll_ads, R.id.ll_adsBanner);
        idle(0);

        assertShown(home, false, R.id.lnr_ads, R.id.lnr_adsBanner);
        assertRequested("NativeAd", "native-7");
        assertRequested("MoPubView", "banner-7");
        assertRequested("InterstitialAd", "interstitial-7");
        assertOpens(home, R.id.btnStart, StartActivity.class);

        MainActivity main = start(MainActivity.class);
        idle(0);
        assertEquals(View.GONE, main.exitDialog.findViewById(R.id.lnr_ads).getVisibility());
        StartActivity sections = start(StartActivity.class);
        idle(0);
        assertShown(sections, false, R.id.lnr_ads, R.id.lnr_ads1);
    }

    @Test
    public void withAdsOffNoRequestIsMadeAndTheScreenHidesTheSlots() {
        config("isNative", "True");
        HomeActivity home = start(HomeActivity.class);
        idle(0);

        assertShown(home, false, R.id.ll_ads, R.id.ll_adsBanner);
        assertShown(home, true, R.id.lnr_ads, R.id.lnr_adsBanner);
        assertTrue(ShadowLog.getLogsForTag("NativeAd").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    static void assertRequested(String tag, String unitId) {
        assertEquals("request for unit " + unitId + ": no fill", ShadowLog.getLogsForTag(tag).get(0).msg);
    }
}
