/*
 * Robolectric tests of the ad flow: each starts screens with values stored as the remote config
 * would store them, sets the ads switch itself, and reads the log lines the ad classes write under
 * their own tags to see which units were requested. The requests are expected to end without a
 * fill, so the slots collapse and the interstitial step falls through to the action.
 */
package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ads.AdHelper;
import appopen.AppOpenAd;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;
import dramelio.newdfastapk.newguide.adutils.Guide_AppOpenManager;

/** The ad slots and the interstitial step, against the ad networks' stand-ins. */
public class AdsTest extends AppTestBase {

    @Test
    public void withAdsOnTheSlotsHideOnNoFillAndTapsRunWithNoInterstitial() {
        config("isNative", "True", "fb_native", "native-7", "mopub_banner", "banner-7",
                "admob_interstitial", "interstitial-7");
        AdHelper.adsEnabled = true;
        HomeActivity home = start(HomeActivity.class);
        assertShown(home, true, R.id.ll_ads, R.id.ll_adsBanner);
        // Runs the queued load callbacks; the no-fill answers hide both containers checked next.
        idle(0);

        assertShown(home, false, R.id.lnr_ads, R.id.lnr_adsBanner);
        assertRequested("NativeAd", "native-7");
        assertRequested("MoPubView", "banner-7");
        assertRequested("InterstitialAd", "interstitial-7");
        // No interstitial is loaded, so showInterstitialAd runs the Start action at once and the
        // next screen opens straight away.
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

        // With adsEnabled left false by @Before, the inner slots stay hidden while the outer
        // containers stay visible, even though isNative is True.
        assertShown(home, false, R.id.ll_ads, R.id.ll_adsBanner);
        assertShown(home, true, R.id.lnr_ads, R.id.lnr_adsBanner);
        assertTrue(ShadowLog.getLogsForTag("NativeAd").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void theNativeSlotFollowsItsOwnFlagWhateverTheBannerFlagSays() {
        AdHelper.adsEnabled = true;
        List<Class<? extends Activity>> screens = List.of(MainActivity.class, HomeActivity.class,
                CricketActivity.class, RcActivity.class, SHActivity.class, WWeActivity.class, HollyActivity.class,
                HollywoodActivity.class, BollyActivity.class, AltBalajisActivity.class, MxsActivity.class,
                NetflisActivity.class, PrivacyPolicyActivity.class);
        config("isNative", "True", "isBanner", "False");
        for (Class<? extends Activity> screen : screens) {
            assertShown(start(screen), true, R.id.ll_ads);
        }
        // Log entries for one start of every screen; if that is 13, a second round must bring the
        // total to exactly 26, and with isNative False it must stay at 26.
        int oneRound = ShadowLog.getLogsForTag("NativeAd").size();
        config("isBanner", "True");
        screens.forEach(AppTestBase::start);
        assertEquals(2 * oneRound, ShadowLog.getLogsForTag("NativeAd").size());

        config("isNative", "False");
        for (Class<? extends Activity> screen : screens) {
            Activity activity = start(screen);
            assertShown(activity, false, R.id.ll_ads);
            assertShown(activity, true, R.id.cardNative, R.id.ll_adsBanner);
        }
        assertEquals(2 * oneRound, ShadowLog.getLogsForTag("NativeAd").size());
    }

    @Test
    public void anAppOpenAdShowsOnceAndTheNextIsLoaded() {
        config("admob_appopen", "appopen-7");
        Guide_AppOpenManager manager = new Guide_AppOpenManager((Guide_AppClass) RuntimeEnvironment.getApplication());
        manager.loadAd();
        manager.loadCallback.onAdLoaded(new AppOpenAd());
        // The first onStart shows the loaded ad; the second finds it used up, which the third log
        // line reports.
        manager.onStart();
        manager.onStart();

        assertEquals("Will show ad.", ShadowLog.getLogsForTag("AppOpenManager").get(0).msg);
        assertEquals("Can not show ad.", ShadowLog.getLogsForTag("AppOpenManager").get(2).msg);
        assertEquals(3, ShadowLog.getLogsForTag("AppOpenAd").size());
    }

    /**
     * Only the first entry under the tag is checked, so each test's first request for that tag
     * decides the result.
     */
    static void assertRequested(String tag, String unitId) {
        assertEquals("request for unit " + unitId + ": no fill", ShadowLog.getLogsForTag(tag).get(0).msg);
    }
}
