/*
 * Declares page-stack navigation: pushing, replacing and starting pages, and reading the stack,
 * its top entry and a page class.
 */
package unnamed;

import java.util.ArrayList;

public interface PageStackNavigator {
    void pushPage(WeakViewRef psiLink, int i, ItemData data);

    void replacePage(WeakViewRef psiLink, RouteState routeState);

    void startPage(Class<? extends PageEntry> cls, int i, ItemData data, ItemOptions option, RouteState routeState);

    ArrayList<PageEntry> getPageStack();

    PageEntry getTopPage();

    Class<?> getPageClass();
}
