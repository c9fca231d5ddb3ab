package dramelio.newdfastapk.newguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import dramelio.newdfastapk.newguide.adutils.Guide_AppClass;

/**
 * Starts the app as a phone does (the host has already created the manifest's Application, which
 * sent the config request): lifecycle's initializer provider, then the launcher activity. It
 * follows the screens the app opens, tapping Start on the launch and home screens, and prints what
 * each one shows. Run it with the README's start command; the test suite leaves it out.
 */
public class AppRun extends AppTestBase {

    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        SpleshActivity splash = start(SpleshActivity.class);
        print(splash);
        waitFor(splash::isFinishing);
        System.out.println("config: " + Guide_AppClass.prefs.getAll());

        Activity main = print(start(MainActivity.class, shadowOf(splash).getNextStartedActivity()));
        Activity home = print(start(HomeActivity.class, tap(main, R.id.btnStart)));
        print(start(StartActivity.class, tap(home, R.id.btnStart)));
    }

    private static Activity print(Activity screen) {
        List<String> shown = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " shows " + shown);
        return screen;
    }

    private static void collect(View view, List<String> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            String name = view.getResources().getResourceEntryName(view.getId());
            shown.add(view instanceof TextView ? name + " \"" + ((TextView) view).getText() + "\"" : name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
