/*
 * Forwards each page lifecycle callback to a LifecycleRegistry, so observers registered with it
 * receive the matching state; onAttach is mapped to the create state. None of the overrides calls
 * the superclass method.
 */
package unnamed;

import android.content.Context;

public abstract class BaseFragment extends AbstractBridgeHandler implements ModeAwarePage, ComponentLifecycleOwner {

    /**
     * Built with this page as owner and the shared LifecycleObserverRegistry.INSTANCE.
     */
    public final LifecycleRegistry lifecycleDelegate = new LifecycleRegistry(this, LifecycleObserverRegistry.INSTANCE);

    @Override
    public void onResume() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_RESUME.state);
    }

    @Override
    public void onPause() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_PAUSE.state);
    }

    @Override
    public void onStart() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_START.state);
    }

    @Override
    public void onDestroy() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_DESTROY.state);
    }

    @Override
    public void onStop() {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_STOP.state);
    }

    @Override
    public void onAttach(Context context) {
        lifecycleDelegate.handleLifecycleEvent(LifecycleStateEvent.ON_CREATE.state);
    }
}
