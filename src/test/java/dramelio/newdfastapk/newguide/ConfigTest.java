/*
 * Each test feeds the app's config request through a shared queue that the local server's handler
 * reads: a queued JSON body comes back with status 200, while the ERROR marker, or nothing within
 * ten seconds, gives a 500. Tests then wait on isInitialized or the splash helper and check the
 * preferences, the ads switch and the next screen.
 */
package dramelio.newdfastapk.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import ads.AdHelper;
import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * The remote config at start and the splash that waits for it. A server on the config_url setting's
 * port answers the request the app sends from Guide_AppClass.onCreate, with what each test gives.
 */
public class ConfigTest extends AppTestBase {

    private static final String ERROR = "error";
    /**
     * Filled by the test thread and drained by the server's thread; a test may queue its answer
     * after the request has arrived, since the handler waits for it.
     */
    private static final BlockingQueue<String> answers = new LinkedBlockingQueue<>();
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // A backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", ConfigTest::answer);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String body;
        try {
            body = answers.poll(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            body = null;
        }
        byte[] bytes = (body == null ? ERROR : body).getBytes(StandardCharsets.UTF_8);
        // Example: an empty queue after ten seconds gives body null, so "error" is sent with 500;
        // a queued stub body is sent with 200.
        exchange.sendResponseHeaders(ERROR.equals(body) || body == null ? 500 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    static String stubConfig() throws IOException {
        // The path is resolved against the working directory of the test run.
        return new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8);
    }

    @Test
    public void configIsStoredKeyByKeyAndSwitchesAdsOn() throws Exception {
        answers.add(stubConfig());
        waitFor(() -> Guide_AppClass.isInitialized);

        JSONObject config = new JSONObject(stubConfig());
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(key, config.getString(key), Guide_AppClass.prefs.getString(key, null));
        }
        assertTrue(AdHelper.adsEnabled);
    }

    @Test
    public void failedConfigLetsTheAppGoOnWithItsPrefs() throws Exception {
        config("isNative", "False");
        answers.add(ERROR);
        waitFor(() -> Guide_AppClass.isInitialized);

        // The request failed, so the value stored before it is untouched and adsEnabled stays at
        // the false that @Before set.
        assertEquals("False", Guide_AppClass.prefs.getString("isNative", null));
        assertFalse(AdHelper.adsEnabled);
    }

    @Test
    public void onlineSplashWaitsForTheConfigThenOpensMain() throws Exception {
        ActivityController<SpleshActivity> splash = Robolectric.buildActivity(SpleshActivity.class).setup();
        // One second covers ten of the splash's 100 ms checks; with no answer queued yet, no
        // screen may start.
        idle(1000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        answers.add(stubConfig());
        waitFor(() -> splash.get().helper != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void appOpenManagerCreatedAfterTheConfigLoadsItsAdWhenTheAppComesForward() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        answers.add(stubConfig());
        waitFor(() -> Guide_AppClass.isInitialized);
        // The manager made when the config is stored logs nothing until an activity starts.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").isEmpty());

        start(MainActivity.class);
        // The second log line must be onStart, and the first AppOpenAd request must be for the
        // unit appopen-unit-1.
        assertEquals("onStart", ShadowLog.getLogsForTag("AppOpenManager").get(1).msg);
        AdsTest.assertRequested("AppOpenAd", "appopen-unit-1");
    }
}
