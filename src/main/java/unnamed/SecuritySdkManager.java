/*
 * Connects a security SDK to the host app through static state and service lookups. init2 stores
 * the AppContext, creates the location forwarder and attaches the SecuritySdk built by
 * createSecuritySdk, whose callbacks draw config, login state, city code, storage, uploads and
 * logging from services resolved through ServiceLookup. When the SDK subscribes, recording start
 * and stop toggle location forwarding and the status collector, and PCM buffers from the record
 * service are passed on as 16-bit sample counts. init2 has to run first, since most callbacks read
 * appEnvironment.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.cro.api.ICroService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.map.api.ILocationListener;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.android.record.api.AudioRecordLifecycleCallback;
import com.valdevia.android.record.api.IRecordService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明：对接安全sdk的管理类
 */
public class SecuritySdkManager {
    /**
     * True while locationForwarder is registered with the map service; repeated start or stop
     * calls then have no further effect.
     */
    public static boolean isLocationTracking;

    /**
     * One Date reused by currentTimeString, whose time is overwritten on every call.
     */
    public static final Date sharedDate = new Date();
    public static LocationForwarder locationForwarder;
    /**
     * Set by ensureCollector and cleared by releaseCollector; flushCollector and pauseCollector do
     * nothing while it is null.
     */
    public static StatusListener dataCollector;

    public static AppContext appEnvironment;

    public static void stopLocationUpdates() {
        removeLocationListener();
    }

    /**
     * Builds "<time>  tag  (msg)" and sends it to the ALC debug log; skipped when debug is off or
     * the tag is empty, and the parenthesised part is left out when msg is empty. Needs init2 to
     * have run, as it reads the config from appEnvironment.
     */
    public static void logDebug(String tag, String msg) {
        if (!getAppEnvironment().getConfig().isDebugEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(currentTimeString());
        sb.append("  ");
        sb.append(tag);
        if (!TextUtils.isEmpty(msg)) {
            sb.append("  (");
            sb.append(msg);
            sb.append(')');
        }

        IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.debug("paas.main", "native", sb.toString());
    }

    /**
     * appEnvironment is assigned before the SDK is built so its callbacks can read it, and the
     * forwarder exists before startLocationUpdates can register it.
     */
    public static void init2(AppContext environment) {
        appEnvironment = environment;
        locationForwarder = new LocationForwarder();
        SecurityManager.getInstance().attachHost(environment.getApplication(), createSecuritySdk());
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }

    /**
     * Reads the cloud config entry, parses it as JSON and returns its securitySdk field; a missing
     * entry, unparsable text or an absent field all give an empty string.
     */
    public static String readSecuritySdkJson() {
        String str = ServiceLookup.getDefaultImpl(ICloudConfigService.class).getStrConfig("ajx_cloud_nativeDepend", null);
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(str);
            return json.optString("securitySdk");
        } catch (Exception e) {
            return "";
        }
    }

    public static String currentTimeString() {
        sharedDate.setTime(System.currentTimeMillis());
        return formatTime(sharedDate);
    }

    public static AppContext getAppEnvironment() {
        return appEnvironment;
    }

    public static String getSecuritySdkJson() {
        return readSecuritySdkJson();
    }

    /**
     * A new formatter is created per call, so callers never share SimpleDateFormat state.
     */
    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(date);
    }

    /**
     * Registered with the map service while tracking is on; every location update is handed to
     * SecurityManager.
     */
    public static class LocationForwarder implements ILocationListener {
        public LocationForwarder() {
        }

        @Override
        public void onLocationChange(@NonNull Location location) {
            SecurityManager.getInstance().onLocationChanged(location);
        }
    }

    public static void onRecordStart() {
        startLocationUpdates();
    }

    public static void startCollecting() {
        ensureCollector();
    }

    /**
     * Each setter supplies one adapter; most resolve services through ServiceLookup at call time,
     * while the local storage is resolved once while building.
     */
    public static SecuritySdk createSecuritySdk() {
        SecuritySdk.SecuritySdkBuilder builder = new SecuritySdk.SecuritySdkBuilder();

        builder.setSdkInfoProvider(new SdkInfoProvider() {
            @Override
            public String getSdkJson() {
                return getSecuritySdkJson();
            }
        });

        builder.setContextCallback(new ContextCallback() {
            @Override
            public void onContextReady(Context context) {
                ICroService croService = ServiceLookup.getDefaultImpl(ICroService.class);
                croService.init();
            }
        });

        builder.setAccountInfo(new AccountInfo() {
            @Override
            public boolean isLogin() {
                // Logged in means a non-empty login_token_key in shared preferences; the token and
                // account type below come from the orderId and orderState config values,
                // defaulting to empty and 0.
                ILocalStorageService localStorageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
                String saved = localStorageService.get(SharePreferenceName.SharedPreferences.toString()).getString("login_token_key", "");
                return !TextUtils.isEmpty(saved);
            }

            @Override
            public String getCityCode() {
                IMapLocationService mapLocationService = ServiceLookup.getDefaultImpl(IMapLocationService.class);
                return mapLocationService.getCityCode();
            }

            @Override
            public String getToken() {
                return getAppEnvironment().getConfig().getString("orderId", "");
            }

            @Override
            public int getAccountType() {
                return getAppEnvironment().getConfig().getInteger("orderState", 0).intValue();
            }
        });

        builder.setLogSink(new LogSink() {
            @Override
            public void onLogText(String logText) {
                // SDK text is logged as the tag with no message, so empty text is dropped by
                // logDebug; map logs go to the ALC log whatever the debug flag.
                if (getAppEnvironment().getConfig().isDebugEnabled()) {
                    log(logText, null);
                }
            }

            @Override
            public void onLogMap(Map<String, String> heads) {
                IAlcService alcService = ServiceLookup.getDefaultImpl(IAlcService.class);
                alcService.addALCLog("security_sdk", heads);
            }
        });

        // Resolved once here and captured by the KeyValueStore below, so all reads and writes use
        // the save_security_sdk_data storage.
        ILocalStorageService localStorageService = ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        ILocalStorage storage = localStorageService.get("save_security_sdk_data");

        builder.setKeyValueStore(new KeyValueStore() {
            @Override
            public String getStoreName() {
                // Recomputed on every call from the sdRoot config value.
                String externalPath = ExternalStorageUtils.getExternalDir(getAppEnvironment().getApplication(),
                        getAppEnvironment().getConfig().getString("sdRoot"));
                return externalPath;
            }

            @Override
            public void remove(String key) {
                storage.remove(key);
            }

            @Override
            public void putStringValue(String key, String value) {
                storage.putString(key, value);
            }

            @Override
            public Map<String, ?> getAll() {
                return storage.getAll();
            }
        });

        builder.setSecurityClient(new SecurityClient() {
            @Override
            public void sendRequest(String url, String token, String body, OnFinishListener callback) {
                SafetyUploader.fetchSafetyModel(getAppEnvironment(), url, token, body, callback);
            }

            @Override
            public void sendEvent(OrderInfo3 orderInfo, OnFinishListener callback) {
                SafetyUploader.upload(getAppEnvironment(), orderInfo, callback);
            }

            @Override
            public void uploadFile(String bucket, File file, FileUploadListener listener) {
                SafetyUploader.uploadFile(bucket, file, listener);
            }
        });

        builder.setSingleObserverListener(new SingleObserverListener() {
            // Registers a recording lifecycle callback: start forwards to the listener, then
            // starts location updates and makes sure the collector exists; stop forwards, removes
            // the location listener and drops the collector.
            @Override
            public void onSuccess(AudioRecordListener2 listener) {
                IRecordService record = ServiceLookup.getDefaultImpl(IRecordService.class);
                record.registerAudioRecordLifecycleCallback(new AudioRecordLifecycleCallback() {
                    @Override
                    public void onAudioRecordStart(String order) {
                        // With a null listener the callback returns before touching location or
                        // collector state.
                        if (listener == null) {
                            return;
                        }
                        listener.onAudioRecordStart(order);
                        onRecordStart();
                        startCollecting();
                    }

                    @Override
                    public void onAudioRecordStop(String order) {
                        if (listener == null) {
                            return;
                        }
                        listener.onAudioRecordStop(order);
                        stopLocationUpdates();
                        onRecordStop();
                    }
                });
            }

            @Override
            public void onSubscribe(SampleSink sink) {
                IRecordService recordService = ServiceLookup.getDefaultImpl(IRecordService.class);
                // Example: a 3200-byte buffer is written as 1600 samples; buffers are ignored when
                // the sink is null.
                recordService.addPcmConsumer((order, pcm, length) -> {
                    if (sink == null) {
                        return;
                    }
                    // length is in bytes, samples are 16-bit
                    sink.writeSamples(pcm, length / 2);
                });
            }
        });

        return builder.build();
    }

    /**
     * Tells SecurityManager the activity started, as pauseCollector reports it stopped; both need
     * ensureCollector to have run since the last releaseCollector.
     */
    public static void flushCollector() {
        if (dataCollector != null) {
            dataCollector.onStarted();
        }
    }

    public static void onRecordStop() {
        releaseCollector();
    }

    public static void startLocationUpdates() {
        // A second call while tracking returns early so the forwarder is not added twice; the flag
        // is set only after the listener is added.
        if (isLocationTracking) {
            return;
        }
        IMapLocationService mapLocationService = ServiceLookup.getDefaultImpl(IMapLocationService.class);
        mapLocationService.addOriginLocationChangedListener(locationForwarder);
        isLocationTracking = true;
    }

    public static void pauseCollector() {
        if (dataCollector != null) {
            dataCollector.onStopped();
        }
    }

    /**
     * Drops the collector without calling onStopped, so SecurityManager is not told the activity
     * stopped.
     */
    public static void releaseCollector() {
        if (dataCollector != null) {
            dataCollector = null;
        }
    }

    /**
     * An existing collector is kept, so a second recording start does not replace it.
     */
    public static void ensureCollector() {
        if (dataCollector == null) {
            dataCollector = new StatusListener() {
                @Override
                public void onStopped() {
                    SecurityManager.getInstance().onActivityStopped();
                }

                @Override
                public void onStarted() {
                    SecurityManager.getInstance().onActivityStarted();
                }
            };
        }
    }

    public static void removeLocationListener() {
        // Only removes a listener that startLocationUpdates added; the flag is reset after removal
        // so tracking can start again.
        if (!isLocationTracking) {
            return;
        }

        IMapLocationService mapLocationService = ServiceLookup.getDefaultImpl(IMapLocationService.class);
        mapLocationService.removeOriginLocationChangedListener(locationForwarder);
        isLocationTracking = false;
    }
}
