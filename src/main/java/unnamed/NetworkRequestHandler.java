/*
 * Implements the network service by forwarding requests to an AjxRequestManager and downloads to
 * the DownloadManager singleton, and reacts to app lifecycle events. The constructor prepares
 * shared configuration first. It copies a stored debug host override into the config as
 * changeHost, then fills commonParams from config and build values before passing that map to the
 * request manager. Lifecycle callbacks keep isAppInForeground in the config current, and a
 * nativeDepend cloud config update sets static NetworkConfig values. setApiHost lets debug builds
 * change the stored host override.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.network.api.IBinaryCallback;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.IDownloadCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.INetworkStateChangeListener;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a singleton for both AppLifecycleCallback and INetworkService.
 */
@RouterService(interfaces = {AppLifecycleCallback.class, INetworkService.class}, singleton = true, priority = 1100)
public class NetworkRequestHandler extends BaseService implements INetworkService {
  public final AjxRequestManager networkHelper;
  // Written by fillCommonParams, which the constructor calls before the request manager receives
  // this map.
  public final Map<String, String> commonParams = new HashMap<>();

  public NetworkRequestHandler(AppContext env) {
    super(env);
    // Initialized with the application before any download or cancel call can reach the manager
    // through this service.
    DownloadManager.getInstance().init(env.getApplication());
    // Host override that setApiHost saves in debug_config; null when none is stored.
    String changeHost = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("debug_config").getString("ajx_change_new_host", null);
    mAppContext.getConfig().putValue("changeHost", changeHost);
    fillCommonParams(mAppContext.getConfig());
    // Built last, after commonParams has been filled.
    networkHelper = new AjxRequestManager(mAppContext, commonParams);
  }

  @Override
  public void abort(String requestId) {
    networkHelper.cancel(requestId);
  }

  @Override
  public void addNetworkChangeListener(INetworkStateChangeListener listener) {
    NetworkStateMonitor.register(mAppContext.getApplication(), listener);
  }

  @Override
  public void binaryFetch(String method, String url, IBinaryCallback callback) {
    networkHelper.requestBinary(method, url, callback);
  }

  @Override
  public String binaryUpload(String url, byte[] data, ICommonCallback callback) {
    // A random UUID becomes the request id and is returned so the caller can pass it to abort
    // later; the overload below takes a caller-chosen id instead.
    String requestId = UUID.randomUUID().toString();
    networkHelper.sendWithBody(requestId, url, data, callback);
    return requestId;
  }

  @Override
  public void binaryUpload(String requestId, String url, byte[] data, ICommonCallback callback) {
    networkHelper.sendWithBody(requestId, url, data, callback);
  }

  @Override
  public void cancelDownload(String url) {
    DownloadManager.getInstance().cancel(url);
  }

  @Override
  public void cancelFileDownloadByUrl(String url) {
    DownloadManager.getInstance().cancelByUrl(url);
  }

  @Override
  public void download(String task, IDownloadCallback callback) {
    TaskOptions taskOptions = buildDownloadRequest(task);
    DownloadManager.getInstance().download(taskOptions, callback);
  }

  @Override
  public String fetch(String url, ICommonCallback callback) {
    String requestId = UUID.randomUUID().toString();
    // Same id scheme as binaryUpload; every fetch passes true for the flag.
    networkHelper.sendXhrRequest(requestId, url, true, callback);
    return requestId;
  }

  @Override
  public void fetch(String requestId, String url, ICommonCallback callback) {
    networkHelper.sendXhrRequest(requestId, url, true, callback);
  }

  @Override
  public String getNetworkName() {
    return NetworkUtils.getNetworkName(((AppContextProvider) ServiceLocator.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication());
  }

  @Override
  public int getNetworkType() {
    return NetworkUtils.getNetworkCode(((AppContextProvider) ServiceLocator.getDefaultImpl(AppContextProvider.class)).getAppContext().getApplication());
  }

  @Override
  public String getRequest(String url, ICommonCallback callback) {
    // Unlike fetch, the request manager creates and returns the id here.
    return networkHelper.sendNewRequest(url, callback);
  }

  @Override
  public String getRequestHeader(String s) {
    return networkHelper.getResponse(s);
  }

  @Override
  public void onAppBackground() {
    super.onAppBackground();
    // Stored as the string "0" or "1" in the shared config.
    mAppContext.getConfig().putValue("isAppInForeground", "0");
  }

  @Override
  public void onAppForeground() {
    super.onAppForeground();
    mAppContext.getConfig().putValue("isAppInForeground", "1");
  }

  @Override
  public void onComponentAction(AppLifecycleCallback s, String action, Bundle param) {
    super.onComponentAction(s, action, param);
    // Only a syncCloudConfig action with key nativeDepend is handled; for that action param must
    // be non-null, as getString is called on it.
    if ("syncCloudConfig".equals(action) && "nativeDepend".equals(param.getString("key"))) {
      applyCloudConfig(param.getString("value"));
    }

  }

  public final void fillCommonParams(AppConfig config) {
    commonParams.put("sdk", config.getConfig("sdkVersion"));
    // Example: sdkVersion "9.1" gives div "ANDH9.1".
    commonParams.put("div", "ANDH" + config.getConfig("sdkVersion"));
    commonParams.put("dibv", config.getConfig("dibv"));
    commonParams.put("terminal", config.getTerminalId());
    commonParams.put("cpu", config.getConfig("cpu"));
    commonParams.put("cbt", config.getConfig("cbt"));
    // Boolean.parseBoolean is true only for "true", ignoring case, so a missing or other isDriver
    // value gives rid "2".
    commonParams.put("rid", Boolean.parseBoolean(config.getConfig("isDriver")) ? "1" : "2");
    commonParams.put("stat", "");
    commonParams.put("pf", "2");
    commonParams.put("sysVersion", Build.VERSION.RELEASE);
    commonParams.put("brand", Build.BRAND);
    commonParams.put("model", Build.MODEL);
  }

  @Override
  public void removeNetworkChangeListener(INetworkStateChangeListener listener) {
    NetworkStateMonitor.unregister(listener);
  }

  @Override
  public void setApiHost(String host) {
    // Only debug builds accept a new host; otherwise a toast is shown and nothing is stored.
    if (!mAppContext.getConfig().isAjxDebug()) {
      ((IToastService) ServiceLocator.getDefaultImpl(IToastService.class)).showLongToast("修改失败，仅支持Debug包...");
    } else {
      ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("debug_config");
      // An empty or null host removes the stored override, and changeHost in the config is then
      // set to that empty value as well.
      if (TextUtils.isEmpty(host)) {
        ((IToastService) ServiceLocator.getDefaultImpl(IToastService.class)).showLongToast("Native更新域名成功...恢复线上");
        storage.remove("ajx_change_new_host");
      } else {
        ((IToastService) ServiceLocator.getDefaultImpl(IToastService.class)).showLongToast("Native更新域名成功..." + host);
        storage.putString("ajx_change_new_host", host);
      }

      mAppContext.getConfig().putValue("changeHost", host);
    }

  }

  public static void applyCloudConfig(String json) {
    try {
      JSONObject depend = new JSONObject(json);
      // Only the exact string "1" enables it; the count defaults to 20 when absent or not numeric.
      boolean brEncodingEnabled = "1".equals(depend.optString("brEncodingEnable"));
      int uploadExceptionMaxCount = depend.optInt("networkSdkUploadExceptionMaxCount", 20);
      // Both statics are written only after the JSON parses, so malformed input leaves the
      // previous values in place.
      NetworkConfig.brEncodingEnable = brEncodingEnabled;
      NetworkConfig.uploadExceptionMaxCount = uploadExceptionMaxCount;
    } catch (Exception e) {
    }

  }

  public final TaskOptions buildDownloadRequest(String task) {
    TaskOptions request = null;

    try {
      // file_path and url are required. Without file_path, or with invalid JSON, the result is
      // null. Without url, the options object is returned with no URL set, because the exception
      // comes after it is created.
      JSONObject object = new JSONObject(task);
      request = new TaskOptions(object.getString("file_path"));
      request.setUrl(object.getString("url"));
      if (object.has("priority")) {
        request.setPriority(object.optInt("priority"));
      }

      if (object.has("channel")) {
        request.setChannel(object.optInt("channel"));
      }

      if (object.has("headers")) {
        request.setHeaders(jsonToMap(object.optJSONObject("headers")));
      }

      if (object.has("needCheckNetworkType")) {
        // needCheckNetworkType is stored through setPaused and isSupportRange through setChecked.
        request.setPaused(object.optBoolean("needCheckNetworkType"));
      }

      if (object.has("isSupportRange")) {
        request.setChecked(object.optBoolean("isSupportRange"));
      }
    } catch (JSONException e) {
    }

    return request;
  }

  public static Map<String, String> jsonToMap(JSONObject obj) {
    Map<String, String> result = new HashMap<>(5);
    String key;
    if (obj != null) {
      // Each key is copied with optString, so non-string values are stored as text; a null object
      // yields an empty map.
      for (Iterator<String> iterator = obj.keys(); iterator.hasNext(); result.put(key, obj.optString(key))) {
        key = iterator.next();
      }
    }

    return result;
  }
}
