/*
 * Starts the SciExp library once the cloud config for its module turns it on, and keeps SciExp's
 * page identifier current. initSciExp() adds a page lifecycle listener and, at most once across
 * instances, a cloud config listener. Each usable config callback hands the config to
 * initSciExp(String). That method checks is_open, claims a static once-flag and initialises SciExp
 * with the top page context and the application. The config listener is removed after init
 * succeeds or when the config is closed. PageLifeCycleManager pushes each started page's
 * identifier into SciExp, but only after init.
 */
package com.ant.dexaop;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.sciexp.SciExp;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;
import com.autonavi.minimap.lifehook.AppLifecycleMonitor;
import com.autonavi.minimap.lifehook.IPageLifeCycleManager;
import com.autonavi.minimap.lifehook.LifeHookManager;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import proguard.annotation.Keep;

import unnamed.CallBackResultListener;
import unnamed.TaskScheduler;

@BundleInterface(ISciExpService.class)
@Keep
public class SciExpService implements ISciExpService {

    public static final String GROUP_NAME = "paas.secmobileaspect";
    private static final String TAG = SciExpService.class.getSimpleName();
    /**
     * Cloud config module key, used to read the config and to add and remove the listener.
     */
    private static final String MODULE_KEY = "mobile_sciexp";
    private static final String SPM = "amap.sciexp.1.event01";
    /**
     * Static, so shared by all instances. It is true while an init attempt holds it or after init
     * completes, and is cleared when init bails out so a later config can retry.
     */
    private static AtomicBoolean initflag = new AtomicBoolean(false);
    /**
     * Makes sure only the first initSciExp() call adds the cloud config listener.
     */
    private static AtomicBoolean Listenerflag = new AtomicBoolean(false);
    /**
     * Kept so that removeCloudConfigListener removes the same object that was added; each
     * addCloudConfigListener call overwrites it.
     */
    private CallBackResultListener tokenConfigListener;

    /**
     * initSciExp() registers this with LifeHookManager; it ignores page events until initflag is
     * set.
     */
    public IPageLifeCycleManager.IStartAndStopListener mPageLifeCycleManager = new PageLifeCycleManager();


    /**
     * Returns true only for JSON whose is_open is 1; a missing key counts as 0. For example,
     * {"is_open":1} gives true and {"is_open":0} gives false. An empty or unparseable config also
     * gives false.
     */
    private boolean isSciExpOpen(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(config);
            return jsonObject.optInt("is_open", 0) == 1;
        } catch (Exception e) {
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.toString();
            return false;
        }
    }


    /**
     * Builds a new listener, stores it in tokenConfigListener and registers it under MODULE_KEY.
     * Listenerflag limits this to the first initSciExp() call.
     */
    public void addCloudConfigListener() {
        // Whichever callback first gets usable config starts initialisation and then schedules
        // removal of the listener once SciExp is initialised or the config is closed.
        tokenConfigListener = new CallBackResultListener() {
            // This callback carries only a status. On 2 the current module config is read back
            // from the service and handled like a delivered result; other statuses are ignored.
            public void onConfigCallBack(int status) {
                if (status == 2) {
                    String config = AppInterfaces.getCloudConfigService().getModuleConfig(MODULE_KEY);
                    initSciExp(config);
                    // The listener stays only when the config is open but init could not finish,
                    // for example with no page context yet, so that a later callback can retry.
                    if (initflag.get() || !isSciExpOpen(config)) {
                        removeCloudConfigListener();
                    }
                }
            }

            @Override
            public void onConfigResultCallBack(int status, String result) {
                String.format("onConfigResultCallBack, status:%d, result:%s", status, result);

                // Statuses -1 and 4 are dropped. Any other status passes its result on; an empty
                // result counts as closed, so the listener is removed.
                if (status == -1 || status == 4) {
                    return;
                }

                initSciExp(result);
                if (initflag.get() || !isSciExpOpen(result)) {
                    removeCloudConfigListener();
                }
            }
        };
        //添加监听
        AppInterfaces.getCloudConfigService().addListener(MODULE_KEY, tokenConfigListener);
    }


    /**
     * Can be called repeatedly. The page listener is added on every call, but the config listener
     * is added only by the first; SciExp itself starts when a usable config arrives.
     */
    @Override
    public void initSciExp() {


        if (mPageLifeCycleManager != null) {
            LifeHookManager.getInstance().addListener(mPageLifeCycleManager);
        }
        if (Listenerflag.compareAndSet(false, true)) {
            addCloudConfigListener();
        }


    }

    /**
     * Removal is queued as a priority-7 task on the shared scheduler and reads tokenConfigListener
     * when the task runs; the lock covers only the submit.
     */
    public synchronized void removeCloudConfigListener() {
        TaskScheduler.SchedulerHolder.INSTANCE.submitWithPriority(7, new Runnable() {
            @Override
            public void run() {
                AppInterfaces.getCloudConfigService().removeListener(MODULE_KEY, tokenConfigListener);
            }
        });
    }


    /**
     * Runs only for an open config and only for the one caller that wins initflag. It returns
     * without a result in every case, so callers check initflag afterwards to learn whether init
     * succeeded.
     */
    public void initSciExp(String config) {
        boolean isDebug = DebugConstant.DEBUG;

        if (!isSciExpOpen(config)) {
            // 实验室不开启，放弃初始化
            return;
        }

        // The flag is set before the context check and cleared again if init does not complete, so
        // later configs can retry.
        if (!initflag.compareAndSet(false, true)) {
            // 已初始化,不会再初始化

            return;
        }

        try {
            Application app = AMapAppGlobal.getApplication();
            // SciExp receives the top page's context from the MVP activity, plus the application
            // separately.
            IMvpActivityContext ctx = AMapPageUtil.getMVPActivityContext();
            Context context = null;

            if (ctx != null) {
                IPageContext pageCtx = ctx.getTopPageContext();

                if (pageCtx != null) {
                    context = pageCtx.getContext();
                }
            }

            // Both the top page context and the application are required; without either, init is
            // skipped until a later config arrives.
            if (context == null || app == null) {
                // 获取上下文信息后初始化
                initflag.set(false);
                return;
            }
            SciExp sciExp = SciExp.getInstance();

            sciExp.init(context, app, config);

            // 数据上报接口
            sciExp.setUploadDateInterface(new SciExpUploadData());
            sciExp.setLogEventInterface(new SciExpLogEvent());
            // The current value from AppLifecycleMonitor is passed once, at init time.
            sciExp.setIsForegroundInterface(AppLifecycleMonitor.getInstance().isForegroundStrictly());

            // Seeds the identifier of the page showing at init; PageLifeCycleManager handles later
            // pages. AbstractBasePage supplies getPageIdentifier, other pages fall back to
            // toString, and no identifier is set when no page is current.
            IPageContext currentPage = AMapPageUtil.getPageContext();

            if (currentPage != null) {
                if (currentPage instanceof AbstractBasePage) {
                    sciExp.setPageIdentifierInterface(((AbstractBasePage) currentPage).getPageIdentifier());
                } else {
                    sciExp.setPageIdentifierInterface(currentPage.toString());
                }
            }
            if (isDebug) {
                Objects.toString(currentPage);
            }

            // start() is the last step, after every interface is set; if any earlier step throws,
            // the catch clears initflag so the next config retries.
            sciExp.start();


        } catch (Exception e) {
            initflag.set(false);
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.toString();
        }
    }

    /**
     * An inner class, so it reads the static initflag. On each page start after init, it forwards
     * that page's identifier to SciExp.
     */
    public class PageLifeCycleManager implements IPageLifeCycleManager.IStartAndStopListener {

        @Override
        public void onPageLifeStarted(@NonNull WeakReference<IPageContext> pageContextWeakReference) {

            // Before init succeeds, page events are ignored; initSciExp(String) seeds the page
            // that is showing when init runs.
            if (!initflag.get()) {
                return;
            }
            // Exceptions from the page accessors are caught here, so they do not escape into the
            // lifecycle dispatch.
            try {
                // The reference is weak, so the page may already have been collected; that case is
                // skipped.
                IPageContext pageContext = pageContextWeakReference.get();
                if (pageContext == null) {
                    // 页面被回收
                    return;
                }

                // Only AbstractBasePage pages update SciExp; other page types leave the previous
                // identifier in place.
                if (pageContext instanceof AbstractBasePage) {
                    String pageIdentifier = ((AbstractBasePage) pageContext).getPageIdentifier();
                    // 设置 pageIdentifier
                    SciExp.getInstance().setPageIdentifierInterface(pageIdentifier);
                    if (DebugConstant.DEBUG) {
                        String.format("[onPageLifeStarted-1]\n" +
                                        "[pageType] %s\n" +
                                        "[pageIdentifier] %s\n" +
                                        "[pageName] %s\n" +
                                        "[pageId] %s\n" +
                                        "[spm] %s",
                                ((AbstractBasePage) pageContext).getPageType().toString(),
                                pageIdentifier,
                                ((AbstractBasePage) pageContext).getName(),
                                ((AbstractBasePage) pageContext).getPageId().toString(),
                                ((AbstractBasePage) pageContext).getSpm());
                    }
                } else {
                    if (DebugConstant.DEBUG) {
                        String.format("[onPageLifeStarted-2]\n" +
                                        "[pageContext] %s\n" +
                                        "[getClass] %s",
                                pageContext.toString(), pageContext.getClass());

                    }
                }
            } catch (Exception e) {
                String.format("[onPageLifeStarted]\n" +
                                "[Error] %s",
                        e.toString());
            }
        }

        @Override
        public void onPageLifeStopped(@NonNull WeakReference<IPageContext> pageContextWeakReference) {
        }
    }

}
