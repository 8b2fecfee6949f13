/*
 * Runs an audio risk-detection session on a CcrcService, kept as a single shared instance. init
 * stores the host config and calls initIfEnabled, which runs the login check and innerInit on a
 * TaskExecutor thread and registers audio listeners on the caller's thread. Recording start then
 * calls activate, recording stop calls deactivate, and detect forwards samples only while
 * hasInited, isCroEnableForCurrentDevice and a successful activation all hold. The detectRouter
 * callback sets the device flag, and ccrcCallback.onInit sets croInitState and the retry count.
 * These volatile and atomic fields are shared across those threads.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.security.ccrc.enums.InitState;
import com.alibaba.security.ccrc.interfaces.OnCcrcCallback;
import com.alibaba.security.ccrc.model.InitResult;
import com.alibaba.security.ccrc.service.CcrcContext;
import com.alibaba.security.ccrc.service.CcrcDetectResult;
import com.alibaba.security.ccrc.service.CcrcService;
import com.alibaba.security.wukong.model.CCRCRiskSample;
import com.valdevia.android.cro.api.inter.ICroDetectResultListener;

import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class CroManager {

  public AudioRecordListener audioRecordListener;
  public AudioPcmConsumer pcmConsumer;
  /**
   * Written only by updateSample, so it is null until a sample string has been parsed.
   */
  public volatile SequenceInfo currentSample;
  /**
   * Written only by the detectRouter callback; until that fires it stays false and activate,
   * detect and updateOrderId treat the device as disabled.
   */
  public volatile boolean isCroEnableForCurrentDevice;
  public volatile boolean hasInited;
  /**
   * Refreshed on each activate that gets past the init and device checks, and read by
   * reportAudioRecordDisable to pick its reason code.
   */
  public volatile boolean isMemoryAvailable = true;
  //-1：未激活，0：激活失败，1：激活成功
  public AtomicInteger croInitState = new AtomicInteger(-1);
  //注册客户端ASR失败重试次数
  public final AtomicInteger activeRetryCount = new AtomicInteger(0);
  /**
   * Set on every innerInit call, even one that returns early because init already happened, so
   * reinitIfExpired measures from the latest attempt.
   */
  public volatile long lastInitTime;
  public ServiceConfig host;
  public Context context;
  public CcrcService ccrcService;
  public String orderId = null;
  public long orderStartTime = 0;
  /**
   * Read by innerInit through CcrcService.getService, so init must replace it before initIfEnabled
   * starts the background init.
   */
  public String ccrcBizName = "ccrc_gd_travelsafety_driving_recording";

  private void initIfLoggedIn(Context context) {
    UserInfoProvider userInfo = getUserInfo();
    String cityCode = userInfo.getCityCode();
    if (userInfo.isLogin() && !TextUtils.isEmpty(cityCode)) {
      //司机端已经登录 并且开启了位置权限 开启cro asr
      this.logDebug("CroManager#init");
      innerInit(context);
      this.logDebug(
          "CroManager#init: cityCode=" + cityCode + ", adCode=" + userInfo.getAdCode());
    } else {
      // Login or city code missing, so no CcrcService is created and hasInited stays false.
      CroActivator.getInstance().setDefaultActiveCode(2);
      this.logDebug("CroManager# 司机端未登录或未开启位置权限或未获取到城市编码不执行CRO ASR初始化");
    }
  }

  public boolean isDebugMode() {
    AppEnvironment parser = host.getParser();
    return parser != null && parser.isDebug();
  }

  public void putLogExtras(Map<String, String> extras) {
    AppEnvironment parser = host.getParser();
    if (parser != null) {
      parser.setExtraParams(extras);
    }
  }

  public UserInfoProvider getUserInfo() {
    return host.getDecoder();
  }

  /**
   * Acts only after a failed activation (state 0) and only once lastInitTime has been set. For
   * example, 3,600,001 ms after the last attempt it clears hasInited so initIfEnabled can run
   * again.
   */
  public void reinitIfExpired() {
    if (croInitState.get() == 0) {
      //激活失败且距上次初始化超过1小时时重新初始化
      if (lastInitTime > 0 && (System.currentTimeMillis() - lastInitTime) > 1000 * 60 * 60) {
        hasInited = false;
        initIfEnabled(context);
      }
    }
  }

  /**
   * Reports only when init has happened and at least one precondition for detection is missing.
   * The reason code is chosen in order: device disabled gives 1, then low memory gives 2, then
   * activation not successful gives 3. For example, an enabled device with isMemoryAvailable false
   * reports 2.
   */
  public void reportAudioRecordDisable(String info) {
    if (!hasInited) {
      return;
    }
    if (isCroEnableForCurrentDevice && isMemoryAvailable && croInitState.get() == 1) {
      return;
    }
    SequenceInfo orderInfo = SequenceInfo.parse(info);
    if (orderInfo == null) {
      return;
    }
    this.logDebug("CroManager# audioRecordCRODisable: " + info);
    SdkLogger.sendLogDetailed(null, orderInfo.source, String.valueOf(orderInfo.serviceType),
        orderInfo.standardSource, orderInfo.itinerarySign, orderInfo.domain, false,
        orderInfo.orderId, orderInfo.segment,
        !isCroEnableForCurrentDevice ? 1 : !isMemoryAvailable ? 2 : isCroNotInitSuccess() ? 3 : -1,
        orderInfo.orderType, orderInfo.url, orderInfo.scenesType,
        new FinishCallback() {
          @Override
          public void onFinish(int httpStatusCode, String responseText) {
            logDebug(
                "CroManager# audioRecordCRODisable sendAsrResult httpStatusCode:" + httpStatusCode
                    + ", responseText:" + responseText);
          }
        });
  }

  public void deactivate() {
    // Cleared before the hasInited check, so even an uninitialized manager forgets the current
    // order.
    orderId = null;
    this.logDebug("CroManager#deactivateCcrcService");
    if (!hasInited) {
      return;
    }
    // Any exception from the service is logged and swallowed, so a stop callback never propagates
    // a failure.
    try {
      CcrcService service = ccrcService;
      service.deActivate();
    } catch (Exception e) {
      this.logDebug("CroManager#deactivateCcrcService exception: " + e);
    }
  }

  /**
   * Synchronized so that concurrent callers cannot both create and prepare the service.
   * CcrcContext.init must run before getService, and hasInited is set only after prepare returns,
   * so a throw from prepare leaves it false.
   */
  public final synchronized void innerInit(Context context) {
    this.logDebug("CroManager#innerInit" + " mHasInited:" + hasInited);
    lastInitTime = System.currentTimeMillis();
    if (hasInited) {
      return;
    }
    this.logDebug("CroManager#CRO ASR innerInit startTime: " + System.currentTimeMillis());
    CcrcContext.init(context, detectRouter);
    CcrcContext.setLogEnable(isDebugMode());
    CcrcService service = CcrcService.getService(ccrcBizName);
    ccrcService = service;
    service.enableRiskEncrypt(false);
    service.prepare();
    hasInited = true;
    this.logDebug("CroManager#CRO ASR innerInit endTime: " + System.currentTimeMillis());
  }

  /**
   * Passed to CcrcContext.init, and the same object holds the detect-result listeners that the
   * methods below add and remove.
   */
  public final CroWuKongBridge detectRouter =
      new CroWuKongBridge(
          new CroWuKongBridge.ResultCallback() {
            @Override
            public void onResult(boolean value) {
              logDebug("CroManager#onConfigResponse isCroEnableForCurrentDevice:"
                  + value);
              isCroEnableForCurrentDevice = value;
            }
          });

  /**
   * Listeners passed in before init completes are dropped, not queued.
   */
  public void addDetectListener(ICroDetectResultListener detectResultListener) {
    if (!hasInited) {
      return;
    }
    CroWuKongBridge croWuKongRouter = detectRouter;
    croWuKongRouter.addDetectResultListener(detectResultListener);
  }

  public void removeDetectListener(ICroDetectResultListener detectResultListener) {
    if (!hasInited) {
      return;
    }
    detectRouter.removeDetectResultListener(detectResultListener);
  }

  /**
   * Unlike add and remove, this is not gated on hasInited.
   */
  public void clearDetectListeners() {
    detectRouter.flushPendingConfig();
  }

  /**
   * Returns early when already initialized or when the parsed config disables the feature.
   */
  public final void initIfEnabled(final Context context) {
    if (hasInited) {
      return;
    }
    if (!getMemoryConfig().isCroEnabled()) {
      this.logDebug("CroManager#init isCroEnable: false!");
      return;
    }
    this.logDebug("CroManager#init called");
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        initIfLoggedIn(context);
      }
    });
    // Runs on the caller's thread right away, so recording callbacks can arrive before the
    // background init finishes; activate then returns early on hasInited.
    registerAudioListeners();
  }

  /**
   * Ignores empty ids and repeats of the current id, so only a new order resets the retry count,
   * the activator flag and the start time.
   */
  public final void updateOrderId(String orderIdStr) {
    if (!TextUtils.isEmpty(orderIdStr) && !orderIdStr.equals(orderId)) {
      orderId = orderIdStr;
      activeRetryCount.set(0);
      CroActivator.getInstance().activated = false;
      orderStartTime = System.currentTimeMillis();
      // A new order that arrives while the service is unavailable is reported to the activator
      // with its default failure code.
      if (!hasInited || !isCroEnableForCurrentDevice) {
        CroActivator.getInstance().failWithDefaultCode(orderId);
      }
    }
  }

  public void detect(String orderIdStr, CCRCRiskSample sample) {
    updateOrderId(orderIdStr);
    this.logDebug("CroManager#detect orderId：" + orderIdStr + ", sample: " + sample);
    if (!hasInited) {
      this.logDebug("CroManager#detect mHasInited: false");
      return;
    }
    if (!isCroEnableForCurrentDevice) {
      this.logDebug("CroManager#detect isCroEnableForCurrentDevice: false!");
      return;
    }
    // While activation has not succeeded the sample is dropped and activation is retried. onInit
    // counts failures, so after 10 failed callbacks detect just returns.
    if (isCroNotInitSuccess()) {
      if (activeRetryCount.get() < 10) {
        this.logDebug("CroManager#detect croInitSuccess: " + croInitState.get()
            + ", mActiveRetryCount: " + activeRetryCount);
        activate(orderIdStr);
      }
      return;
    }
    try {
      CcrcService service = ccrcService;
      service.detect(sample);
    } catch (Exception e) {
      this.logDebug("CroManager#detect exception: " + e);
    }
  }

  public void activate(String orderIdStr) {
    updateOrderId(orderIdStr);
    if (!hasInited) {
      this.logDebug("CroManager#activateCcrcService mHasInited: false!");
      return;
    }
    if (!isCroEnableForCurrentDevice) {
      this.logDebug(
          "CroManager#activateCcrcService isCroEnableForCurrentDevice: false!");
      return;
    }
    //判断内存
    isMemoryAvailable = isMemoryAvailableForCro();
    if (!isMemoryAvailable) {
      CroActivator.getInstance().activateFailed(orderId, 1);
      this.logDebug(
          "CroManager#activateCcrcService isMemoryAvailableForCro: false!");
      return;
    }
    //手动激活前要禁用wukong
    if (ccrcService.isActivate()) {
      String currentOrderId = orderId;
      deactivate();
      orderId = currentOrderId;
    }
    CcrcService.Config config =
        new CcrcService.Config.Builder()
            .setPid(orderIdStr == null ? UUID.randomUUID().toString() : orderIdStr)
            .build();
    try {
      CcrcService service = ccrcService;
      service.activate(config, ccrcCallback);
    } catch (Exception e) {
      this.logDebug("CroManager#activateCcrcService exception: " + e);
    }
  }

  public final OnCcrcCallback ccrcCallback =
      new OnCcrcCallback() {
        @Override
        public void onDetectResult(CcrcDetectResult ccrcDetectResult) {
          logDebug("CroManager#activateCcrcService ccrcDetectResult: "
              + ccrcDetectResult);
        }

        @Override
        public void onInit(InitState initState, InitResult initResult) {
          logDebug("CroManager#activateCcrcService onInit initState: "
              + initState + ", initResult: " + initResult);
          // True when the state is neither INIT_SUCCESS nor INITED, which is the failure branch.
          boolean init =
              (!initState.equals(InitState.INIT_SUCCESS)
                  && !initState.equals(InitState.INITED));
          if (init) {
            croInitState.set(0);
            int secondActiveRetryCount = activeRetryCount.incrementAndGet();
            logDebug(
                "CroManager#CRO ASR 激活失败 mActiveRetryCount: " + secondActiveRetryCount);
            // Uses equality, so the failure is reported to the activator only on the tenth failed
            // callback, not on later ones. The reason depends on the size of the cro_asr directory
            // under the external cache: 0 or less gives code 7, otherwise the default code.
            if (secondActiveRetryCount
                == 10) {
              String ccrcModelPath =
                  context.getExternalCacheDir() + "/cro_asr";
              File file = new File(ccrcModelPath);
              long ccrcASRModelLength = FileUtil2.getDirSize(file);
              if (ccrcASRModelLength
                  <= 0) {
                //未成功下载CRO模特文件
                CroActivator.getInstance().activateFailed(orderId, 7);
              } else {
                CroActivator.getInstance().failWithDefaultCode(orderId);
              }
            }
          } else {
            croInitState.set(1);
            // Success resets the retry budget so a later failure run starts counting from 0 again.
            activeRetryCount.set(0);
            logDebug("CroManager#CRO ASR 激活成功");
            //激活成功上报
            CroActivator.getInstance().reportActiveSuccess(orderId);
          }
        }
      };

  /**
   * True for both -1 (never activated) and 0 (failed).
   */
  public final boolean isCroNotInitSuccess() {
    return croInitState.get()
        != 1;
  }

  /**
   * With memory control off, this always allows activation. Otherwise availMem must exceed
   * mmLimitAnd megabytes; for example, 500 gives a limit of 524,288,000 bytes. If no MemoryInfo is
   * returned, it allows activation.
   */
  public final boolean isMemoryAvailableForCro() {
    CroConfig config = getMemoryConfig();
    boolean isCroMMControlEnable = config.isMMControlOn();
    if (!isCroMMControlEnable) {
      this.logDebug("CroManager#activateCcrcService isCroMMControlEnable: false!");
      return true;
    } else {
      boolean memoryEnable = true;
      ActivityManager.MemoryInfo memoryInfo = SystemInfoUtils.getMemoryInfo(context);
      if (memoryInfo != null) {
        long memoryLimitBytes = config.mmLimitAnd * 1024L * 1024L;
        memoryEnable = memoryInfo.availMem > memoryLimitBytes;
        this.logDebug("CroManager#activateCcrcService"
            + " totalMemoryBytes=" + memoryInfo.totalMem
            + ", availMemoryBytes=" + memoryInfo.availMem
            + ", croMMLimitAndBytes=" + memoryLimitBytes
            + ", isEnable=" + memoryEnable);
      }
      return memoryEnable;
    }
  }

  /**
   * Parsed again on each call. When the host has no encoder, a default CroConfig is used.
   */
  public CroConfig getMemoryConfig() {
    Nameable valueNamer = host.getEncoder();
    return valueNamer != null
        ? CroConfig.parse(valueNamer.getName()) : new CroConfig();
  }

  /**
   * Each object is created and registered at most once, so repeated init attempts do not register
   * duplicates. The record listener is passed to onFailure only, and the PCM consumer to both
   * onSuccess and onFailure.
   */
  public final void registerAudioListeners() {
    if (audioRecordListener == null) {
      audioRecordListener = new AudioRecordListener() {
        @Override
        public void onAudioRecordStart(String s) {
          logDebug("CroManager#onConfigResponse onRecordStart orderId:" + s);
          activate(s);
        }

        @Override
        public void onAudioRecordStop(String s) {
          logDebug("CroManager#onConfigResponse onRecordStop orderId:" + s);
          deactivate();
        }
      };
      ResultCallback4 recordManager = getAudioRecordManager();
      recordManager.onFailure(
          audioRecordListener);
    }
    if (pcmConsumer == null) {
      this.logDebug("CroManager#onConfigResponse addPcmConsumer");
      pcmConsumer = new AudioPcmConsumer();
      ResultCallback4 recordManager = getAudioRecordManager();
      recordManager.onSuccess(
          pcmConsumer);
      recordManager.onFailure(
          pcmConsumer);
    }
  }

  public KeyValueStore getCroSettings() {
    return host.getHandler();
  }

  public SequenceInfo getCurrentSample() {
    return currentSample;
  }

  /**
   * Also passes the same string to OrderIdCache before replacing currentSample.
   */
  public void updateSample(String info) {
    OrderIdCache.getInstance().parseOrderId(info);
    currentSample = SequenceInfo.parse(info);
  }

  public FileTransferListener getEventSink() {
    return host.getValidator();
  }

  /**
   * Holder class, so the instance is created when the holder is first loaded.
   */
  public static final class SingletonHolder {

    public static final CroManager instance = new CroManager();

    public static CroManager getInstance() {
      return instance;
    }
  }

  public CroManager() {
  }

  public static CroManager getInstance() {
    return SingletonHolder.getInstance();
  }

  public ResultCallback4 getAudioRecordManager() {
    return host.getInterceptor();
  }

  /**
   * Must run before any other method, because logDebug and the getters dereference host. The
   * business name is switched before initIfEnabled so that innerInit uses it.
   */
  public void init(AppContext appEnvironment, ServiceConfig config) {
    context = appEnvironment.getApplication();
    host = config;
    AppEnvironment parser = host.getParser();
    if (parser != null && !parser.isInitialized()) {
      ccrcBizName = "ccrc_pre_gaode_drive_audio_erhuan";
    }
    initIfEnabled(context);
    SdkLogger.init();
  }

  /**
   * Messages go to the parser through setServerUrl and are dropped when the host has no parser.
   */
  public void logDebug(String msg) {
    AppEnvironment parser = host.getParser();
    if (parser != null) {
      parser.setServerUrl(msg);
    }
  }
}
