package velrivel.app.dictionary_english_spanish;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Called by Lifecycle library for onStart events.
 */
  public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter{

    final  AppOpenManager mReceiver;

    /**
     * The adapter holds the receiver for its whole life and forwards lifecycle events only to it.
     */
    AppOpenManager_LifecycleAdapter(AppOpenManager /*THIS OBJECT CONTAINED ON-START FUNCTION*/ receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event, final boolean onAny, @Nullable MethodCallsLogger logger) {
        // The logger, when present, ensures onStart runs at most once per event even if several
        // adapters dispatch it.
        boolean hasLogger = logger != null;

        // ON_ANY dispatch is skipped so that onStart is invoked only through the specific ON_START
        // pass.
        if (onAny) {  // only ON_START is observed, ON_ANY calls are ignored
            return;
        }

        // without a logger the call is always made, otherwise the logger must approve it
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart(); //call onStart in app-open-manager
            }
        }

    }
}
