/*
 * Stores three links before each test and taps every link view on each screen, checking that the
 * started intent targets Chrome's custom tab with the expected URL. The remaining tests cover a
 * phone without Chrome, a key missing from the preferences, and the three actions of the launch
 * screen's exit dialog, each following the intent or the finish state the tap leaves behind.
 */
package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/** Link taps open the configured URL in Chrome's custom tab; the exit flow. */
public class LinksTest extends AppTestBase {

    private static final String URL = "https://guide.test/link";
    private static final int LINK = 0, LINK1 = 1, LINK2 = 2;

    @Before
    public void storeLinks() {
        // Runs after AppTestBase's reset, since JUnit runs a superclass's @Before methods first.
        config("qurekalink", URL, "qurekalink1", URL + 1, "qurekalink2", URL + 2);
    }

    @Test
    public void everyScreensLinkTapsOpenTheirConfiguredLink() {
        // Each array pairs a view id with the code of the link it should open.
        int[] fourLinks = {R.id.cardNative, LINK2, R.id.gifImageView1, LINK2, R.id.gifImageView2, LINK,
                R.id.imgBottombar, LINK};
        int[] twoCards = {R.id.cardNative, LINK2, R.id.cardNative1, LINK, R.id.gifImageView1, LINK2,
                R.id.gifImageView2, LINK};
        int[] guide = {R.id.cardNative, LINK2, R.id.gifImageView1, LINK2, R.id.gifImageView2, LINK1,
                R.id.imgBottombar, LINK, R.id.txt, LINK2};
        assertLinks(MainActivity.class, fourLinks);
        assertLinks(HomeActivity.class, fourLinks);
        assertLinks(StartActivity.class, twoCards);
        assertLinks(Channel_list.class, twoCards);
        assertLinks(SportActivity.class, twoCards);
        assertLinks(MoviesActivity.class, twoCards);
        assertLinks(MoviesActivity1.class, R.id.cardNative, LINK2, R.id.cardNative1, LINK,
                R.id.gifImageView1, LINK2, R.id.gifImageView2, LINK1);
        assertLinks(WebseriesActivity.class, R.id.cardNative, LINK2, R.id.cardNative1, LINK,
                R.id.gifImageView1, LINK2, R.id.gifImageView2, LINK1);
        for (Class<? extends Activity> screen : List.of(CricketActivity.class, RcActivity.class,
                SHActivity.class, WWeActivity.class, HollyActivity.class, BollyActivity.class,
                AltBalajisActivity.class, MxsActivity.class, NetflisActivity.class)) {
            assertLinks(screen, guide);
        }
        assertLinks(HollywoodActivity.class, R.id.cardNative, LINK2, R.id.gifImageView1, LINK2,
                R.id.gifImageView2, LINK1, R.id.imgBottombar, LINK, R.id.txt1, LINK2);
        assertLinks(PrivacyPolicyActivity.class, R.id.cardNative, LINK2, R.id.imgBottombar, LINK);
        assertLinks(ActivityThanks.class, R.id.cardNative, LINK);
    }

    private static void assertLinks(Class<? extends Activity> screen, int... idsAndLinks) {
        Activity activity = start(screen);
        for (int i = 0; i < idsAndLinks.length; i += 2) {
            assertOpensLink(activity, idsAndLinks[i], idsAndLinks[i + 1] == LINK ? URL : URL + idsAndLinks[i + 1]);
        }
    }

    @Test
    public void withoutChromeALinkOpensInAnotherBrowser() throws Exception {
        ComponentName browser = new ComponentName("browser.test", "browser.test.Browser");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, links);
        // With activity checks on, an intent no installed activity resolves makes startActivity
        // throw, as it would on a phone; only the test browser handles https views.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Intent intent = tap(start(WWeActivity.class), R.id.cardNative);
        // The Chrome-pinned start fails, so the intent started in its place carries no package and
        // the same URL.
        assertNull(intent.getPackage());
        assertEquals(Uri.parse(URL + 2), intent.getData());
    }

    @Test
    public void aLinkMissingFromTheConfigGivesTheDefault() {
        Guide_AppClass.prefs.edit().remove("qurekalink").commit();
        RcActivity guide = start(RcActivity.class);
        // With qurekalink gone, the empty default parses to an empty Uri, and the tap still starts
        // an intent.
        assertEquals(Uri.parse(""), tap(guide, R.id.imgBottombar).getData());
    }

    @Test
    public void exitDialogNoClosesIt() {
        MainActivity main = start(MainActivity.class);
        // Back on the launch screen shows the exit dialog instead of closing.
        main.onBackPressed();
        tap(main.exitDialog.findViewById(R.id.llNo));

        assertFalse(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exitDialogYesThanksThenClosesTheApp() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        tap(main.exitDialog.findViewById(R.id.llYes));

        assertFalse(main.exitDialog.isShowing());
        ActivityThanks thanks = start(ActivityThanks.class, shadowOf(main).getNextStartedActivity());
        // Back on the thanks screen does not finish it; only its yes button does.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        tap(thanks.findViewById(R.id.btn_yes));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void exitDialogCardOpensTheLaunchScreensCardLink() {
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        // @Before cleared interstitialAd and left adsEnabled false, so the card's action runs at
        // once and opens the link under qurekalink2.
        tap(main.exitDialog.findViewById(R.id.cardNative));

        assertEquals(Uri.parse(URL + 2), shadowOf(main).getNextStartedActivity().getData());
    }
}
