/*
 * Sets up and controls the upload pipeline. initUploadConfigs builds the default, buffer, key-log
 * and trace UploadConfig profiles and hands them to UploadDispatcher. It also loads peak-time
 * windows and a random delay from storage, installs an IUpTunnel that routes events, blocks and
 * logs to UploadDispatcher and LogFacade, and registers a cloud listener. Cloud updates go through
 * applyCloudConfig, which stores the trace and key-log switches in a key-value store and pushes
 * them into the live configs. All state is static; after stopUploads, initUploadConfigs must run
 * again before uploads resume.
 */
package com.amap.location.sdk.uptunnel;

import com.amap.location.common.PlatformCheck;
import com.amap.location.uploader.UploadConfigs;
import com.amap.location.uploader.UploadDispatcher;
import com.amap.location.uploader.config.ConfigFactory;
import com.amap.location.sdk.log.LogFacade;
import com.amap.location.sdk.misc.FeedbackTimeStore;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.uptunnel.IUpTunnel;
import com.amap.location.support.util.PeakTimesHelper;
import com.amap.location.sdkh.base.tools.system.ThreadUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传通道开启关闭
 */
public class UpTunnelManager {
	/**
	 * Created lazily on first access to the store under "SP_TRACE_CLOUD". The persisted
	 * "is_trace_open" and "is_key_log_switch" flags live here.
	 */
	private static volatile KeyValueStorer traceStorer = null;
	private static UploadConfig keyLogConfig = null;
	private static UploadConfig traceConfig = null;
	private static UploadConfig defaultConfig = null;
	private static UploadConfig bufferConfig = null;
	/**
	 * Starts true and changes only when a cloud update carries the "event" key.
	 */
	private static boolean eventEnabled = true;
	private static boolean feedbackEnabled;

	/**
	 * Raw value from stored or cloud "drt". It is 0 when the key is missing, and getRandomDelay
	 * turns it into an actual delay.
	 */
	private static int randomDelay;
	/**
	 * May be null when no peak windows are stored. isPeakTime passes it as is to PeakTimesHelper.
	 */
	public static int[][] peakTimes;

	private static CacheSettings cacheSettings;

	private static boolean initialized = false;

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * useRTCUpLoad selects the larger DB limits, for example 6000000 instead of 2500000 for trace.
	 * It also decides whether a buffer profile exists at all.
	 */
	public static synchronized void initUploadConfigs(boolean useRTCUpLoad) {
		// 初始化上传配置
		UploadConfigs u = new UploadConfigs();

		cacheSettings = new CacheSettings(null);
		u.cacheSettings = cacheSettings;

		JSONObject tmp = new JSONObject();//默认配置项
		try {
			tmp.put("enableUploadWifi", true);
			tmp.put("enableUploadMobile", false);
			tmp.put("maxSizeInDB", useRTCUpLoad ? 4000000 : 500000);//4M 普通500K
		} catch (Throwable e) {
			ALLog.d(e);
		}
		defaultConfig = u.defaultConfig = new UploadConfig(tmp);

		tmp = new JSONObject();//缓存项配置
		try {
			tmp.put("enableUploadWifi", true);
			tmp.put("enableUploadMobile", false);
			tmp.put("maxSizeInDB", 10000000);
			tmp.put("bufferSize", 1000);
			tmp.put("blockCount", 1);
			tmp.put("storePeriod", 20 * 1000);
			tmp.put("sizeOfPerRequestWifi", 100000);
			tmp.put("uploadTimeout", 5 * 60 * 1000);
		} catch (Throwable e) {
			ALLog.d(e);
		}
		// Without RTC upload the dispatcher receives a null buffer profile.
		bufferConfig = useRTCUpLoad ? new UploadConfig(tmp) : null;
		u.bufferConfig = bufferConfig;

		tmp = new JSONObject();//关键日志字段
		try {
			// The starting upload switch comes from the persisted flag, so the last cloud decision
			// survives a restart.
			tmp.put("enableUploadWifi", getTraceStorer().getBoolean("is_key_log_switch", false));
			tmp.put("enableUploadMobile", false);
			//频率30分钟
			tmp.put("timeGapOfAutoUpload", 30 * 60 * 1000);
			tmp.put("maxSizeInDB", useRTCUpLoad ? 2500000 : 1000000);
		} catch (Throwable e) {
			ALLog.d(e);
		}
		keyLogConfig = u.keyLogConfig = new UploadConfig(tmp);

		tmp = new JSONObject();//轨迹
		try {
			tmp.put("enableUploadWifi", getTraceStorer().getBoolean("is_trace_open", false));
			tmp.put("enableUploadMobile", false);
			tmp.put("maxSizeInDB", useRTCUpLoad ? 6000000 : 2500000); //6M 普通2.5M
			//频率60分钟
			tmp.put("timeGapOfAutoUpload", 60 * 60 * 1000);
			//轨迹有效期为5天
			tmp.put("validityTimeInDB", 5 * 24 * 60 * 60 * 1000);
		} catch (Throwable e) {
			ALLog.d(e);
		}
		traceConfig = u.traceConfig = new UploadConfig(tmp);

		// Re-applies the stored switches on a worker thread. applyTraceSwitch may force trace on
		// there.
		if (PlatformCheck.isCloudReady()) {
			refreshFromStorage();
		}

		UploadDispatcher.init(u);

		peakTimes = PeakTimesHelper.getPeakTimesFromSp("uptunnel_peaktime_key");
		randomDelay = PeakTimesHelper.getDelayRandomTimeFromSp("uptunnel_randomtime_key");
		// Logs only when a peak window or a non-zero delay is actually configured.
		if (peakTimes != null || randomDelay != 0) {
			ALLog.i("uptunnelwp",
					"uptunnel peaktime:" + Arrays.toString(peakTimes) + ",random" + randomDelay);
		}

		//设置上传通道
		AmapContext.initUptunnel(new IUpTunnel() {

			@Override
			public void uploadLogCmd() {
				// Starts log upload only if feedback is enabled and at least 3 days (259200000 ms)
				// have passed since the last stored feedback time.
				if (!isFeedbackEnabled()) {
					return;
				}

				//上一次反馈时间的3天后再生效
				long time = FeedbackTimeStore.getFeedbackTime();
				if (System.currentTimeMillis() - time < 3 * 24 * 60 * 60 * 1000L) {
					return;
				}

				LogFacade.onStart();
			}

			@Override
			public void execCMD(JSONObject jo) {
				UploadDispatcher.exec(jo);
			}

			@Override
			public void reportEvent(int eventId, byte[] blob) {
				recordEvent(eventId, blob);
				LogFacade.logBlock(eventId, blob, "");
			}

			// Last accepted report time per event id, measured as elapsed realtime.
			private HashMap<Integer, Long> lastReportTimes = new HashMap<>();

			// An interval of 0 or less always passes and records nothing. Example: interval 60000,
			// last accepted 10000, now 50000: the gap is 40000, so the report is rejected. A
			// rejection does not update the map, so the window counts from the last accepted
			// report.
			private boolean isAllowedByInterval(int eventId, int interval) {
				if (interval > 0) {
					long nowMills = AmapContext.getPlatformStatus().getElapsedRealtime();
					Long lastMills = lastReportTimes.get(eventId);
					if (lastMills != null && nowMills - lastMills < interval) {
						return false;
					}
					lastReportTimes.put(eventId, nowMills);
				}
				return true;
			}

			@Override
			public void reportEvent(int eventId, byte[] blob, int interval) {
				if (!isAllowedByInterval(eventId, interval)) {
					return;
				}

				recordEvent(eventId, blob);
				LogFacade.logBlock(eventId, blob, "");
			}

			@Override
			public void reportEvent(int eventId, byte[] blob, String uniqueKey) {
				recordEvent(eventId, blob);
				LogFacade.logBlock(eventId, blob, uniqueKey);
			}

			@Override
			public void reportEvent(int eventId, byte[] blob, String uniqueKey, int interval) {
				if (!isAllowedByInterval(eventId, interval)) {
					return;
				}

				recordEvent(eventId, blob);
				LogFacade.logBlock(eventId, blob, uniqueKey);
			}

			// Queues the event only when events are enabled. An empty or null blob also logs the
			// id as a message. The callers' LogFacade.logBlock still runs when events are
			// disabled.
			private void recordEvent(int eventId, byte[] blob) {
				if (!isEventEnabled()) {
					return;
				}
				//将事件上传入库
				if (blob == null || blob.length == 0) {
					String strEventId = String.valueOf(eventId);
					LogFacade.logMessage(strEventId, strEventId);
				}
				UploadDispatcher.cacheEvent(eventId, blob);
			}

			@Override
			public void reportBlockData(int eventId, byte[] blob) {
				// Only the caching depends on eventEnabled. The LogFacade call below always
				// happens.
				if (isEventEnabled()) {
					//采集数据入库
					UploadDispatcher.cacheBlock(eventId, blob);
				}
				LogFacade.logBlock(eventId, blob, "");
			}

			@Override
			public void reportBlockData(int eventId, byte[] blob, String uniqueKey) {
				if (isEventEnabled()) {
					UploadDispatcher.cacheBlock(eventId, blob);
				}
				LogFacade.logBlock(eventId, blob, uniqueKey);
			}

			@Override
			public void reportLog(int eventId, String jsonLog) {
				//日志入库
				UploadDispatcher.cacheLog(eventId, jsonLog);
			}

			@Override
			public void addCount(int dbType) {
				UploadDispatcher.addCount(dbType);
			}

			@Override
			public long getTableSize(int dbType) {
				return UploadDispatcher.getTableSize(dbType);
			}
		});

		//注册云控监听
		AmapCloudManager.getInstance().addListener(cloudListener, AmapContext.getWorkLooper());
		// Set last, after the tunnel and listener exist, so isInitialized reports a fully wired
		// pipeline.
		initialized = true;
	}

	public static void onCloudUpdate(JSONObject json) {
		applyCloudConfig(json);
	}

	//注册Cloud回调监听
	private static IAmapCloudListener cloudListener = new IAmapCloudListener("l") {//基础配置

		@Override
		public void onUpdated() {
			//云控数据
			onCloudUpdate(AmapCloudManager.getInstance().getCloud("l", new JSONObject()));
		}

		@Override
		public void onDisabled() {
		}

	};

	public static synchronized void flushUploads() {
		UploadDispatcher.flush();
	}

	/**
	 * Persists first, then applies to the live config. Any exception is logged and swallowed.
	 */
	public static void setTraceEnabled(boolean enabled) {
		try {
			getTraceStorer().putBoolean("is_trace_open", enabled);
			getTraceStorer().save();
			applyTraceSwitch(enabled);
		} catch (Exception e) {
			ALLog.d(e);
		}
	}

	public static void setKeyLogEnabled(boolean enabled) {
		try {
			getTraceStorer().putBoolean("is_key_log_switch", enabled);
			getTraceStorer().save();
			applyKeyLogSwitch(enabled);
		} catch (Exception e) {
			ALLog.d(e);
		}
	}

	public static long getRandomDelay() {
		return PeakTimesHelper.getDelayRadomTime(randomDelay);
	}

	public static boolean isPeakTime() {
		return PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(), peakTimes);
	}

	public static boolean isEventEnabled() {
		return eventEnabled;
	}

	public static boolean isFeedbackEnabled() {
		return feedbackEnabled;
	}

	public static KeyValueStorer getStorer() {
		return getTraceStorer();
	}

	/**
	 * Both getStorer and the init path go through here, so the store is created on first use from
	 * either.
	 */
	private static KeyValueStorer getTraceStorer() {
		if (traceStorer == null) {
			traceStorer = AmapContext.getKeyValueStorerManager().create("SP_TRACE_CLOUD");
		}
		return traceStorer;
	}

	public static synchronized void startUploads() {
		UploadDispatcher.start();
	}

	public static void execCmd(JSONObject jo) {
		UploadDispatcher.exec(jo);
	}

	public static synchronized void applyKeyLogSwitch(boolean useKeyLog) {
		if (keyLogConfig != null) {
			JSONObject defaultKeyLog = new JSONObject();
			try {
				defaultKeyLog.put("enableUploadWifi", useKeyLog);
			} catch (JSONException e) {
				ALLog.d(e);
			}
			keyLogConfig.updateConfig(defaultKeyLog);
		}
	}

	/**
	 * A false request is turned into true while the last feedback is under 3 days old. For
	 * example, with feedback 1 day ago and cloud "lts" set to "0", trace still uploads on wifi.
	 * Only enableUploadWifi changes. The call does nothing before init or after stopUploads, when
	 * traceConfig is null.
	 */
	public static synchronized void applyTraceSwitch(boolean useTrace) {
		//回传轨迹信息受独立开关控制

		//判断上一次消息反馈
		//上次反馈时间3天内,轨迹无论服务器是否开启,都生效
		if (!useTrace) {
			long time = FeedbackTimeStore.getFeedbackTime();
			if (System.currentTimeMillis() - time < 3 * 24 * 60 * 60 * 1000L) {
				useTrace = true;
			}
		}

		if (traceConfig != null) {
			JSONObject defaultTrace = new JSONObject();
			try {
				defaultTrace.put("enableUploadWifi", useTrace);
			} catch (JSONException e) {
				ALLog.d(e);
			}
			traceConfig.updateConfig(defaultTrace);
		}
	}

	public static void refreshFromStorage() {
		ThreadUtils.execute(new Runnable() {
			@Override
			public void run() {
				try {
					applyTraceSwitch(getStorer().getBoolean("is_trace_open", false));
					applyKeyLogSwitch(getStorer().getBoolean("is_key_log_switch", false));
				} catch (Exception e) {
					ALLog.d(e);
				}
			}
		});
	}

	/**
	 * "lts" equal to "1" enables trace and runs the commands built by ConfigFactory.create(3) and
	 * create(4). Any other value, including a missing one, disables trace. A missing "lkls"
	 * disables key log, while missing "event" or "feedback" keep their current values. If an
	 * exception occurs midway, the earlier steps stay applied.
	 */
	private static void applyCloudConfig(JSONObject json) {
		if (json == null) {
			return;
		}

		try {
			//轨迹
			switch (json.optString("lts")) {
				case "0":
					setTraceEnabled(false);
					break;
				case "1":
					setTraceEnabled(true);
					execCmd(ConfigFactory.create(3));
					execCmd(ConfigFactory.create(4));
					break;
				default:
					setTraceEnabled(false);
			}

			//lkls 关键日志
			setKeyLogEnabled(json.optBoolean("lkls", false));

			//事件上传
			eventEnabled = json.optBoolean("event", eventEnabled);

			//云控消息反馈控制
			feedbackEnabled = json.optBoolean("feedback", feedbackEnabled);

			//drt
			randomDelay = json.optInt("drt", 0);
			// Saved so the next initUploadConfigs reads it back with getDelayRandomTimeFromSp.
			PeakTimesHelper.saveDelayRandomTime("uptunnel_randomtime_key", randomDelay);

			//peak config
			peakTimes = PeakTimesHelper.getPeakTimes("uptunnel_peaktime_key",
					json.optString("peaktime"));
		} catch (Exception e) {
			ALLog.d(e);
		}
	}

	/**
	 * The listener is removed first so no cloud update can touch configs during teardown. Clearing
	 * the configs makes the apply*Switch methods do nothing until re-init.
	 */
	public static synchronized void stopUploads() {
		AmapCloudManager.getInstance().removeListener(cloudListener);
		UploadDispatcher.stop();

		cacheSettings = null;
		defaultConfig = null;
		keyLogConfig = null;
		traceConfig = null;
		initialized = false;
	}

}
