/*
 * Declares a hub that is told of page lifecycle and navigation events through its on* methods and
 * that keeps listeners, which are added and removed under the empty IPageLifeListener type. Each
 * nested listener interface mirrors one group of those methods, such as create and destroy, start
 * and stop, resume and pause, tab changes, page start and finish, root view size, and theme, so
 * the interfaces a listener implements show which callbacks it can take. Most events pass pages as
 * WeakReference<IPageContext>, finish events pass WeakReference<Page>, and open and load events
 * pass only times, an id and a url. A separate per-page IPageStateListener is set, read and
 * removed by page context.
 */
package com.autonavi.minimap.lifehook;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.EmptyMarker2;
import com.autonavi.common.Page;
import com.amap.api.services.support.MiscUtils;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.utils.IPageStateListener;

import java.lang.ref.WeakReference;

public interface IPageLifeCycleManager {
    interface ICreateAndDestroyListener extends IPageLifeListener {
        void onPageLifeCreated(@NonNull WeakReference<IPageContext> page);
        void onPageLifeDestroyed(@NonNull WeakReference<IPageContext> page);
    }

    interface IStartAndStopListener extends IPageLifeListener {
        //note that 不等于Activity的onStarted! //如果页面暂停或停止后又回到前台，则 Started 可能回调两次!
        void onPageLifeStarted(@NonNull WeakReference<IPageContext> page);
        //note that 不等于Activity的onStopped! //如果页面暂停或停止后又回到前台，则 Stopped 可能回调两次!
        void onPageLifeStopped(@NonNull WeakReference<IPageContext> page);
    }

    /**
     * Kept as a separate interface from IStartAndStopListener, so a listener can take either
     * start/stop pair or both.
     */
    interface IDidStartAndStopListener extends IPageLifeListener {
        //note that 等同于Activity的onStarted! //如果页面暂停或停止后又回到前台，则 Started 不会回调两次!
        void onPageLifeDidStarted(@NonNull WeakReference<IPageContext> page);
        //note that 等同于Activity的onStopped! //如果页面暂停或停止后又回到前台，则 Stopped 不会回调两次!
        void onPageLifeDidStopped(@NonNull WeakReference<IPageContext> page);
    }

    interface IResumeAndPauseListener extends IPageLifeListener {
        //note that 不等于Activity的onResumed! //如果页面暂停或停止后又回到前台，则 Resumed 可能回调两次!
        void onPageLifeResumed(@NonNull WeakReference<IPageContext> page);
        //note that 不等于Activity的onPaused! //如果页面暂停或停止后又回到前台，则 Paused 可能回调两次!
        void onPageLifePaused(@NonNull WeakReference<IPageContext> page);
    }

    /**
     * Unlike the other lifecycle pairs, both callbacks here accept a null page reference.
     */
    interface IDidResumeAndPauseListener extends IPageLifeListener {
        //note that 等同于Activity的onResumed! //如果页面暂停或停止后又回到前台，则 Resumed 不会回调两次!
        void onPageLifeDidResume(@Nullable WeakReference<IPageContext> page);
        //note that 等同于Activity的onPaused! //如果页面暂停或停止后又回到前台，则 Paused 不会回调两次!
        void onPageLifeDidPause(@Nullable WeakReference<IPageContext> page);
    }

    interface ITabbarPageTabListener extends IPageLifeListener {
        void onTabChanged(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, PageBundle args);
    }

    /**
     * Separate from ITabbarPageTabListener, although both take the same from-page, to-page and
     * PageBundle arguments; the hub has one method for each.
     */
    interface IPageTabListener extends IPageLifeListener {
        void onTabPageChanged(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, PageBundle args);
    }

    interface IPageBackToListener extends IPageLifeListener {
        void onPageBackTo(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, @Nullable PageBundle bundle);
    }


    /**
     * Its onStartPage shares a name with the one in IStartFinishPageListener but has no PageBundle
     * or MiscUtils argument, and the hub declares both overloads.
     */
    interface IStartPageListener extends IPageLifeListener {
        void onStartPage(@Nullable WeakReference<IPageContext> fromPage, @NonNull Class<?> toPageClazz);
    }

    /**
     * Carries a start time, an end time and a url instead of a page reference.
     */
    interface IPageOpenListener extends IPageLifeListener {
        void onPageOpen(long startTime, long endTime, String url);
    }

    interface IPageLoadedListener extends IPageLifeListener {
        void onPageLoaded(long pageId, String url);
    }

    interface IStartFinishPageListener extends IPageLifeListener {
        void onStartPage(@Nullable WeakReference<IPageContext> fromPage, @NonNull Class<?> toPageClazz, PageBundle args, MiscUtils recvVal);
        void onFinishPage(@Nullable WeakReference<Page> finishPage, @NonNull EmptyMarker2 finishVal);
    }

    /**
     * These are the only listener callbacks here that return a value; they see the target class
     * and arguments but, unlike onStartPage, no from-page.
     */
    interface IInterceptStartFinishPageListener extends IPageLifeListener {
        boolean onInterceptStartPage(@NonNull Class<?> toPageClazz, PageBundle args, MiscUtils recvVal);
        boolean onInterceptFinishPage(@Nullable WeakReference<Page> finishPage, @NonNull EmptyMarker2 finishVal);
    }

    interface IRootViewSizeChangeListener extends IPageLifeListener {
        void onRootViewSizeChanged(WeakReference<IPageContext> pageContextWeakReference, int w, int h, int oldw, int oldh);
    }

    /**
     * Declares no methods; it is only the common type that addListener and removeListener accept
     * for every nested listener interface.
     */
    interface IPageLifeListener {

    }

    interface IThemeOrUiModeListener extends IPageLifeListener {
        void onThemeOrUiModeChanged(@Nullable WeakReference<IPageContext> pageContextWeakReference, String themeDirName, UI_MODE uiMode);
    }

    void addListener(@NonNull IPageLifeListener listener);

    void removeListener(@NonNull IPageLifeListener listener);

    void onCreated(@Nullable WeakReference<IPageContext> page);

    void onStarted(@Nullable WeakReference<IPageContext> page);

    void onDidStarted(@Nullable WeakReference<IPageContext> page);

    void onResumed(@Nullable WeakReference<IPageContext> page);

    void onDidResume(WeakReference<IPageContext> pageContextWeakReference);

    void onPaused(@Nullable WeakReference<IPageContext> page);

    void onDidPause(WeakReference<IPageContext> pageContextWeakReference);

    void onStopped(@Nullable WeakReference<IPageContext> page);

    void onDidStopped(@Nullable WeakReference<IPageContext> page);

    void onDestroyed(@Nullable WeakReference<IPageContext> page);

    /**
     *
     * 这里要特别注意返回结果是由onForeground和onBackground确定的
     *
     * 而不是由是否调用 onStopped 或者 onStarted 来确定的！！！！！！
     *
     * 这个方法应该只对于直接引用本类的有用。
     *
     * 间接引用本类的不要调用
     *
     */

    boolean isForeground();

    void onTabChanged(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, PageBundle args);

    void onTabPageChanged(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, PageBundle args);

    void onPageBackTo(@Nullable WeakReference<IPageContext> fromPage, @Nullable WeakReference<IPageContext> toPage, PageBundle args);

    void onStartPage(@Nullable WeakReference<IPageContext> fromPage, @NonNull Class<?> toPageClazz);

    void onStartPage(@Nullable WeakReference<IPageContext>fromPage, @NonNull Class<?> toPageClazz, PageBundle args, MiscUtils recvVal);

    void onFinishPage(@Nullable WeakReference<Page> finishPage, @NonNull EmptyMarker2 finishVal);

    boolean onInterceptStartPage(@NonNull Class<?> toPageClazz, PageBundle args, MiscUtils recvVal);

    boolean onInterceptFinishPage(@Nullable WeakReference<Page> finishPage, @NonNull EmptyMarker2 finishVal);

    void onPageLoaded(long pageId, String url);

    void onPageOpen(long startTime, long endTime, String url);

    void onThemeOrUiModeChanged(@Nullable WeakReference<IPageContext> fromPage, String themeDirName, UI_MODE uiMode);

    /**
     * Kept apart from addListener: it takes a strong IPageContext, the getter returns a single
     * listener for a page, and removal is keyed by the page alone.
     */
    void addPageStateListener(IPageContext pageContext, IPageStateListener listener);

    void removePageStateListener(IPageContext pageContext);

    IPageStateListener getPageStateListener(IPageContext pageContext);

    /**
     * Takes no arguments at all, unlike every other event method on the hub.
     */
    void onBackground();

    void onForeground();

    /**
     * The new width and height come before the old ones, in the same order the listener receives
     * them.
     */
    void onRootViewSizeChanged(WeakReference<IPageContext> pageContextWeakReference, int w, int h, int oldw, int oldh);
}
