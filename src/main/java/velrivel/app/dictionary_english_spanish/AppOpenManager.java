package velrivel.app.dictionary_english_spanish;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Shows the app's full-screen ad whenever the app comes to the foreground. androidx's Lifecycling
 * hands the ON_START events to it through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The call is static, so this observer holds no activity; a stop and a restart show
        // another ad.
        MainActivity.Show_Ads();
    }
}
