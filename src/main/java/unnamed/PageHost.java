/*
 * Connects an Activity to a page stack. The constructor builds a CameraViewController around the
 * given ViewGroup, takes its PageStackNavigator and registers itself with PageRegistry. Pages open
 * by class or by name: openPage packs the arguments into an extras map, picks a launch flag from
 * the arguments or else from the page class, and asks the stack to start the page under the root
 * page class. Activity lifecycle, back and configuration events are forwarded to the container and
 * to the LayerContainer.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.util.HashMap;

public class PageHost implements PageStarter {
    public final CameraViewController container;
    public final Activity activity;
    public final PageStackNavigator pageStack;
    public final PageState pageState;
    public final Class<? extends PageEntry> rootPageClass;
    public final LayerContainer pageListener;

    public PageHost(Activity activity, ViewGroup container, Class<? extends PageEntry> rootPageClass, LayerContainer pageListener) {
        this.activity = activity;
        this.container = new CameraViewController(activity, activity.getLayoutInflater(), container, null);
        this.pageStack = this.container.getCallback();
        this.pageState = new ServiceState();
        this.container.postMessage(this);
        this.rootPageClass = rootPageClass;
        this.pageListener = pageListener;
        // 将自己放入 Page Api
        PageRegistry.setContainer(this);
    }

    public Activity getActivity() {
        return this.activity;
    }

    public final void openPage(Class<?> pageClass, ValueStore arguments, ItemOptions pageAnimationOptions) {
        HashMap<String, Object> extra = null;
        if (arguments != null) {
            extra = new HashMap<>();
            // The whole ValueStore goes under "CUSCTOM_BUNDLE" and its getHeight() value under
            // "PAGE_COUNT"; with null arguments extra stays null.
            extra.put("CUSCTOM_BUNDLE", arguments);
            extra.put("PAGE_COUNT", arguments.getHeight());
        }
        ItemData itemData = new ItemData(null, extra, pageClass);
        int launchMode = -1;
        if (arguments != null) { //先读取跳转模式
            // getWidth() carries a page-theme mode that convertFlag maps; unknown values give -1,
            // so the class-based flag is used instead.
            launchMode = convertFlag(arguments.getWidth());
        }
        if (launchMode < 0) { //如果跳转模式没有，那么就用默认的
            launchMode = getLaunchFlag(pageClass);
        }
        // The root page class, not pageClass, is the first argument; the target class travels
        // inside itemData.
        this.pageStack.startPage(this.rootPageClass, launchMode, itemData, pageAnimationOptions, null);
    }

    public void onHostStop() {
        getContainer().clearQueue();
        this.pageListener.hideAllPages();
    }

    public PageStackNavigator getPageStack() {
        return this.pageStack;
    }

    public LayerContainer getPageListener() {
        return this.pageListener;
    }

    public void onConfigurationChanged(Configuration configuration) {
        this.pageListener.dispatchConfigurationChanged(configuration);
    }

    public void onHostResume() {
        getContainer().release();
    }

    public void onHostPause() {
        getContainer().onStop();
    }

    public void handleBackPress() {
        // The LayerContainer gets the first chance at the back press. Only when it returns false
        // does the top page receive it, and an empty stack does nothing.
        if (getPageListener().handleBackPressed()) {
            return;
        }
        PageEntry topPage = this.getPageStack().getTopPage();
        if (topPage != null) {
            topPage.onBackPressed();
        }
    }

    @Override
    public void startPageByClass(Class<?> pageClass, ValueStore arguments) {
        openPage(pageClass, arguments, null);
    }

    public void onHostDestroy() {
        getContainer().pause();
        this.pageListener.clearAllPages();
    }

    public void onHostStart() {
        getContainer().onStart();
    }

    public final void openPageByName(String pageName, ValueStore arguments, ItemOptions pageAnimationOptions) {
        Class<?> pageClass = findPageClass(pageName);
        openPage(pageClass, arguments, pageAnimationOptions);
    }

    /**
     * Null gives 1. The first matching type wins: PageTheme.Transparent gives 16, SingleTopPage 4,
     * SingleInstancePage 8 and TransparentPage 2, otherwise 1. For example, a class implementing
     * both SingleTopPage and SingleInstancePage gets 4.
     */
    public final int getLaunchFlag(Class<?> curretPageClass) {
        if (curretPageClass == null) return 1;
        boolean _votSingleTop = SingleTopPage.class.isAssignableFrom(curretPageClass);
        boolean _votSingleInstance = SingleInstancePage.class.isAssignableFrom(curretPageClass);
        boolean _votTransparent = TransparentPage.class.isAssignableFrom(curretPageClass);
        boolean _votFullScreenTransparent = FullScreenTransparentPage.class.isAssignableFrom(curretPageClass);

        int launchFlag = 1;
        if (isTransparentPage(curretPageClass)) {
            launchFlag = 16;
        } else if (_votSingleTop) {
            launchFlag = 4;
        } else if (_votSingleInstance) {
            launchFlag = 8;
        } else if (_votTransparent) {
            launchFlag = 2;
        }
        return launchFlag;
    }

    public PageState getPageState() {
        return this.pageState;
    }

    public CameraViewController getContainer() {
        return this.container;
    }

    public final Class<?> findPageClass(String pageName) {
        // Returns null when no resolver is installed; openPage then receives null, which
        // getLaunchFlag maps to 1.
        if (HostCallbacks.classResolver == null) return null;
        return HostCallbacks.classResolver.resolveClass(pageName);
    }

    /**
     * Maps page-theme modes to launch flags: 2 to 8, 4 to 4 and 16 to 2; any other value,
     * including 0, gives -1.
     */
    public final int convertFlag(int launchModePageTheme) {
        int res = -1;
        if (launchModePageTheme == 2) {
            res = 8;
        } else if (launchModePageTheme == 4) {
            res = 4;
        } else if (launchModePageTheme == 16) {
            res = 2;
        }
        return res;
    }

    public boolean isTransparentPage(Class<?> pageClass) {
        return PageTheme.Transparent.class.isAssignableFrom(pageClass);
    }

    @Override
    public void startPageByName(String pageName, ValueStore arguments) {
        openPageByName(pageName, arguments, null);
    }
}
