/*
 * Forwards process lifecycle events to Guide_AppOpenManager without reflection. For an observer
 * using @OnLifecycleEvent, the lifecycle library looks for a class named after the observer with
 * the _LifecycleAdapter suffix that implements GeneratedAdapter. Only ON_START is forwarded, to
 * onStart.
 */
package dramelio.newdfastapk.newguide.adutils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Guide_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final Guide_AppOpenManager manager;

    public Guide_AppOpenManager_LifecycleAdapter(Guide_AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // The manager has no ON_ANY handler, so an any-event pass has nothing to call.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // with a logger, onStart runs only if it was not yet called for this dispatch
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                manager.onStart();
            }
        }
    }
}
