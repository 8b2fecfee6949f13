package unnamed;

import java.util.ArrayList;

/**
 * Navigation over a stack of PageEntry pages.
 */
public interface PageNavigator2 {
    void pushPage(WeakViewRef psiLink, int i, ItemData data);

    void replacePage(WeakViewRef psiLink, RouteState routeState);

    void startPage(Class<? extends PageEntry> cls, int i, ItemData data, ItemOptions option, RouteState routeState);

    ArrayList<PageEntry> getPageStack();

    PageEntry getTopPage();

    Class<?> getPageClass();

    /** Closes the page, handing its result (null for none) to the page below. */
    void finishPage(WeakViewRef page, ItemData result);

    /** Sets the result code and data that the page hands back when it closes. */
    void setPageResult(WeakViewRef page, int resultCode, ItemData data);
}
