/*
 * Receives mock recording, playback and simulator callbacks from the native navigation engine and
 * forwards them to a SimulatorListener, mostly by posting Runnables through UiThreadPoster. The
 * begin and end callbacks flip isRecording or isPlaying and then report the new state. During
 * playback, onPlaybacking turns scene, orientation, background, foreground and screenshot records
 * into posted tasks that carry the record's token, and completePlaybackDelayed later tells
 * MockFace that a token is done. configureRecording and configureCase build configs that include
 * the device environment from fillEnvironment and install them through MockFace. The inner
 * EventReceiver turns three kinds of engine navigation events into error reports on the same
 * listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.amap.AppInterfaces;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.jni.eyrie.amap.tbt.NaviEventReceiver;
import com.autonavi.jni.eyrie.amap.tbt.mock.IMockPlaybackObserver;
import com.autonavi.jni.eyrie.amap.tbt.mock.IMockRecordObserver;
import com.autonavi.jni.eyrie.amap.tbt.mock.IMockScreenRecorder;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockCaseConfig;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackContent;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackResult;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockRecordConfig;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockRecordEnv;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockRecordResult;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockScreenRecorderCallback;
import com.autonavi.jni.eyrie.amap.tbt.simulator.ISimulatorObserver;
import com.autonavi.jni.eyrie.amap.tbt.simulator.SimulatorLocGnss;
import com.amap.api.services.support.MockBackgroundTask;
import com.amap.api.services.support.MockForegroundTask;
import com.amap.api.services.a.MockRoutePlanTask;
import com.amap.api.services.support.RouteCommuteRunnable;
import com.amap.api.services.support.PageSwitchErrorTask;
import com.amap.api.services.a.EyrieConfigCallback;
import com.amap.api.services.a.MockOrientationTask;
import com.amap.api.services.support.ScreenshotMockTask;
import com.amap.api.services.support.TopActivity;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.CacheDirUtil;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as the recording, playback and simulator observer and as the screen recorder,
 * so all of these callbacks share the same flags and the same listener.
 */
public final class MockRecordController implements IMockRecordObserver, IMockPlaybackObserver, ISimulatorObserver, IMockScreenRecorder {
    /**
     * Set to true in onBeginRecording and to false in onEndRecorded, and passed to
     * listener.onPlayStateChanged each time.
     */
    public boolean isRecording = false;
    /**
     * Set by onBeginPlaybacking and onEndPlaybacked, and reported through listener.onPauseChanged.
     */
    public boolean isPlaying = false;

    public int sceneMode;
    public boolean screenshotLogEnabled = false;
    /**
     * Registered under the "engine_eyrie" key when playback begins and removed when it ends; the
     * value held at each of those moments is the one added or removed.
     */
    public EyrieConfigCallback cloudConfigListener;

    public boolean pendingFlag = false;
    public boolean pendingRequest = false;
    /**
     * Written by configureCase; onPlaybacking handles screenshot records (mainType 0x42) only
     * while this is true.
     */
    public boolean logScreenshotMode = false;
    public float playbackRatio = 1.0f;
    /**
     * Reset to 0 when recording begins and incremented on the posted Runnable for each onRecording
     * callback; the running count goes to listener.onTimeUpdate.
     */
    public int recordedFrameCount = 0;
    public boolean recordingPaused = false;
    public boolean autoPlayEnabled = true;
    public boolean playbackPaused = false;
    public boolean simulatorActive = false;
    /** Whether lane-level navigation is on in the mock menu. */
    public boolean laneNaviActive = false;
    /** The activity that the navigation scene belongs to (its hash code). */
    public int activityId;
    /** The main map engine of the scene. */
    public int engineId;
    /** Where the eyrie config of a playback is kept for the next start. */
    public final MapSharePreference declarePreference = new MapSharePreference("agree_navi_declare_info");
    // cloudconfig AOCS 白名单
    public final MapSharePreference whiteListPrefs = new MapSharePreference("cloudconfig_aocs_sp_white_list_key_value");
    /**
     * Every call site checks this for null first, so leaving it null silences the reports without
     * failing.
     */
    public SimulatorListener listener;
    public EventReceiver eventReceiver;
    /** 从回放 createScene 中解析出的 eyrieConfig */
    public String eyrieConfig;

    public MockRecordController() {
        AppInterfaces.getModuleService().require(9, 30);
    }

    /**
     * Builds a recording config and installs it with MockFace.setMockRecordConfig; z decides
     * whether screen recording is requested.
     */
    public static void configureRecording(boolean z) {
        MockRecordConfig config = new MockRecordConfig();
        File folder = new File(MockFace.getMockFolderPath());

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // mkdirs can fail, so existence is checked again; if the folder is still missing,
        // logFileDir keeps the config's default.
        if (folder.exists()) {
            config.logFileDir = folder.getAbsolutePath();
        }
        config.maxCacheSize = (long) 800;
        config.keepDuration = 7200;

        MockRecordEnv env = new MockRecordEnv();
        config.env = env;
        // The environment is filled after config.env is set, so the config carries the filled
        // object.
        fillEnvironment(env);
        config.enableScreenRecording = z;

        MockFace.setMockRecordConfig(config);
    }

    /**
     * Density falls back to 0 when there is no context, but getPackageManager and getPackageName
     * are called on TopActivity.get() without a check, so an activity has to be on top when this
     * runs.
     */
    public static void fillEnvironment(MockRecordEnv env) {
        Rect screenRect = ScreenSizeUtil.getScreenSize(TopActivity.get());
        env.screenWidth = screenRect.width();
        env.screenHeight = screenRect.height();
        Context context = TopActivity.get();
        env.density = (context != null && context.getResources() != null ? context.getResources().getDisplayMetrics().density : 0f);
        env.osName = "Android";
        env.osVersion = Build.VERSION.RELEASE;
        env.vendor = Build.BRAND;
        env.model = Build.MODEL;
        // adiu and diu are both set from the same DeviceIdProvider call with the same argument.
        env.adiu = DeviceIdProvider.getDeviceId(AdapterEnv.getApplication());
        env.diu = DeviceIdProvider.getDeviceId(AdapterEnv.getApplication());

        PackageManager packageManager = TopActivity.get().getPackageManager();
        String packageName = TopActivity.get().getPackageName();

        try {
            // If the package is not found, the trace is printed and div keeps whatever value it
            // had.
            env.div = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlaybackError(final int error) {
        // Codes 1 to 6 become fixed messages, such as 1 for a failed unzip of the playback file
        // and 3 for a missing index file; any other code becomes an unknown playback error.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                SimulatorListener listener = MockRecordController.this.listener;
                if (listener != null) {
                    String errorMsg;
                    switch (error) {
                        case 1:
                            errorMsg = "回放文件解压失败";
                            break;
                        case 2:
                            errorMsg = "没有找到对应回放内容文件错误";
                            break;
                        case 3:
                            errorMsg = "没有找到对应回放索引文件错误";
                            break;
                        case 4:
                            errorMsg = "没有找到对应回放位置错误";
                            break;
                        case 5:
                            errorMsg = "回放内容文件打开失败";
                            break;
                        case 6:
                            errorMsg = "回放索引文件打开失败";
                            break;
                        default:
                            errorMsg = "回放未知错误";
                            break;
                    }
                    listener.onStatusText(errorMsg);
                }
            }
        });
    }


    @Override
    public final void onRecording(final int mainType, final int subType) {
        // The count is incremented only inside the null check, so callbacks that arrive while no
        // listener is set are dropped and not counted.
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (MockRecordController.this.listener != null) {
                    MockRecordController inner = MockRecordController.this;
                    inner.recordedFrameCount++;
                    MockRecordController.this.listener.onTimeUpdate(MockRecordController.this.recordedFrameCount, mainType, subType, Calendar.getInstance().getTime());
                }
            }
        });
    }

    @Override
    public final void startRecording() {
        TopActivity.get();
    }

    /**
     * Answers the callback at once with false and an empty string; a null callback is skipped.
     */
    @Override
    public final void stopRecording(MockScreenRecorderCallback callback) {
        if (callback != null) {
            callback.onCallback(false, "");
        }
    }

    @Override
    public final void onBeginRecording() {
        // The flag and counter change on the calling thread before the post, so the Runnable
        // reports true unless an end callback has run in between.
        isRecording = true;
        recordedFrameCount = 0;
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (MockRecordController.this.listener != null) {
                    MockRecordController.this.listener.onPlayStateChanged(MockRecordController.this.isRecording);
                }
            }
        });
    }

    @Override
    public final void onEndRecorded(MockRecordResult result) {
        // result is dereferenced here, so it has to be non-null.
        String logFile = result.logFile;
        isRecording = false;
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (MockRecordController.this.listener != null) {
                    MockRecordController.this.listener.onPlayStateChanged(MockRecordController.this.isRecording);
                }
            }
        });
    }

    @Override
    public final void onSimulatorRunning(final SimulatorLocGnss location) {
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (MockRecordController.this.listener != null) {
                    MockRecordController.this.listener.onSimulatorRunning(location);
                }
            }
        });
    }

    /**
     * Returns true when the record was turned into a posted task and false otherwise. Every
     * record, whatever its type, is first reported to listener.onLocationUpdate with its token,
     * types and timestamp converted to a Date.
     */
    @Override
    public final boolean onPlaybacking(final MockPlaybackContent playbackContent) {


        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (MockRecordController.this.listener != null) {
                    MockRecordController.this.listener.onLocationUpdate(playbackContent.token, playbackContent.mainType,
                            playbackContent.subType, new Date(playbackContent.timestamp));
                }
            }
        });


        // For a scene record, content is JSON whose "createScene" string is itself JSON with
        // sceneType, pageType, pageMode and eyrieConfig. For example, pageType 3 schedules
        // PlaybackSceneDelayTask to run 5000 ms later, and an unknown pageType such as 5 posts
        // PageSwitchErrorTask.
        if (playbackContent.mainType == 0x41 && playbackContent.subType == 0) {
            String content = playbackContent.content;
            int token = playbackContent.token;

            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String createScene = jsonObject.optString("createScene", "");

                    if (!TextUtils.isEmpty(createScene)) {
                        JSONObject sceneJson = new JSONObject(createScene);
                        int sceneType = sceneJson.optInt("sceneType");
                        int pageType = sceneJson.optInt("pageType");
                        int pageMode = sceneJson.optInt("pageMode");

                        String configValue = sceneJson.optString("eyrieConfig");
                        // An empty or missing eyrieConfig falls back to this fixed JSON, which is
                        // then both kept in the field and written to the preferences.
                        if (TextUtils.isEmpty(configValue)) {
                            configValue = "{\"collision\":1,\"bus\":1,\"routeSwitch\":0,\"footRide\":1,\"drive\":1,\"render\":5}";
                        }
                        eyrieConfig = configValue;

                        // 写入 cloudconfig 白名单 SP
                        whiteListPrefs.putStringValue("engine_eyrie", configValue);
                        whiteListPrefs.applay();

                        JSONObject extObj = jsonObject.optJSONObject("sceneExt");
                        // sceneExt is read from the outer JSON and not from createScene; fromType
                        // is -1 when it is absent, and only pageType 3 passes fromType on.
                        int fromType = (extObj != null) ? extObj.optInt("fromType", -1) : -1;

                        switch (pageType) {
                            case 1:
                                UiThreadPoster.post(new MockRoutePlanTask(this, sceneType,
                                        pageMode, token));
                                break;
                            case 3:
                                PlaybackSceneDelayTask pageTask = new PlaybackSceneDelayTask(this,sceneType,token,pageMode,fromType);
                                // Pages 3 and 8 wait 5000 ms before their task runs, while pages 1
                                // and 12 are posted to run as soon as possible.
                                UiThreadPoster.postDelayed(pageTask, 5000L);
                                break;
                            case 8:
                                UiThreadPoster.postDelayed(new DelayedViewCheckTask(this, sceneType, token), 5000L);
                                break;
                            case 12:
                                UiThreadPoster.post(new RouteCommuteRunnable(this, sceneType, token));
                                break;
                            default:
                                UiThreadPoster.post(new PageSwitchErrorTask(this, sceneType,
                                        pageType, token));
                                break;
                        }

                        // true is returned as soon as the task is queued, before it has run.
                        return true;
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            // Reached for empty content, an empty createScene, or JSON that fails to parse.
            return false;
        }

        if (playbackContent.mainType == 0x50) {
            if (playbackContent.subType == 0x1) {
                int token = playbackContent.token;
                // A non-numeric content throws NumberFormatException here, and this method does
                // not catch it.
                int screenType = Integer.parseInt(playbackContent.content);

                UiThreadPoster.post(new MockOrientationTask(this, screenType, token));

                return true;
            }
            else if (playbackContent.subType == 0x2) {
                int token = playbackContent.token;

                UiThreadPoster.post(new MockBackgroundTask(token));

                return true;
            }
            else if (playbackContent.subType == 0x3) {
                int token = playbackContent.token;

                UiThreadPoster.post(new MockForegroundTask(token));

                return true;
            }
        }
        else if (playbackContent.mainType == 0x42 && playbackContent.subType == 0) {
            int token = playbackContent.token;
            String txn = playbackContent.content;

            // 仅在截图日志模式下处理
            if (MockRecordController.this.logScreenshotMode) {
                UiThreadPoster.post(new ScreenshotMockTask(txn, token));

                return true;
            }
        }

        return false;
    }


    /**
     * Unlike the playback path, this reports through onMessage directly on the calling thread,
     * without posting to UiThreadPoster.
     */
    @Override
    public final void onSimulatorError(int error) {
        if (listener != null) {
            String errorMsg;
            // Codes 0 to 2 become messages for a missing file position for the given time, a
            // failed file read, and an illegal file format; any other code becomes an unknown
            // error.
            switch (error) {
                case 0:
                    errorMsg = "没有找到time对应的文件位置";
                    break;
                case 1:
                    errorMsg = "读取文件失败异常";
                    break;
                case 2:
                    errorMsg = "文件格式非法";
                    break;
                default:
                    errorMsg = "未知错误";
                    break;
            }
            listener.onMessage(errorMsg);
        }
    }

    @Override
    public final void onBeginPlaybacking() {
        // The flag is set before posting, so the reported state is read when the Runnable runs.
        isPlaying = true;
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Marks three declaration keys as agreed in the "agree_navi_declare_info"
                // preferences before the listener is told that playback started.
                setDeclareAgreed("agree_navi_declare");
                setDeclareAgreed("motorbike_agree_navi_declare");
                setDeclareAgreed("truck_agree_navi_declare");

                setNaviScreenPosition();

                AppInterfaces.getCloudConfigService().addListener("engine_eyrie", cloudConfigListener);
                if (listener != null) {
                    MockRecordController.this.listener.onPauseChanged(MockRecordController.this.isPlaying);
                }

                Context context = TopActivity.get();
                if (context != null) {
                    // Other components are told that playback began through a broadcast with this
                    // action.
                    context.sendBroadcast(new Intent("com.autonavi.minimap.mock.beginplay"));
                }
            }
        });
    }

    /**
     * Writes the fixed value "2" under KEY_NAVI_SCREEN_POSITION and applies it asynchronously.
     */
    public static void setNaviScreenPosition() {
        new MapSharePreference("NAMESPACE_CAR_ADAPTER").edit().putString("KEY_NAVI_SCREEN_POSITION", "2").apply();
    }

    /**
     * Opens its own instance of the same preference namespace as declarePreference and sets key to
     * true.
     */
    public static void setDeclareAgreed(String key) {
        MapSharePreference prefs = new MapSharePreference("agree_navi_declare_info");
        prefs.edit().putBoolean(key, true).apply();
    }

    @Override
    public final void onEndPlaybacked(final MockPlaybackResult result) {
        final String videoFile = result.screenVideoFile;
        isPlaying = false;

        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // Removes the listener that onBeginPlaybacking added; if cloudConfigListener was
                // reassigned in between, the new value is the one removed.
                AppInterfaces.getCloudConfigService().removeListener("engine_eyrie", cloudConfigListener);
                if (MockRecordController.this.listener != null) {
                    MockRecordController.this.listener.onPauseChanged(MockRecordController.this.isPlaying);
                }

                Context context = TopActivity.get();
                if (context != null) {
                    context.sendBroadcast(new Intent("com.autonavi.minimap.mock.endplay"));
                }
            }
        });
    }

    /**
     * Does a depth-first search and returns the first leaf view found, or null when there is
     * none.
     */
    public static View findFirstChildView(View view) {
        // A ViewGroup with no children yields null, so a tree made only of empty groups yields
        // null, while a view that is not a ViewGroup is returned as it is.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = findFirstChildView(viewGroup.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
            return null;
        }
        return view;
    }

    // 延迟通知引擎该回放步骤已完成
    /**
     * Tells the engine after delay milliseconds that the playback step token is done.
     */
    public static void postPlaybackComplete(int token, int delay) {
        completePlaybackDelayed(token, delay);
    }

    /**
     * Moves the playback on to its next step after delay milliseconds.
     */
    public static void scheduleNext(int token, int delay) {
        completePlaybackDelayed(token, delay);
    }

    /**
     * postPlaybackComplete and scheduleNext both end here, so the engine sees the same call,
     * setMockPlaybackComplete(token, true), after delay ms on the poster's thread.
     */
    public static void completePlaybackDelayed(final int token, int delay) {
        UiThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                MockFace.setMockPlaybackComplete(token, true);
            }
        }, delay);
    }

    /** Whether mock recordings also record the screen; see {@link #configureRecording(boolean)}. */
    public static void setRecordVideoEnabled(boolean enabled) {
        configureRecording(enabled);
    }

    /** Whether recorded cases take screenshots through the system log; see {@link #configureCase}. */
    public final void setUseSystemLogScreenshot(boolean use) {
        configureCase(use);
    }

    /**
     * Sets the cache path, an empty domain, the device environment and a screenshot mode of 1 or
     * 0, installs the config through MockFace, and then stores the flag so that onPlaybacking
     * knows whether to handle screenshot records.
     */
    public final void configureCase(boolean logScreenshotMode) {
        MockCaseConfig config = new MockCaseConfig();
        File cacheDir = CacheDirUtil.getCacheDir();
        // A null cache directory leaves cachePath at the config's default.
        if (cacheDir != null) {
            config.cachePath = cacheDir.getAbsolutePath();
        }
        config.domain = "";
        MockRecordEnv env = new MockRecordEnv();
        config.env = env;
        fillEnvironment(env);
        config.logScreenshotMode = logScreenshotMode ? 1 : 0;
        MockFace.setMockCaseConfig(config);
        this.logScreenshotMode = logScreenshotMode;
    }

    /**
     * As an inner class, its posted Runnables read the controller's listener at the time they run.
     */
    public final class EventReceiver extends NaviEventReceiver {

        @Override
        public void onNaviEvent(String event) {
            // Empty events are dropped before parsing, and malformed JSON is dropped by the catch
            // below.
            if (android.text.TextUtils.isEmpty(event)) return;
            try {
                JSONObject json = new JSONObject(event);
                int eventType = json.optInt("eventType");
                // Event types 999999, 1000000 and 20220809 go to onErrorReported with 2, 3 and 4
                // as the second argument. The first two send "text" and the last sends
                // "debugInfo"; other types produce nothing.
                if (eventType == 999999) {
                    String text = json.optString("text");
                    UiThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onErrorReported(text, 2);
                        }
                    });
                }
                if (eventType == 1000000) {
                    String text = json.optString("text");
                    UiThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onErrorReported(text, 3);
                        }
                    });
                }
                if (eventType == 20220809) {
                    String text = json.optString("debugInfo");
                    UiThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onErrorReported(text, 4);
                        }
                    });
                }
            } catch (JSONException e) {
                // ignore
            }
        }

        /**
         * Events that come with a byte payload are ignored.
         */
        @Override
        public void onNaviNonSerialEvent(String event, byte[] bytes) {

        }
    }
}
