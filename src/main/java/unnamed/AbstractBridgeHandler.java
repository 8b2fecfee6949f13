/*
 * Adapts a page view onto a PageHost, so init must run before any navigation or result call,
 * because finish, sendResult and the start methods all dereference pageStack. Page name, trace id
 * and presenter are taken from PageStateHelper. A result returns to the caller by pushing an
 * ItemData onto the host's page stack. showViewLayer turns a dialog result into a result code and
 * puts an optional ValueStore under the "CUSCTOM_BUNDLE" key before sending it.
 */
package unnamed;

import java.util.HashMap;

public abstract class AbstractBridgeHandler implements PageView {
    public PageHost pageStack;

    public WeakViewRef pageContext;

    /**
     * Both fields start null, and this sets them; without this call finish and sendResult fail
     * when they reach pageStack.
     */
    public void init(WeakViewRef container, PageHost pageStack) {
        this.pageContext = container;
        this.pageStack = pageStack;
    }

    @Override
    public String getPageName() {
        return PageStateHelper.getPageTitle(this);
    }

    @Override
    public String getTraceId() {
        return PageStateHelper.getPageUrl(this);
    }

    @Override
    public PageType2 getPresenter() {
        return PageStateHelper.getPageState(this);
    }

    @Override
    public void finish() {
        // Replaces this page's context with null on the host stack, which is how the page ends.
        pageStack.getPageStack().replacePage(pageContext, null);
    }

    public final void sendResult(int resultCode, HashMap<String, Object> resultMap) {
        // The map may be null when showViewLayer had no activity result; it is wrapped as given.
        ItemData item = new ItemData(null, resultMap);
        pageStack.getPageStack().pushPage(pageContext, resultCode, item);
    }

    @Override
    public final void showViewLayer(PageCallbacks.DialogResult dialogResult, ValueStore activityResult) {
        int resultCode = PageResultUtils.getResultType(dialogResult);
        // Stays null when activityResult is null, so the pushed item then carries no map.
        HashMap<String, Object> args = null;
        if (activityResult != null) {
            args = new HashMap<>();
            args.put("CUSCTOM_BUNDLE", activityResult);
        }
        sendResult(resultCode, args);

    }

    @Override
    public final void startPageByClass(Class<?> pageClass, ValueStore args) {
        pageStack.startPageByClass(pageClass, args);
    }

    public final void startPageForResult2(Class<?> pageClass, ValueStore args, int requestCode) {
        ItemOptions options = null;
        // Without a pageContext the page opens with null options, so the requestCode is dropped
        // and no result is tied to this page.
        if (null != this.pageContext) {
            options = new ItemOptions(requestCode, this.pageContext);
        }
        pageStack.openPage(pageClass, args, options);
    }

    @Override
    public final void startPageByName(String url, ValueStore args) {
        pageStack.startPageByName(url, args);
    }

    public final void startPageByName2(String url, ValueStore args, int requestCode) {
        ItemOptions options = null;
        if (null != this.pageContext) {
            options = new ItemOptions(requestCode, this.pageContext);
        }
        pageStack.openPageByName(url, args, options);
    }

    public PageHost getPageStack() {
        return pageStack;
    }
}
