package unnamed;

import com.autonavi.minimap.ajx3.context.IAjxContext;

/**
 * What the map host hears from its pages: the first AJX page shown, a page left, the page stack
 * detached, and the request to leave the app.
 */
public interface PageCallback {
    void onAjxShow(IAjxContext context);

    void onExitPage(String path);

    void onPageDetach();

    void onExitApp();
}
