/*
 * Runs at most one location-collection Session, whose creation depends on a cloud switch and a
 * stop flag. start() arms the controller, turns it off for product id 3, posts a delayed refresh
 * on a handler built on the given looper, and listens for cloud config "c". Each cloud update
 * reads the "cs" switch, tries startSession and then forwards the whole config to the session's
 * collector. startSession gives the collector a fixed config and registers an upload provider that
 * pulls records from it and reports the server's "suc" back. pause, resume, destroy and
 * onConfigUpdate only act once a session exists.
 */
package com.amap.location.sdk.network;

import com.amap.location.collector.CollectorConfig;
import com.amap.location.collector.LocationCollector;
import com.amap.location.collector.record.CollectRecord;
import com.amap.location.support.AmapContext;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.cloud.IAmapCloudListener;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.upload.core.UploadManager;
import com.amap.location.upload.core.UploadProvider;

import org.json.JSONObject;

public class CloudController {
  
  /**
   * Guards only the first creation in getInstance; later calls never take it.
   */
  private static Object lock = new Object();
  
  /**
   * Volatile so a thread that skips the synchronized block in getInstance sees a fully built
   * instance.
   */
  private static volatile CloudController instance;
  
  // 当前session
  private Session session;
  
  // 云控开关，决定是否允许开启session
  private boolean enabled = true;
  
  // 是否停止工作
  private volatile boolean stopped = false;
  
  /**
   * Replaced by every start() call and used only to post the delayed refresh.
   */
  private AmapHandler handler;
  
  /**
   * Added in start on the caller's looper and removed in shutdown, so updates for key "c" arrive
   * on that looper while started.
   */
  private IAmapCloudListener cloudListener =  new IAmapCloudListener("c") {
    
    @Override
    public void onUpdated() {
      // If the returned object has no "cs", the default of 1 in updateConfig turns the switch on.
      JSONObject config = AmapCloudManager.getInstance().getCloud(
          "c", new JSONObject());
      updateConfig(config);
    }
    
    @Override
    public void onDisabled() {
      
    }
  };
  
  /**
   * The switch is set before startSession so a "cs" of 1 can create the session in this same call,
   * and the config is forwarded after it so a just-created session receives it too; a null config
   * skips the switch but is still passed to handleConfig.
   */
  private void updateConfig(JSONObject config) {
    // 获取定位开关
    if (config != null) {
      try {
        // Only 1 or a missing key enables; "cs":0 or "cs":2 both disable, which blocks a new
        // session but leaves an existing one running.
        int enable = config.optInt("cs", 1);
        if (enable == 1) {
          enabled = true;
        } else {
          enabled = false;
        }
        
      } catch (Exception e) {
        ALLog.d(e);
      }
    }
    
    // 尝试开启session
    startSession();
    
    // 直接更新配置
    if (session != null) {
      session.handleConfig(config);
    }
  }
  
  /**
   * 获取定位引擎版本
   */
  public static String getVersion() {
    String sdkVersion = LocationCollector.getVersion();
    return sdkVersion;
  }
  
  private CloudController() {
  }
  
  /**
   * The unlocked check avoids locking once the instance exists; the inner check stops two racing
   * threads from each building one.
   */
  public static CloudController getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new CloudController();
        }
      }
    }
    return instance;
  }
  
  // 供延迟任务尝试开启session
  public static void refresh(CloudController controller) {
    // Hook for the delayed task posted in start().
    controller.startSession();
  }
  
  /**
   * Synchronized so the cloud listener and the delayed refresh cannot both build a session;
   * because session is never reset to null, every call after the first creation returns early.
   */
  private synchronized void startSession() {
    if (!enabled || session != null || stopped) {
      return;
    }
    
    // 启动session
    session = new Session();
    // The collector gets its config before the upload provider is registered.
    session.bindConfig();
    session.register();
    
    UpTunnel.addCount(100230);
  }
  
  /**
   * stopped is set first so startSession calls made after it return early; the session's start()
   * calls collector.stop(), and the session object is kept so a later start() rebinds it instead
   * of building a new one.
   */
  public void shutdown() {
    // 设置此标记，避免session被开启
    stopped = true;
  
    if (session != null)  {
      session.start();
    }
  
    AmapCloudManager.getInstance().removeListener(cloudListener);
  }
  
  /**
   * Recomputes enabled from the product id, overwriting any cloud "cs" value; each call also
   * builds a new handler, posts another refresh and adds the listener again.
   */
  public void start(AmapLooper looper) {
    // 设置此标记，始终尝试开启
    stopped = false;
    
    // 设置开关标记
    enabled = HeaderConfig.getProductId() != 3;
    
    // 更新session的配置信息
    if (enabled) {
      // Only an existing session (e.g. after shutdown) is rebound here; a first session comes from
      // startSession.
      if (session != null) {
        session.bindConfig();
        session.register();
      }
    }
    
    // 初始化线程
    handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
  
    // Tries to start a session after 15000 on this handler even if no cloud update has arrived.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CloudController.refresh(CloudController.this);
      }
    }, 15000);
  
    AmapCloudManager.getInstance().addListener(cloudListener, looper);
  }
  
  public void pause() {
    if (session != null) {
      session.pause();
    }
  }
  
  public void resume() {
    if (session != null) {
      session.resume();
    }
  }
  
  public void destroy() {
    if (session != null) {
      session.destroy();
    }
  }
  
  // 直接外部更新配置
  public void onConfigUpdate(JSONObject config) {
    // Only "loc_scene" is used; a config arriving before a session exists is dropped.
    if (session != null) {
      session.applyScene(config);
    }
  }
  
  //---------------------------------------- session相关设置 -------------------------
  //  + 1.封装了定位信息采集器
  //  + 2.封装了相关的配置信息
  public class Session {
    
    // 定位信息采集器
    public LocationCollector collector = null;
    
    // 相关配置信息
    public CollectorConfig config = null;
    
    // 中间结果保存
    public CollectRecord result;
    
    // session的创建需要3个步骤：
    // + 1.初始化，初始化各个内部结构，内部除了初始化参数的工作，未做其他实质工作
    // + 2.构建相关的配置信息
    // + 3.采集器的初始化和上传的启动
    Session() {
      // The config from createConfig is only attached to the collector later by bindConfig.
      collector = new LocationCollector();
      config = createConfig();
    }
  
    /**
     * 创建采集器对应的配置信息
     */
    private CollectorConfig createConfig() {
      // GPS off, forced Wi-Fi scans that are not single-shot, and the config disabled as a whole;
      // scene changes arrive later via applyScene.
      CollectorConfig config = new CollectorConfig();
      config.getLocationConfig().setGpsEnabled(false);
      config.getWifiConfig().setForceScan(true);
      config.getWifiConfig().setSingleScan(false);
      config.setEnabled(false);
  
      return config;
    }
    
    public void applyScene(JSONObject cloud) {
      try {
        // A missing "loc_scene" falls back to "0"; a null cloud throws and is only logged, leaving
        // the scene unchanged.
        String scene = cloud.optString("loc_scene", "0");
  
        config.getLocationConfig().setScene(scene);
  
      } catch (Exception e) {
        ALLog.d(e);
      }
    }
    
    public void register() {
      // Each call registers a new UploadCallback, and start() on the controller calls it again for
      // an existing session.
      UploadManager.register(new UploadCallback());
    }
    
    public void start() {
      if (collector != null) {
        // Calls collector.stop(); CloudController.shutdown uses this to halt collection.
        collector.stop();
      }
    }
    
    public void pause() {
      if (collector != null) {
        collector.pause();
      }
    }
    
    public void resume() {
      if (collector != null) {
        collector.resume();
      }
    }
    
    public void destroy() {
    
    }
    
    public void handleConfig(JSONObject config) {
      if (collector != null) {
        collector.updateCloudConfig(config);
      }
    }
    
    public void bindConfig() {
      if (config != null && collector != null) {
        collector.setConfig(config);
      }
    }
    
    //---------------------------- 回调上报数据的接口 -----------------------------
    public class UploadCallback implements UploadProvider {
      
      @Override
      public String getUrl() {
        return LocationCollector.getVersion();
      }
      
      @Override
      public byte[] getBody() {
        // Stays null when there is no collector or no pending record.
        byte[] body = null;
        if (collector != null) {
          // 从采集器获取需要上传的记录
          result = collector.fetchRecord();
          if (result != null) {
            // 返回采集实体对应的packageableObject对应内容即可
            body = result.toBytes();
          }
        }
        return body;
      }
      
      @Override
      public void onResponse(JSONObject response) {
        if (null != response) {
          try {
            // A missing "suc" reads as 0 and is reported as failure; any non-zero value counts as
            // success.
            int state = response.optInt("suc");
            collector.onUploadResult(0 != state, result);
          } catch (Exception e) {
            ALLog.d(e);
          }
        }
      }
    }
    
  }
  
}
