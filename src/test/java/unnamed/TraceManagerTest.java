package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valdevia.android.apm.api.trace.TraceConfig;
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData;
import com.valdevia.android.apm.api.trace.inter.ITraceDataConfig;
import com.valdevia.android.apm.api.trace.inter.ITraceLog;
import com.valdevia.android.apm.api.trace.inter.ITraceLogConfig;
import com.valdevia.android.apm.api.trace.inter.ITraceUploadConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lifecycle record handed to the trace manager is uploaded through the app's upload config as
 * TraceUploader builds it: the session's trace id, the top page, the foreground flag and the
 * events; a record without events is not uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TraceManagerTest {

    /** The app environment, with the app in the foreground. */
    public static class ForegroundContextProvider implements AppContextProvider {
        @Override
        public AppContext getAppContext() {
            Map<String, String> values = new HashMap<>();
            values.put("versionName", "1.0.0");
            final AppConfig config = new AppConfig(values);
            config.cache.put("isAppInForeground", "1");
            return new AppContext() {
                @Override
                public IClassRegistry getActionProvider() {
                    return null;
                }

                @Override
                public AppConfig getConfig() {
                    return config;
                }

                @Override
                public Application getApplication() {
                    return RuntimeEnvironment.getApplication();
                }

                @Override
                public String getConfig(String key) {
                    return config.config.get(key);
                }
            };
        }
    }

    @Test
    public void lifecycleRecordIsUploadedWithSessionPageAndEvents() throws Exception {
        ServiceRegistry4.registerService(AppContextProvider.class, "_service_default_impl", ForegroundContextProvider.class, 0, true);
        final List<Map<String, Object>> uploads = new ArrayList<>();
        TraceConfig config = new TraceConfig();
        config.setTraceLogConfig(new ITraceLogConfig() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public ITraceLog getTraceLog() {
                return null;
            }
        });
        config.setTraceDataConfig(new ITraceDataConfig() {
            @Override
            public String getAppName() {
                return "driver";
            }

            @Override
            public String getTopPageUrl() {
                return "path://top.page.js";
            }

            @Override
            public String getTopPageTraceId() {
                return "";
            }

            @Override
            public String getNetType() {
                return "wifi";
            }

            @Override
            public String getCategory() {
                return "wyc";
            }
        });
        config.setTraceUploadConfig(new ITraceUploadConfig() {
            @Override
            public void uploadPerformanceData(Map<String, ?> data, UploadCallback callback) {
            }

            @Override
            public void uploadLifecycleData(Map<String, ?> data, UploadCallback callback) {
                uploads.add(new HashMap<>(data));
            }

            @Override
            public void uploadErrorData(Map<String, ?> data, UploadCallback callback) {
            }
        });
        TraceManager.INSTANCE.init(RuntimeEnvironment.getApplication(), config);

        TraceManager.INSTANCE.recordLifecycleData(new TraceLifecycleData());
        assertTrue(uploads.isEmpty());

        TraceLifecycleData data = new TraceLifecycleData();
        Map<String, Object> event = new HashMap<>();
        event.put("eventType", "enterForegroundTime");
        data.addEvs(event);
        TraceManager.INSTANCE.recordLifecycleData(data);

        assertEquals(1, uploads.size());
        Map<String, Object> params = uploads.get(0);
        assertEquals(TraceManager.INSTANCE.getSessionId(), params.get("traceId"));
        assertEquals("path://top.page.js", params.get("url"));
        assertEquals(1, params.get("isfore"));
        assertEquals("viewLifeCycle", params.get("logType"));
        assertEquals("enterForegroundTime", ((JSONArray) params.get("evs")).getJSONObject(0).getString("eventType"));
        assertEquals("wyc", ((JSONObject) params.get("statCommon")).getString("category"));
    }
}
