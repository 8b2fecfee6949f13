/*
 * Boots the mobile aspect runtime when its cloud config turns it on, and turns runtime log records
 * into behavior hits. initAntMobileAspect() adds a config listener at most once. Each usable
 * callback runs initmobileaspect on the priority pool, which checks is_open, claims a static
 * once-flag and installs the adapters. It then initialises the runtime and requests the aspect
 * config files, which ConfigFetchCallback loads before starting the runtime. The listener is
 * removed after init or on a closed config. Helpers map log types to SPM codes, attach the current
 * page and flatten JsAdapter params into a log object.
 */
package com.ant.dexaop;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.AppInterfaces;
import com.amap.api.services.support.MainThreadPoster;
import com.amap.api.services.support.ParamMapBuilder;
import com.amap.api.services.support.PriorityThreadPool;
import com.amap.api.services.support.BundleServiceLocator;
import com.ant.mobile.aspect.jsapi.impl.JSAPIMAInterceptor;
import com.ant.mobile.aspect.runtime.AntMobileAspectRuntime;
import com.ant.mobile.aspect.runtime.model.log.LogInvokeData;
import com.ant.mobile.aspect.runtime.model.log.LogMetaData;
import com.ant.mobile.aspect.runtime.model.log.perf.LogPrefData;
import com.ant.mobile.aspect.security.log.AspectSecLog;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.bundle.uitemplate.tab.ITabHost;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.tabhost.TabbarPage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import proguard.annotation.Keep;

import unnamed.CallBackResultListener;
import unnamed.SymbolConfigService;
import unnamed.TaskScheduler;

@BundleInterface(ISecAOPService.class)
@Keep
public class SecAOPService implements ISecAOPService {

    private static final String TAG = "SecAOPService";
    private static final String MODULE_KEY = "mobile_aspect";
    /**
     * isMobileAspectOpen writes this on every successful parse, and ConfigFetchCallback reads it
     * to set log upload; it is package-private static so both can reach it.
     */
    static boolean privacyEnable = false;
    /**
     * Shared by all instances. It is true while an init attempt runs or after runtime init
     * returns, whatever the later config fetch does, and is cleared only when init throws.
     */
    private static AtomicBoolean initflag = new AtomicBoolean(false);
    /**
     * Makes sure only the first initAntMobileAspect() call adds the config listener.
     */
    private static AtomicBoolean Listenerflag = new AtomicBoolean(false);


    /**
     * The SPM codes getSpm chooses between. SPM_INVOKE is also its fallback and the code that
     * onLog uses for AspectSecLog records.
     */
    public static final String SPM_INVOKE = "amap.sec.aspect.event01";
    public static final String SPM_PRIVACY_AUTHORIZATION = "amap.sec.aspect.changestatus01";
    public static final String SPM_PRIVACY_PERMISSION_RECORD = "amap.sec.aspect.finalstatus01";
    /**
     * Log type strings; types not named in getSpm's switch, such as jsapiInvoke, map to
     * SPM_INVOKE.
     */
    public static final String LOG_TYPE_INVOKE = "invoke";
    public static final String LOG_TYPE_PRIVACY_INVOKE = "privacyInvoke";
    public static final String LOG_TYPE_PRIVACY_AUTHORIZATION = "privacyAuthorization";
    public static final String LOG_TYPE_PRIVACY_PERMISSION_RECORD = "privacyPermissionRecord";
    public static final String LOG_TYPE_JSAPI_INVOKE = "jsapiInvoke";
    public static final String LOG_TYPE_ASPECT_SECLOG = "AspectSecLog";
    /**
     * Kept so that removal uses the same object that was added; each addCloudConfigListener call
     * overwrites it.
     */
    private CallBackResultListener tokenConfigListener;


    /**
     * Builds the hit properties: type from the record, info as its JSON, and page as an identifier
     * of the top page. For a tab host or tab bar page, the identifier comes from its current tab
     * or page, not the container. With no activity context or top page, page stays "none".
     */
    private Map<String, String> generateProperties(@NonNull LogInvokeData invokeData, String info) {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", invokeData.logType);
        properties.put("info", info);
        String pageUniqueId = "none";
        IMvpActivityContext ctx = AMapPageUtil.getMVPActivityContext();

        if (ctx != null) {
            IPageContext pageCtx = ctx.getTopPageContext();
            if (pageCtx != null) {
                if (pageCtx instanceof ITabHost) {
                    pageUniqueId = getPageUniqueId(((ITabHost) pageCtx).getCurrentTab());
                } else if (pageCtx instanceof TabbarPage) {
                    pageUniqueId = getPageUniqueId(((TabbarPage) pageCtx).getCurrentPage());
                } else {
                    pageUniqueId = getPageUniqueId(pageCtx);
                }
            }
        }
        properties.put("page", pageUniqueId);
        if (DebugConstant.DEBUG) {
            properties.get("type");
            properties.get("page");
        }
        return properties;
    }

    /**
     * A null page, or an AbstractBasePage with an empty identifier, gives "none"; any other page
     * type gives its fully qualified class name.
     */
    private String getPageUniqueId(IPageContext pageCtx) {
        if (pageCtx == null) {
            return "none";
        }
        if (pageCtx instanceof AbstractBasePage) {
            String pageIdentifier = ((AbstractBasePage) pageCtx).getPageIdentifier();
            return TextUtils.isEmpty(pageIdentifier) ? "none" : pageIdentifier;
        }
        return pageCtx.getClass().getName();
    }

    /**
     * Switches on a String, so a null logType throws NullPointerException. Permission-record and
     * authorization types get their own SPM; invoke, privacyInvoke and every other type share
     * SPM_INVOKE.
     */
    private String getSpm(String logType) {
        switch (logType) {
            case LOG_TYPE_PRIVACY_PERMISSION_RECORD:
                return SPM_PRIVACY_PERMISSION_RECORD;
            case LOG_TYPE_PRIVACY_AUTHORIZATION:
                return SPM_PRIVACY_AUTHORIZATION;
            case LOG_TYPE_INVOKE:
            case LOG_TYPE_PRIVACY_INVOKE:
            default:
                return SPM_INVOKE;
        }
    }

    /**
     * 初始化开关配置
     *
     * @param result 云控返回配置参数
     */
    private void initmobileaspect(String result) {

        // A closed config stops here, before the flag is touched. If it parsed, privacyEnable has
        // already been updated even though is_open is off.
        if (!isMobileAspectOpen(result)) {

            // 云控关闭则放弃
            return;
        }


        // The flag is set before runtime init and cleared again if init throws, so a later config
        // retries.
        if (!initflag.compareAndSet(false, true)) {
            // 已初始化,不在初始化

            return;

        }
        // The JSON and logger adapters are installed before AntMobileAspectRuntime.init; if any of
        // these steps throws, the catch clears initflag so the next config retries.
        try {
            // 初始化工具类使用适配实现的方法
            AntMobileAspectRuntime.setMAJsonUtil(new MAJsonUtilAdapter());

            // 初始化日志输出类使用适配实现的方法
            AntMobileAspectRuntime.setMALogger(new MALoggerAdapter());
            // 初始化函数穿插

            AntMobileAspectRuntime.init(AMapAppGlobal.getApplication());
            // The config files are requested only after runtime init returns. Loading them and
            // starting the runtime happen later in ConfigFetchCallback, possibly on another
            // thread.
            setInitConfigByCloud();
        } catch (Exception e) {
            initflag.set(false);
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.getMessage();
        }

    }

    /**
     * 解析云控配置，返回是否开启，同时记录 privacy_enable
     */
    private boolean isMobileAspectOpen(String config) {
        if (TextUtils.isEmpty(config)) {
            return false;
        }

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(config);

            boolean spm_is_open = jsonObject.optInt("is_open", 0) == 1;

            privacyEnable = jsonObject.optInt("privacy_enable", 0) == 1;

            return spm_is_open;
        } catch (JSONException e) {
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.getMessage();
            return false;
        }
    }

    /**
     * Registers a new JSAPI interceptor under each of three JsAdapter send keys.
     * ConfigFetchCallback calls this only after the JSAPI manager accepts its config.
     */
    public static void jsapiInvokeRegisterInterceptor() {
        AntMobileAspectRuntime.registerInterceptor("com_amap_bundle_jsadapter_JsAdapter_send",
                new JSAPIMAInterceptor() {
                });
        AntMobileAspectRuntime.registerInterceptor("com_amap_bundle_jsadapter_JsAdapter_sendAjx",
                new JSAPIMAInterceptor() {
                });
        AntMobileAspectRuntime.registerInterceptor("com_amap_bundle_jsadapter_JsAdapter_sendUniCall",
                new JSAPIMAInterceptor() {
                });

    }

    /**
     * Both callbacks hand their work to the priority pool, so init and the config parse never run
     * on the thread that delivers the callback.
     */
    public void addCloudConfigListener() {
        tokenConfigListener = new CallBackResultListener() {
            public void onConfigCallBack(int status) {
                // Only status 2 triggers work; the config is then read back from the service under
                // MODULE_KEY.
                if (status == 2) {
                    PriorityThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String config = AppInterfaces.getCloudConfigService().getModuleConfig(MODULE_KEY);
                            initmobileaspect(config);
                            // The listener stays only when the config is open but init threw, so a
                            // later config can retry; otherwise it is removed.
                            if (initflag.get() || !isMobileAspectOpen(config)) {
                                removeCloudConfigListener();
                            }
                        }
                    });

                }
            }

            @Override
            public void onConfigResultCallBack(int status, String result) {
                // Statuses -1 and 4 are dropped. Any other status passes its result on, and an
                // empty or invalid result counts as closed, which removes the listener.
                if (status == -1 || status == 4) {
                    return;
                }
                PriorityThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        initmobileaspect(result);
                        if (initflag.get() || !isMobileAspectOpen(result)) {
                            removeCloudConfigListener();
                        }
                    }
                });
            }
        };
        //添加监听
        AppInterfaces.getCloudConfigService().addListener(MODULE_KEY, tokenConfigListener);
    }


    /**
     * Calls after the first do nothing; the runtime starts only when a usable cloud config
     * arrives.
     */
    @Override
    public void initAntMobileAspect() {


        if (Listenerflag.compareAndSet(false, true)) {
            addCloudConfigListener();

        }
    }

    /**
     * Removal is queued as a priority-7 scheduler task and reads tokenConfigListener when the task
     * runs; the lock covers only the submit.
     */
    public synchronized void removeCloudConfigListener() {
        TaskScheduler.SchedulerHolder.INSTANCE.submitWithPriority(7, new Runnable() {
            @Override
            public void run() {
                AppInterfaces.getCloudConfigService().removeListener(MODULE_KEY, tokenConfigListener);
            }
        });
    }

    private void onErrorLog(String tag, String name, String content, Throwable error) {
        if (DebugConstant.DEBUG) {
            Log.getStackTraceString(error);
        }
        if (error != null) {
            error.getMessage();
        }
    }

    /**
     * Dispatches a runtime log record by type. Invoke records become a behavior hit posted to the
     * main thread, with its SPM from getSpm and page properties. Security logs are sent at once
     * under SPM_INVOKE with type AspectSecLog, and perf records are serialized only in debug
     * builds. Null and any other type are ignored.
     */
    private void onLog(LogMetaData logMetaData) {
        if (logMetaData == null) {
            return;
        }
        if (logMetaData instanceof LogInvokeData) {
            final LogInvokeData invokeData = (LogInvokeData) logMetaData;
            // The JSON is captured now, while the SPM and page are read later, when the posted
            // task runs on the main thread.
            final String invokeJson = JSON.toJSONString(invokeData);

            MainThreadPoster.post(new Runnable() {
                @Override
                public void run() {
                    AppInterfaces.getBehaviorService().customHit(
                            getSpm(invokeData.logType),
                            generateProperties(invokeData, invokeJson));
                }
            });
        } else if (logMetaData instanceof AspectSecLog) {
            final AspectSecLog secLog = (AspectSecLog) logMetaData;
            final String secLogJson = JSON.toJSONString(secLog);

            // Unlike invoke records, security logs go out on the calling thread with only info and
            // type, and no page entry.
            Map<String, String> logMap = ParamMapBuilder.buildMap("info", secLogJson, "type", LOG_TYPE_ASPECT_SECLOG);
            AppInterfaces.getBehaviorService().customHit(SPM_INVOKE, logMap);
        } else if ((logMetaData instanceof LogPrefData) && DebugConstant.DEBUG) {
            final LogPrefData logPrefData = (LogPrefData) logMetaData;
            JSON.toJSONString(logPrefData);
        }
    }

    /**
     * 初始化配置，主要是函数穿插的配置
     */
    private void setInitConfigByCloud() {
        // Without the symbol config bundle service, the fetch is skipped and initflag stays set.
        SymbolConfigService symbolConfigUpdate = BundleServiceLocator.Holder.INSTANCE.getBundleService(SymbolConfigService.class);
        if (symbolConfigUpdate == null) {
            return;
        }

        // Requests the named config; ConfigFetchCallback.success receives a path and loads the
        // three files from it.
        symbolConfigUpdate.fetch("amap_ama_and_cfg", new ConfigFetchCallback());

    }

    /**
     * 内部代码逻辑正在使用，勿删
     */
    private static void translateInnerParams(JSONObject logBuild) {
        // Copies every key of each object in the params array onto logBuild itself, renaming on
        // collision. For example, with params [{a:1},{a:2}], the first a is stored as a, the
        // second as a_2 and a third would become a_3. Without a params array nothing changes; any
        // error ends the loop and keeps the keys copied so far.
        try {
            JSONArray sourceArray = null;
            Object inside = logBuild.get("params");
            if (inside instanceof JSONArray) {
                sourceArray = (JSONArray) inside;
            }
            if (sourceArray == null) {
                return;
            }
            for (int i = 0; i < sourceArray.size(); i++) {
                JSONObject obj = sourceArray.getJSONObject(i);
                Set<String> keys = obj.keySet();
                for (String key : keys) {
                    // The suffix restarts at 2 for each key, so the unsuffixed name counts as the
                    // first copy.
                    int index = 2;
                    String newKey = key;
                    while (logBuild.containsKey(newKey)) {
                        newKey = key + "_" + index;
                        index++;
                    }

                    logBuild.put(newKey, obj.get(key));
                }
            }
        } catch (Throwable error) {
            error.toString();
        }
    }

    private static void translateUniInnerParams(JSONObject logBuild) {
        // The same flattening as translateInnerParams, but only for entries whose type is
        // "string": their param field is parsed as a JSON object and its keys are copied with the
        // same suffix renaming. Entries of other types are skipped. A non-string type or param
        // value, a missing param, or invalid JSON ends the loop through the catch.
        try {
            JSONArray array = null;
            Object inside = logBuild.get("params");
            if (inside instanceof JSONArray) {
                array = (JSONArray) inside;
            }
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String valueType = (String) obj.get("type");
                if (TextUtils.equals("string", valueType)) {
                    JSONObject params = JSON.parseObject((String) obj.get("param"));
                    Set<String> keys = params.keySet();
                    for (String key : keys) {
                        int index = 2;
                        String newKey = key;
                        while (logBuild.containsKey(newKey)) {
                            newKey = key + "_" + index;
                            index++;
                        }

                        logBuild.put(newKey, params.get(key));
                    }
                }
            }
        } catch (Exception e) {
            if (DebugConstant.DEBUG) {
                e.printStackTrace();
            }
            e.getMessage();
        }

    }

}
