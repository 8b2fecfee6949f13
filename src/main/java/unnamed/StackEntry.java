package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The page stack's entry for one page: it builds the page from the class and arguments it was
 * started with (the "CUSCTOM_BUNDLE" of its data), takes it through its life as the stack drives
 * the entry, and when the page finishes, hands the page's result to the page below (if that one
 * started it for a result) and asks the stack to take this entry off.
 */
public class StackEntry implements PageRecord {
    public static final String KEY_ARGUMENTS = "CUSCTOM_BUNDLE";

    public PageStackNavigator navigator;
    public Context context;
    public PageView page;

    @Override
    public void onCreate(PageStackNavigator navigator, Context context, LayoutInflater inflater, Object payload) {
        this.navigator = navigator;
        this.context = context;
    }

    @Override
    public void bind(ItemData data) {
        if (data == null || data.dataClass == null) {
            return;
        }
        try {
            page = (PageView) data.dataClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create page " + data.dataClass, e);
        }
        ValueStore arguments = argumentsOf(data);
        page.setArguments(arguments);
        if (page instanceof AbstractBasePage) {
            AbstractBasePage<?> basePage = (AbstractBasePage<?>) page;
            basePage.setRequestCode(arguments != null ? arguments.getIntOr("_requestCode", -1) : -1);
            basePage.setFinisher(this::finishPage);
            basePage.onPageAttach(context);
        }
    }

    @Override
    public View createView(ViewGroup container) {
        if (page instanceof AbstractBasePage) {
            return ((AbstractBasePage<?>) page).getRootView();
        }
        return page != null ? page.getContentView() : null;
    }

    /** The page is opened again with new arguments (e.g. a single-top page). */
    @Override
    public void restoreState(ItemData state) {
        ValueStore arguments = argumentsOf(state);
        if (page != null && arguments != null) {
            page.setArguments(arguments);
        }
    }

    @Override
    public void onStart() {
        if (page instanceof AbstractBasePage) {
            ((AbstractBasePage<?>) page).onPageStart();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (page instanceof AbstractBasePage) {
            ((AbstractBasePage<?>) page).onPageStop();
        }
    }

    @Override
    public void onDestroy() {
        if (page instanceof AbstractBasePage) {
            ((AbstractBasePage<?>) page).onPageDestroy();
        }
    }

    /** The result of the page above, which this page started with requestCode. */
    @Override
    public void onResult(int requestCode, int containerId, ItemData data) {
        if (page instanceof AbstractBasePage && data != null) {
            PageCallbacks.DialogResult result = data.source instanceof PageCallbacks.DialogResult
                    ? (PageCallbacks.DialogResult) data.source : PageCallbacks.DialogResult.NONE;
            ((AbstractBasePage<?>) page).deliverPageResult(requestCode, result, argumentsOf(data));
        }
    }

    @Override
    public void onBackPressed() {
        if (page instanceof AbstractBasePage) {
            ((AbstractBasePage<?>) page).onBackPressed();
        } else {
            finishPage();
        }
    }

    @Override
    public PageView getPageContext() {
        return page;
    }

    /** Takes this entry off the stack, first sending the page's result to the page below. */
    public void finishPage() {
        if (navigator == null) {
            return;
        }
        if (page instanceof AbstractBasePage) {
            AbstractBasePage<?> basePage = (AbstractBasePage<?>) page;
            PageEntry below = entryBelow();
            if (basePage.getRequestCode() >= 0 && below != null) {
                HashMap<String, Object> params = new HashMap<>();
                if (basePage.getResultData() != null) {
                    params.put(KEY_ARGUMENTS, basePage.getResultData());
                }
                navigator.pushPage(new WeakViewRef(below), basePage.getRequestCode(),
                        new ItemData(basePage.getResultType(), params));
            }
        }
        navigator.replacePage(new WeakViewRef(this), null);
    }

    private PageEntry entryBelow() {
        ArrayList<PageEntry> stack = navigator.getPageStack();
        int index = stack == null ? -1 : stack.indexOf(this);
        return index > 0 ? stack.get(index - 1) : null;
    }

    private static ValueStore argumentsOf(ItemData data) {
        if (data == null || data.params == null) {
            return null;
        }
        Object arguments = data.params.get(KEY_ARGUMENTS);
        return arguments instanceof ValueStore ? (ValueStore) arguments : null;
    }
}
