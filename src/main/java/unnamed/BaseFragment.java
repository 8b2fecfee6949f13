package unnamed;

import android.content.Context;

/**
 * Forwards fragment callbacks to a lifecycle registry so observers receive matching events.
 */
public abstract class BaseFragment extends AbstractBridgeHandler implements ModeAwarePage, LifecycleOwner2 {

    public final LifecycleRegistry lifecycleDelegate = new LifecycleRegistry(this, LifecycleObserverRegistry.INSTANCE);

    @Override
    public void onResume() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_RESUME.state);
    }

    @Override
    public void onPause() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_PAUSE.state);
    }

    @Override
    public void onStart() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_START.state);
    }

    @Override
    public void onDestroy() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_DESTROY.state);
    }

    @Override
    public void onStop() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_STOP.state);
    }

    @Override
    public void onAttach(Context context) {
        // Attaching to a context is treated as the create event. There is no separate onCreate
        // forwarding.
        lifecycleDelegate.handleLifecycleEvent(LifecycleEvent2.ON_CREATE.state);
    }
}
