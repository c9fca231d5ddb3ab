/*
 * Robolectric tests that start the app's screens and check where each one leads, mostly by reading
 * the intent a pressed view fires. The tests use start, tap, assertOpens, idle, config and
 * assertShown from AppTestBase. Some set things up before a screen starts: clearing the active
 * network, passing key/value pairs to config, or registering resolvers with the handle helper on
 * the application's package manager shadow. Screens that take extras, such as CricketActivity and
 * HollywoodActivity, are started again with the tapped intent so the test can check the title they
 * show.
 */
package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The screens and the way from one to the next. */
public class ScreensTest extends AppTestBase {

    @Test
    public void offlineSplashOpensMainAfterThreeSeconds() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash should take its offline path, which this test expects
        // to be a fixed timed hop to MainActivity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpleshActivity splash = start(SpleshActivity.class);

        // Checking at 2900 ms and then at 2900 + 100 = 3000 ms pins the delay between those two
        // bounds.
        idle(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(100);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchScreenStartsAndShares() {
        MainActivity main = start(MainActivity.class);
        assertOpens(main, R.id.btnStart, HomeActivity.class);

        // The share button fires a chooser, so the actual share intent has to be read from inside
        // it, from EXTRA_INTENT.
        Intent chooser = tap(main, R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("New Guide", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("\nLet me recommend you this application\n\n"
                        + "https://play.google.com/store/apps/details?id=dramelio.newdfastapk.newguide\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        // With checkActivities on, starting an intent that nothing resolves throws, so the rate
        // button must pick a target that has a handler.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=dramelio.newdfastapk.newguide"));
        handle(web, "browser");
        MainActivity main = start(MainActivity.class);
        // At this point only the web page has a handler, so the https URI is expected.
        assertEquals(web.getData(), tap(main, R.id.btnRate).getData());

        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=dramelio.newdfastapk.newguide"));
        handle(store, "store");
        // Once the market URI also resolves, it is chosen over the web page, so the store takes
        // precedence when both are available.
        assertEquals(store.getData(), tap(main, R.id.btnRate).getData());
    }

    /**
     * Registers a made-up activity named packageName.Open, both as the resolver for the intent and
     * as a known component, so the intent resolves under checkActivities.
     */
    private static void handle(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Open";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(intent, info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(packageName, packageName + ".Open"));
    }

    @Test
    public void backOnTheLaunchScreenOpensTheExitDialog() {
        MainActivity main = start(MainActivity.class);
        // Back on the launch screen must show the exit dialog rather than finish the activity.
        main.onBackPressed();

        assertTrue(main.exitDialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeStartsTheSectionListAndBackClosesIt() {
        HomeActivity home = start(HomeActivity.class);
        assertOpens(home, R.id.btnStart, StartActivity.class);

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sectionListOpensItsEightSections() {
        StartActivity sections = start(StartActivity.class);
        assertOpens(sections, R.id.click_wwe1, RcActivity.class);
        assertOpens(sections, R.id.click_wwe2, SHActivity.class);
        assertOpens(sections, R.id.click_news, SportActivity.class);
        assertOpens(sections, R.id.click_movie, MoviesActivity.class);
        assertOpens(sections, R.id.click_webseries, WebseriesActivity.class);
        assertOpens(sections, R.id.click_holly, MoviesActivity1.class);
        assertOpens(sections, R.id.click_wwe, WWeActivity.class);
        assertOpens(sections, R.id.click_cricket, Channel_list.class);
    }

    @Test
    public void channelsOpenTheChannelScreenTitledByNumber() {
        String[] titles = {"Pogo", "Cartoon Network", "Sony Yay", "Nick",
                "Star Sports", "Sony Ten", "Sony Six", "DD Sports"};
        // Both list screens use the same four row ids; only the screen differs.
        Activity[] lists = {start(Channel_list.class), start(SportActivity.class)};
        int[] rows = {R.id.channel1, R.id.channel2, R.id.channel3, R.id.channel4};
        for (int list = 0; list < 2; list++) {
            for (int row = 0; row < 4; row++) {
                Intent intent = tap(lists[list], rows[row]);
                assertEquals(CricketActivity.class.getName(), intent.getComponent().getClassName());
                // For example, list 1 (SportActivity) row 2 gives 1*4+2+1 = 7, so JACK is 7 and
                // the title is titles[6], "Sony Six". Channel_list covers 1 to 4 and SportActivity
                // covers 5 to 8.
                int jack = list * 4 + row + 1;
                assertEquals(jack, intent.getIntExtra("JACK", 0));
                CricketActivity channel = start(CricketActivity.class, intent);
                assertEquals(titles[jack - 1], text(channel, R.id.tt));
            }
        }
    }

    @Test
    public void moviesAndWebSeriesOpenTheirScreens() {
        MoviesActivity movies = start(MoviesActivity.class);
        assertOpens(movies, R.id.click_bolly, BollyActivity.class);
        assertOpens(movies, R.id.click_holly, HollyActivity.class);

        MoviesActivity1 movies1 = start(MoviesActivity1.class);
        Intent first = tap(movies1, R.id.click_bolly);
        assertEquals(1, first.getIntExtra("VALUE", 0));
        // HollywoodActivity takes its heading from the intent, so the same class shows two
        // different titles for the two taps.
        assertEquals("Hindi Dubbed Movies", text(start(HollywoodActivity.class, first), R.id.txt));
        Intent second = tap(movies1, R.id.click_holly);
        assertEquals(HollywoodActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("Hollywood Movies", text(start(HollywoodActivity.class, second), R.id.txt));

        WebseriesActivity series = start(WebseriesActivity.class);
        assertOpens(series, R.id.click_allseries, NetflisActivity.class);
        assertOpens(series, R.id.click_alt, AltBalajisActivity.class);
        assertOpens(series, R.id.click_mx, MxsActivity.class);
    }

    @Test
    public void flagsShowAndHideCardsGifsBottomBarAndTextLink() {
        // The two configs set opposite values, so every listed view flips between runs. The mixed
        // casing ("true", "TRUE", "True") requires the flags to be read case-insensitively. Note
        // the mapping: isNative "False" shows cardNative and hides ll_ads, and gif1 "true" shows
        // gifImageView2, not gifImageView1.
        config("isNative", "False", "isBanner", "False", "gif1", "true", "gif2", "false", "isLastbtn", "true");
        RcActivity guide = start(RcActivity.class);
        assertShown(guide, true, R.id.cardNative, R.id.imgBottombar, R.id.gifImageView2);
        assertShown(guide, false, R.id.ll_ads, R.id.ll_adsBanner, R.id.gifImageView1, R.id.txt);

        config("isNative", "True", "isBanner", "True", "gif1", "FALSE", "gif2", "TRUE", "isLastbtn", "False");
        guide = start(RcActivity.class);
        assertShown(guide, true, R.id.gifImageView1, R.id.txt);
        assertShown(guide, false, R.id.cardNative, R.id.imgBottombar, R.id.gifImageView2,
                R.id.ll_ads, R.id.ll_adsBanner);

        // StartActivity keeps all four ad slots hidden even with isNative and isBanner set to
        // "True" by the config above.
        StartActivity sections = start(StartActivity.class);
        assertShown(sections, false, R.id.cardNative, R.id.cardNative1, R.id.ll_ads, R.id.ll_ads1);
    }

    @Test
    public void privacyPolicyShowsThePolicyAndItsBackImageCloses() {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class);
        assertTrue(text(policy, R.id.txtName).startsWith("Privacy Policy"));

        tap(policy.findViewById(R.id.imgBack));
        assertTrue(policy.isFinishing());
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no view with that id.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
