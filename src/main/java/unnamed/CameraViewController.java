/*
 * Wraps a view container and a ScreenNavigator, and passes lifecycle calls and page-stack requests
 * through to the navigator. The container is wrapped once in ViewTransitions and shared with the
 * navigator. Pages are given a WeakDelegate as their PageStackNavigator. It holds the controller
 * only weakly and routes each call back through the static helpers and the request methods here.
 * Once the controller has been collected, the delegate's calls do nothing and its getters return
 * null.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class CameraViewController {
    /**
     * The same ViewTransitions instance is passed to the presenter, so both work on one wrapped
     * view group.
     */
    public final ViewTransitions container;
    public final ScreenNavigator presenter;
    public final PageStackNavigator callback;

    public CameraViewController(Context context, LayoutInflater layoutInflater, ViewGroup container, AnimationProvider animationProvider) {
        this.ensureAlive();
        this.container = new ViewTransitions(container);
        this.presenter = new ScreenNavigator(context, layoutInflater, this.container, animationProvider);
        // Built last, after the presenter exists, because its calls reach the presenter through
        // this controller.
        this.callback = new WeakDelegate(this);
    }

    public final void onStart() {
        this.ensureAlive();
        // Starting the controller calls the presenter's pauseIfStarted; each lifecycle method
        // below maps to a differently named presenter call, so check the target before changing
        // it.
        this.presenter.pauseIfStarted();
    }

    public final void onStop() {
        this.ensureAlive();
        this.presenter.destroyAllScreens();
    }

    public final void pause() {
        this.ensureAlive();
        this.presenter.resumeAllScreens();
    }

    public final void release() {
        this.ensureAlive();
        this.presenter.pauseAllScreens();
    }

    public final void clearQueue() {
        this.ensureAlive();
        this.presenter.stopAllScreens();
    }

    public final void postMessage(Object message) {
        this.ensureAlive();
        // Stores the message as the presenter's pending payload, not as a queued task.
        this.presenter.setPendingPayload(message);
    }

    /**
     * Unlike the lifecycle methods, this and the next two request methods do not call ensureAlive
     * themselves; WeakDelegate calls checkAlive before invoking them.
     */
    public final void scheduleTask(Class<? extends PageEntry> clazz, int requestCode, ItemData data, ItemOptions options, RouteState routeState) {
        if (clazz == null) {
            // A null page class is dropped without error.
            return;
        } else if (options != null && options.target == null) {
            // Options without a target are discarded, so the holder gets null options instead of
            // half-filled ones.
            options = null;
        }
        // The holder carries the weak callback so the queued page can later reach back to this
        // controller.
        ItemViewHolder holder = new ItemViewHolder(this.callback, clazz, requestCode, data, options, routeState);
        this.presenter.enqueueRequest(holder);
    }

    public final void dispatchRequest(WeakViewRef viewRef, int resultCode, ItemData data) {
        if (viewRef == null)
            return;

        // The presenter decides whether the result goes to the view now or waits in its queue.
        this.presenter.deliverOrQueue(viewRef, resultCode, data);
    }

    public final void enqueueRequest(WeakViewRef viewRef, RouteState state) {
        if (viewRef == null) {
            return;
        } else if (viewRef.getPresenter() == null && viewRef.getView() == null) {
            // Refs whose presenter and view are both gone have nothing left to dismiss, so no
            // request is queued.
            return;
        }

        DismissRequest dismiss = new DismissRequest(viewRef, state, true);
        this.presenter.enqueueDismiss(dismiss);
    }

    public final PageStackNavigator getCallback() {
        this.ensureAlive();
        return this.callback;
    }

    public final void ensureAlive() {
    }



    /**
     * Static accessor used by WeakDelegate to reach the presenter of a controller it has
     * dereferenced.
     */
    public static ScreenNavigator getPresenter(CameraViewController controller) {
        return controller.presenter;
    }

    public static void checkAlive(CameraViewController controller) {
        controller.ensureAlive();
    }

    /**
     * Implements PageStackNavigator for pages without holding a strong reference to the
     * controller.
     */
    public static class WeakDelegate implements PageStackNavigator {
        public WeakReference<CameraViewController> ownerRef;

        public WeakDelegate(CameraViewController owner) {
            this.ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void startPage(Class<? extends PageEntry> clazz, int resultCode, ItemData data, ItemOptions options, RouteState routeState) {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return;

            checkAlive(controller);
            controller.scheduleTask(clazz, resultCode, data, options, routeState);
        }

        @Override
        public void pushPage(WeakViewRef viewRef, int resultCode, ItemData data) {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return;

            checkAlive(controller);
            controller.dispatchRequest(viewRef, resultCode, data);
        }

        @Override
        public Class<?> getPageClass() {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return null;

            checkAlive(controller);
            // Returns the class of the top entry as reported by the presenter.
            return getPresenter(controller).getTopClass();
        }

        @Override
        public void replacePage(WeakViewRef viewRef, RouteState routeState) {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return;

            checkAlive(controller);
            controller.enqueueRequest(viewRef, routeState);
        }

        @Override
        public ArrayList<PageEntry> getPageStack() {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return null;

            checkAlive(controller);
            return getPresenter(controller).getScreenContents();
        }

        @Override
        public PageEntry getTopPage() {
            CameraViewController controller = this.ownerRef.get();
            if (controller == null)
                return null;

            checkAlive(controller);
            return getPresenter(controller).getTopScreen();
        }
    }
}
