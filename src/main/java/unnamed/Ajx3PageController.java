/*
 * Forwards every lifecycle and result callback from the base delegate to the wrapped Ajx3Page,
 * calling the superclass first and then the page. On resume, stop and destroy it also publishes a
 * LifecycleEvent through the static lifecycleBus. That bus is one Observable shared by all
 * controller instances, so an observer added through addLifecycleObserver hears the events of
 * every page. Each event carries its key ("onPageShow", "onPageHide" or "onPageDestroy") and the
 * page in a map.
 */
package unnamed;

import android.content.Intent;

import com.valdevia.ajx3.Ajx3Page;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class Ajx3PageController extends BasePageDelegate<Ajx3Page> {
    public Ajx3PageController(Ajx3Page pageDelegate) {
        super(pageDelegate);
    }

    @Override
    public void onDialogResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
        super.onDialogResult(requestCode, result, data);
        page.onDialogResult(requestCode, result, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public PageCallbacks.BackPressResult onBackPressed() {
        // When the page consumes the back press, TYPE_IGNORE is returned and the superclass's back
        // handling is skipped.
        if (page.handleBackPress()) {
            return PageCallbacks.BackPressResult.TYPE_IGNORE;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The page is destroyed before observers are told, so onPageDestroy listeners get a page
        // whose destroy has already run.
        super.onDestroy();
        page.destroy();
        LifecycleNotifier observer = lifecycleBus;
        // The count check only avoids building an event that no observer would receive.
        if (observer.countObservers() > 0) {
            observer.dispatch(new LifecycleEvent("onPageDestroy", page));
        }
    }

    @Override
    public void onPageCreated() {
        super.onPageCreated();
        page.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        page.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        page.resume();
        LifecycleNotifier observer = lifecycleBus;
        if (observer.countObservers() > 0) {
            observer.dispatch(new LifecycleEvent("onPageShow", page));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        page.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        page.stop();
        LifecycleNotifier observer = lifecycleBus;
        if (observer.countObservers() > 0) {
            observer.dispatch(new LifecycleEvent("onPageHide", page));
        }
    }

    public static class LifecycleEvent {
        public final HashMap<String, Object> params;

        /**
         * Observers read both entries from the map that getParams returns: the page under
         * "paramsKey" and the event name under "lifecycleKey".
         */
        public LifecycleEvent(String lifecycleKey, Ajx3Page page) {
            HashMap<String, Object> params = new HashMap<>();
            this.params = params;
            params.put("lifecycleKey", lifecycleKey);
            params.put("paramsKey", page);
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }

    public static void addLifecycleObserver(PageLifecycleObserver observer) {
        lifecycleBus.subscribe(observer);
    }

    public static final LifecycleNotifier lifecycleBus = new LifecycleNotifier();

    public static class LifecycleNotifier extends Observable {
        public LifecycleNotifier() {
        }

        public void subscribe(Observer observer) {
            addObserver(observer);
        }

        public void dispatch(LifecycleEvent data) {
            // Observable.notifyObservers does nothing unless setChanged was called first, and it
            // calls each observer on the dispatching thread.
            setChanged();
            notifyObservers(data);
        }
    }
}
