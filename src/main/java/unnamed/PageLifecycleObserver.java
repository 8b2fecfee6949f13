/*
 * java.util Observer base that turns Ajx3PageController lifecycle events into onPageShow,
 * onPageHide and onPageDestroy calls on subclasses. update reads the event key and the page from
 * the event's parameter map, and ignores any other argument type.
 */
package unnamed;

import com.valdevia.ajx3.Ajx3Page;

import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public abstract class PageLifecycleObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof Ajx3PageController.LifecycleEvent)) {
            return;
        }

        Map<String, Object> params = ((Ajx3PageController.LifecycleEvent) arg).getParams();
        String lifecycleKey = (String) params.get("lifecycleKey");
        Ajx3Page page = (Ajx3Page) params.get("paramsKey");
        // Switching on a null key throws NullPointerException. Keys other than the three cases do
        // nothing.
        switch (lifecycleKey) {
            case "onPageDestroy":
                onPageDestroy(page);
                break;
            case "onPageHide":
                onPageHide(page);
                break;
            case "onPageShow":
                onPageShow(page);
                break;
        }
    }

    public abstract void onPageShow(Ajx3Page page);

    public abstract void onPageHide(Ajx3Page page);

    public abstract void onPageDestroy(Ajx3Page page);
}
