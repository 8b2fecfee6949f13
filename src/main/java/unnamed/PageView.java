/*
 * Contract for a page running inside an Activity. It exposes its context, content view, name,
 * trace id, arguments and presenter, and manages attached view layers. It also starts other pages
 * for a result, by class or by name, with a request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public interface PageView extends PageStarter, PageCallbacks {
    Activity getActivity();

    boolean isAlive();

    String getPageName();

    void addViewLayer(PageLifecycle pageCallbacks);

    void removeViewLayer(PageLifecycle pageCallbacks);

    void finish();

    View getContentView();

    ValueStore getArguments();

    void setArguments(ValueStore arguments);

    PageType2 getPresenter();

    void startPageForResult(Class<? extends PageView> pageClass, ValueStore arguments, int requestCode);

    void startPageForResultByName(String pageName, ValueStore arguments, int requestCode);

    String getTraceId();

    void showViewLayer(PageCallbacks.DialogResult result, ValueStore arguments);

    void dismissAllViewLayers();

    Context getContext();
}
