package com.autonavi.minimap.lifehook;

import com.amap.api.services.support.EmptyMarker2;
import com.amap.api.services.support.MiscUtils;
import com.autonavi.common.Page;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.utils.IPageStateListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the lifecycle of the app's pages to the listeners registered for it: each listener gets
 * the events of the listener interfaces it implements, in the order listeners were added.
 */
public final class LifeHookManager implements IPageLifeCycleManager {
    private static final LifeHookManager INSTANCE = new LifeHookManager();

    private final List<IPageLifeListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<IPageContext, IPageStateListener> pageStateListeners = new WeakHashMap<>();
    private volatile boolean foreground;

    private LifeHookManager() {
    }

    public static LifeHookManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addListener(IPageLifeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(IPageLifeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onCreated(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof ICreateAndDestroyListener) {
                ((ICreateAndDestroyListener) l).onPageLifeCreated(page);
            }
        }
    }

    @Override
    public void onStarted(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IStartAndStopListener) {
                ((IStartAndStopListener) l).onPageLifeStarted(page);
            }
        }
    }

    @Override
    public void onDidStarted(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IDidStartAndStopListener) {
                ((IDidStartAndStopListener) l).onPageLifeDidStarted(page);
            }
        }
    }

    @Override
    public void onResumed(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IResumeAndPauseListener) {
                ((IResumeAndPauseListener) l).onPageLifeResumed(page);
            }
        }
        IPageStateListener state = stateListenerOf(page);
        if (state != null) {
            state.onAppear();
        }
    }

    @Override
    public void onDidResume(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IDidResumeAndPauseListener) {
                ((IDidResumeAndPauseListener) l).onPageLifeDidResume(page);
            }
        }
    }

    @Override
    public void onPaused(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IResumeAndPauseListener) {
                ((IResumeAndPauseListener) l).onPageLifePaused(page);
            }
        }
        IPageStateListener state = stateListenerOf(page);
        if (state != null) {
            state.onCover();
        }
    }

    @Override
    public void onDidPause(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IDidResumeAndPauseListener) {
                ((IDidResumeAndPauseListener) l).onPageLifeDidPause(page);
            }
        }
    }

    @Override
    public void onStopped(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IStartAndStopListener) {
                ((IStartAndStopListener) l).onPageLifeStopped(page);
            }
        }
    }

    @Override
    public void onDidStopped(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IDidStartAndStopListener) {
                ((IDidStartAndStopListener) l).onPageLifeDidStopped(page);
            }
        }
    }

    @Override
    public void onDestroyed(WeakReference<IPageContext> page) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof ICreateAndDestroyListener) {
                ((ICreateAndDestroyListener) l).onPageLifeDestroyed(page);
            }
        }
        IPageContext context = page == null ? null : page.get();
        if (context != null) {
            removePageStateListener(context);
        }
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onTabChanged(WeakReference<IPageContext> fromPage, WeakReference<IPageContext> toPage, PageBundle args) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof ITabbarPageTabListener) {
                ((ITabbarPageTabListener) l).onTabChanged(fromPage, toPage, args);
            }
        }
    }

    @Override
    public void onTabPageChanged(WeakReference<IPageContext> fromPage, WeakReference<IPageContext> toPage, PageBundle args) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IPageTabListener) {
                ((IPageTabListener) l).onTabPageChanged(fromPage, toPage, args);
            }
        }
    }

    @Override
    public void onPageBackTo(WeakReference<IPageContext> fromPage, WeakReference<IPageContext> toPage, PageBundle args) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IPageBackToListener) {
                ((IPageBackToListener) l).onPageBackTo(fromPage, toPage, args);
            }
        }
    }

    @Override
    public void onStartPage(WeakReference<IPageContext> fromPage, Class<?> toPageClazz) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IStartPageListener) {
                ((IStartPageListener) l).onStartPage(fromPage, toPageClazz);
            }
        }
    }

    @Override
    public void onStartPage(WeakReference<IPageContext> fromPage, Class<?> toPageClazz, PageBundle args, MiscUtils recvVal) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IStartFinishPageListener) {
                ((IStartFinishPageListener) l).onStartPage(fromPage, toPageClazz, args, recvVal);
            }
        }
    }

    @Override
    public void onFinishPage(WeakReference<Page> finishPage, EmptyMarker2 finishVal) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IStartFinishPageListener) {
                ((IStartFinishPageListener) l).onFinishPage(finishPage, finishVal);
            }
        }
    }

    /** True if a listener stops the page from being started. */
    @Override
    public boolean onInterceptStartPage(Class<?> toPageClazz, PageBundle args, MiscUtils recvVal) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IInterceptStartFinishPageListener
                    && ((IInterceptStartFinishPageListener) l).onInterceptStartPage(toPageClazz, args, recvVal)) {
                return true;
            }
        }
        return false;
    }

    /** True if a listener stops the page from being finished. */
    @Override
    public boolean onInterceptFinishPage(WeakReference<Page> finishPage, EmptyMarker2 finishVal) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IInterceptStartFinishPageListener
                    && ((IInterceptStartFinishPageListener) l).onInterceptFinishPage(finishPage, finishVal)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageLoaded(long pageId, String url) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IPageLoadedListener) {
                ((IPageLoadedListener) l).onPageLoaded(pageId, url);
            }
        }
    }

    @Override
    public void onPageOpen(long startTime, long endTime, String url) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IPageOpenListener) {
                ((IPageOpenListener) l).onPageOpen(startTime, endTime, url);
            }
        }
    }

    @Override
    public void onThemeOrUiModeChanged(WeakReference<IPageContext> page, String themeDirName, UI_MODE uiMode) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IThemeOrUiModeListener) {
                ((IThemeOrUiModeListener) l).onThemeOrUiModeChanged(page, themeDirName, uiMode);
            }
        }
    }

    @Override
    public void addPageStateListener(IPageContext pageContext, IPageStateListener listener) {
        if (pageContext == null || listener == null) {
            return;
        }
        synchronized (pageStateListeners) {
            pageStateListeners.put(pageContext, listener);
        }
    }

    @Override
    public void removePageStateListener(IPageContext pageContext) {
        synchronized (pageStateListeners) {
            pageStateListeners.remove(pageContext);
        }
    }

    @Override
    public IPageStateListener getPageStateListener(IPageContext pageContext) {
        synchronized (pageStateListeners) {
            return pageContext == null ? null : pageStateListeners.get(pageContext);
        }
    }

    @Override
    public void onBackground() {
        foreground = false;
    }

    @Override
    public void onForeground() {
        foreground = true;
    }

    @Override
    public void onRootViewSizeChanged(WeakReference<IPageContext> page, int w, int h, int oldw, int oldh) {
        for (IPageLifeListener l : listeners) {
            if (l instanceof IRootViewSizeChangeListener) {
                ((IRootViewSizeChangeListener) l).onRootViewSizeChanged(page, w, h, oldw, oldh);
            }
        }
    }

    private IPageStateListener stateListenerOf(WeakReference<IPageContext> page) {
        IPageContext context = page == null ? null : page.get();
        return context == null ? null : getPageStateListener(context);
    }
}
