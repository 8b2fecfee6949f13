/*
 * Records timestamps for app start, script-engine initialisation, first script run and first page
 * display, and sends them to the trace service as lifecycle events. Engine-init events go out one
 * second after onEngineInitEnd through the task executor, while the first-show pair goes out at
 * most once, from markFirstShow. All timestamp fields are shared through the single instance from
 * getInstance, so the mark methods must run before their report does. A separate page "bury point"
 * report sends page name, memory, CPU, battery and device data to a log channel, but only when a
 * cloud config switch equals 1.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.valdevia.android.apm.api.ITraceService;
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData;
import com.valdevia.android.cloud.api.ICloudConfigService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AjxLifecycleTracker {

    /**
     * Wall-clock milliseconds; each field stays 0 until its mark method runs, so a report sent
     * before that carries ts 0.
     */
    public long appStartTime;
    public long engineInitStartTime;
    public long engineInitEndTime;
    public long firstFileRunTime;
    public long firstShowTime;

    /**
     * Set only after a first-show report has been recorded; once true, later first-show reports
     * are skipped.
     */
    public boolean firstShowReported;

    public AjxLifecycleTracker() {
    }

    /**
     * The holder class is initialised on first access, so the shared instance is created on the
     * first call here.
     */
    public static AjxLifecycleTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    public void markAppStart() {
        appStartTime = System.currentTimeMillis();
    }

    public void markEngineInitStart() {
        engineInitStartTime = System.currentTimeMillis();
    }

    /**
     * The state code is captured for the delayed task, but the timestamps are read when the task
     * runs, not when it is scheduled.
     */
    public void onEngineInitEnd(final int engineInitState) {
        engineInitEndTime = System.currentTimeMillis();
        // The engine init events are reported one second later.
        TaskExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                reportEngineInitLifecycle(engineInitState);
            }
        }, 1L, TimeUnit.SECONDS);
    }

    /**
     * Sends three events in one batch; only the end event carries the extra engineInitState entry.
     */
    public final void reportEngineInitLifecycle(int engineInitState) {
        TraceLifecycleData lifecycleData = new TraceLifecycleData();
        lifecycleData.addEvs(buildLifecycleEvent("appStartTime", appStartTime));
        lifecycleData.addEvs(buildLifecycleEvent("ajxEngineInitStartTime", engineInitStartTime));
        Map<String, Object> endEvent = buildLifecycleEvent("ajxEngineInitEndTime", engineInitEndTime);
        endEvent.put("engineInitState", engineInitState);
        lifecycleData.addEvs(endEvent);
        ServiceLocator.getDefaultImpl(ITraceService.class).recordLifecycleData(lifecycleData);
    }

    public void markFirstFileRun() {
        firstFileRunTime = System.currentTimeMillis();
    }

    public void markFirstShow() {
        firstShowTime = System.currentTimeMillis();
        reportFirstShowLifecycle();
    }

    // Reported only once per process.
    public final void
    reportFirstShowLifecycle() {
        if (firstShowReported) {
            return;
        }
        // If recording throws, the flag below stays false, so a later call sends the report again.
        TraceLifecycleData lifecycleData = new TraceLifecycleData();
        lifecycleData.addEvs(buildLifecycleEvent("firstAjxFileRunTime", firstFileRunTime));
        lifecycleData.addEvs(buildLifecycleEvent("firstAjxShowTime", firstShowTime));
        ServiceLocator.getDefaultImpl(ITraceService.class).recordLifecycleData(lifecycleData);
        firstShowReported = true;
    }

    /**
     * Builds one event map: for ("appStartTime", 1000) it holds lifecycleType "appLifecycle",
     * eventType "appStartTime" and ts 1000.
     */
    public final Map<String, Object> buildLifecycleEvent(String eventType, long timestamp) {
        Map<String, Object> event = new HashMap<>(3);
        event.put("lifecycleType", "appLifecycle");
        event.put("eventType", eventType);
        event.put("ts", timestamp);
        return event;
    }

    /**
     * Returns the total PSS as a string by concatenating it onto "", or "" when no process memory
     * data comes back.
     */
    public final String getMemoryUsage(Context context) {
        MemoryUtil.ProcessMemory cpuUsageIfSupported = MemoryUtil.getProcessMemory(context);
        String memoryUsage = "";
        if (cpuUsageIfSupported != null) {
            memoryUsage = memoryUsage + cpuUsageIfSupported.totalPss;
        }
        return memoryUsage;
    }

    /**
     * The cloud config is read again on every call, so a config change applies to the next report.
     */
    public void reportPageBury(IAjxContext ajxContext) {
        if (!isBuryPointEnabled()) {
            return;
        }
        String jsPath = ajxContext.getJsPath();
        JSONObject buryObject = new JSONObject();
        try {
            buryObject.put("type", "page");
            buryObject.put("pId", extractPageName(jsPath));
            buryObject.put("mm", getMemoryUsage(ajxContext.getNativeContext()));
            buryObject.put("cpu_r", DeviceInfoUtils.getCpuUsageIfSupported());
            buryObject.put("fps", 0);
            buryObject.put("qe", DeviceInfoUtils.readBatteryCapacity(ajxContext.getNativeContext()));
            buryObject.put("os_v", Build.VERSION.RELEASE);
            buryObject.put("model", Build.MODEL);
        } catch (Throwable error) {
            ExceptionLogger.logException(error);
        }
        AlcLogger.reportLogString("native", "buryingPoint", buryObject.toString());
    }

    /**
     * Takes the text after the last "/" and cuts it at the last ".page": "pages/home.page.js"
     * gives "home". Any path with no "/", nothing after it, or no ".page" gives "".
     */
    public static String extractPageName(String jsPath) {
        if (TextUtils.isEmpty(jsPath)) {
            return "";
        }
        int lastIndex = jsPath.lastIndexOf("/");
        if ((lastIndex == -1) || (lastIndex == jsPath.length())) {
            return "";
        } else {
            String fileName = jsPath.substring(lastIndex + 1);
            if (TextUtils.isEmpty(fileName)) {
                return "";
            } else {
                int pageIndex = fileName.lastIndexOf(".page");
                if (pageIndex == -1) {
                    return "";
                } else {
                    return fileName.substring(0, pageIndex);
                }
            }
        }
    }

    public boolean isBuryPointEnabled() {
        return loadBuryPointConfig().basicCollectOpen == 1;
    }

    /**
     * Any problem (empty config, no "BURYPOINT" object, bad JSON) yields the default config, whose
     * switch is 0 and so turns reporting off.
     */
    public static BuryPointConfig loadBuryPointConfig() {
        BuryPointConfig config = new BuryPointConfig();
        try {
            String configJson = ServiceLocator.getDefaultImpl(ICloudConfigService.class).getStrConfig
                    ("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(configJson)) {
                return config;
            } else {
                JSONObject object = (new JSONObject(configJson)).optJSONObject("BURYPOINT");
                if (object != null) {
                    config.basicCollectOpen = object.optInt("openBasicCollect", 0);
                    object.optInt("openNetworkCollect", 0);
                    return config;
                } else {
                    return config;
                }
            }
        } catch (Exception error) {
            ExceptionLogger.logException(error);
            return config;
        }
    }

    public static final class InstanceHolder {
        public static final AjxLifecycleTracker instance = new AjxLifecycleTracker();

        public static AjxLifecycleTracker getInstance() {
            return instance;
        }
    }

    /**
     * Holds the parsed switch; only the value 1 enables page reports.
     */
    public static class BuryPointConfig {
        public int basicCollectOpen = 0;

    }
}
