package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdHelper;
import ads.AdManager;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/** Starts screens as the app does and taps them as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() {
        Guide_AppClass.isInitialized = false;
        AdHelper.adsEnabled = false;
        AdManager.interstitialAd = null;
    }

    /** Each app start sends the config request: its answer is awaited, so it reaches no later test. */
    @After
    public void awaitConfigAnswer() throws InterruptedException {
        waitFor(() -> Guide_AppClass.isInitialized);
    }

    /** Stores values as the remote config does: key, value, key, value... */
    static void config(String... keysAndValues) {
        SharedPreferences.Editor editor = Guide_AppClass.prefs.edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main thread until the condition holds, ten seconds at the most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tap on a phone that has been up a while: the screens ignore taps in their first 2 s. */
    static void tap(View view) {
        idle(2000);
        assertTrue(view.performClick());
        idle(0);
    }

    static Intent tap(Activity screen, int id) {
        tap(screen.findViewById(id));
        return shadowOf(screen).getNextStartedActivity();
    }

    static void assertOpens(Activity screen, int id, Class<?> next) {
        assertEquals(next.getName(), tap(screen, id).getComponent().getClassName());
    }

    /** The tap opens Chrome's custom tab on the URL. */
    static void assertOpensLink(Activity screen, int id, String url) {
        Intent intent = tap(screen, id);
        assertEquals("com.android.chrome", intent.getPackage());
        assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertEquals(0xFFD81B60, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals(Uri.parse(url), intent.getData());
    }

    static void assertShown(Activity screen, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(screen.getResources().getResourceEntryName(id), shown,
                    screen.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }
}
