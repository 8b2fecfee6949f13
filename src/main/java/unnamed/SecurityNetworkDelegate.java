/*
 * Supplies a security SDK with config text and a model path, deciding from the HTTP code and body
 * given at construction. parseResponse reads the JSON "code" and acts on it. For 5900/5901 it
 * calls requestConfig(1), answers with the stored values and signals the context ready. For 1/5902
 * with a data object it downloads config and model in parallel. Without data, or on a non-200
 * status, it falls back to files already on disk. The results live in the static configStr and
 * modelPath, so all instances share them and they persist between requests. onDownloadDone waits
 * for both downloads before answering.
 */
package unnamed;

import android.text.TextUtils;

import com.dalberen.securitydefence.delegate.INetworkDelegate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecurityNetworkDelegate implements INetworkDelegate {
    public static String configStr;
    public static String modelPath;

    public final int httpCode;
    public final String responseBody;

    private int finishedDownloads;
    private boolean downloadFailed;

    public SecurityNetworkDelegate(final int i, final String str) {
        this.httpCode = i;
        this.responseBody = str;
    }

    @Override
    public void requestModelAndConfig(HashMap<String, String> hashMap, IModelRequestCallback callback) {
        // Without a callback there is nothing to answer, so the failure is only sent as a log item
        // and written to the log.
        if (callback == null) {
            Map<String, String> logItem = new HashMap<>();
            logItem.put("action", " 请求模型文件失败了 requestModelAndConfig modelRequestCallback == null");
            SecurityManager.getInstance().sendRequest(logItem);
            SecurityManager.getInstance().log("SecurityNetworkDelegate# 安全SDK触发请求模型文件失败了 requestModelAndConfig modelRequestCallback == null");
        } else {
            SecurityManager.getInstance().log("SecurityNetworkDelegate# 安全SDK触发请求模型文件 requestModelAndConfig hashMap: " + hashMap);
            parseResponse(callback);
        }

    }

    /**
     * When a file is absent its static keeps its earlier value, so a value from a previous request
     * can still be used.
     */
    public final void useLocalModelFiles(IModelRequestCallback callback) {
        SecurityManager.getInstance().log("SecurityNetworkDelegate# 服务未知错误，检查本地是否已经有模型文件了，如果有使用本地模型初始化安全SDK ");
        File configFile = SecurityFileManager.getInstance().getConfigFile();
        File modelFile = SecurityFileManager.getInstance().getModeFile();

        if (configFile.exists()) {//是否存在
            configStr = FileUtil2.readTextFile(configFile.getAbsolutePath());
        }

        if (modelFile.exists()) {//是否存在
            // modelPath becomes the directory returned by getDecoDir, not the model file's own
            // path.
            modelPath = SecurityFileManager.getInstance().getDecoDir();
        }

        // Answers even when neither file exists; executeResponseFinally then reports what is
        // missing.
        executeResponseFinally(callback);
    }

    public final void parseResponse(IModelRequestCallback callback){
        int code;
        JSONObject data;
        try {
            if (httpCode == 200) {
                JSONObject jsonObject = new JSONObject(responseBody);
                code = jsonObject.optInt("code");

                switch (code) {
                    // No download happens for these codes: the callback gets whatever is already
                    // stored, and only then is the context callback notified.
                    case 5900:
                    case 5901:
                        SecurityManager.getInstance().log("SecurityNetworkDelegate# 服务返回功能关闭不再激活");
                        SecurityManager.getInstance().requestConfig(1);
                        executeResponseFinally(callback);
                        SecurityManager.getInstance().getContextCallback().onContextReady(SecurityManager.getInstance().getContext());
                        break;

                    case 1:
                    case 5902:
                        data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // getJSONObject throws when "config" or "model" is absent; that lands
                            // in the catch below and answers with the stored values.
                            JSONObject configObj = data.getJSONObject("config");
                            JSONObject modeObj = data.getJSONObject("model");

                            String configMd5 = configObj.optString("md5");//config文件的MD5值
                            String configUrl = configObj.optString("url");//config文件的下载路径
                            String modelMd5 = modeObj.optString("md5");//模型文件的MD5值
                            String modelUrl = modeObj.optString("url");//模型文件的下载路径
                            // Reset under the same lock onDownloadDone uses, before either
                            // download starts, so the two callbacks of this request count up from
                            // zero.
                            synchronized (this) { finishedDownloads = 0; downloadFailed = false; }
                            //下载config
                            downloadConfig(configUrl, configMd5, callback);
                            //下载模型文件
                            downloadModel(modelUrl, modelMd5, callback);

                        } else {//纯本地模型文件

                            useLocalModelFiles(callback);
                        }
                        break;

                    // Any other code with HTTP 200 returns without calling the callback.
                    default:
                        break;
                }
            } else {
                useLocalModelFiles(callback);
            }

        } catch (Exception exception) {
            // Any exception, such as a body that is not JSON, answers with the stored values and
            // reports what is missing.
            executeResponseFinally(callback);
        }
    }

    public final void respondIfModelReady(IModelRequestCallback callback) {
        SecurityManager.getInstance().log("SecurityNetworkDelegate#requestModelAndConfig executeResponse mConfigStr: " + configStr + " mModePath: " + modelPath);

        // Both values must be non-empty; otherwise the callback is not called at all, unlike in
        // executeResponseFinally.
        if (!TextUtils.isEmpty(configStr) && !TextUtils.isEmpty(modelPath)) {
            SecurityManager.getInstance().log("SecurityNetworkDelegate# 安全SDK模型文件拉取成功 requestModelAndConfig ");
            ModelResponder.respond(callback, configStr, modelPath);
        }
    }

    public final void executeResponseFinally(IModelRequestCallback callback) {
        SecurityManager.getInstance().log("SecurityNetworkDelegate#requestModelAndConfig executeResponseFinally mConfigStr: " + configStr + " mModePath: " + modelPath);
        // Always answers, even with null or empty values, and then reports which parts are
        // missing.
        ModelResponder.respond(callback, configStr, modelPath);
        reportMissingFiles();
    }

    public final void reportMissingFiles() {
        // The two checks are independent, so statuses 3 and 4 can both be reported in one call.
        if (TextUtils.isEmpty(configStr)) {
            SecurityManager.getInstance().reportInitStatus(3);//上报downloadConfigError
        }

        if (TextUtils.isEmpty(modelPath)) {
            SecurityManager.getInstance().reportInitStatus(4);//上报downloadModelError
        }
    }

    public final void downloadModel(String filePath, String fileMd5, final IModelRequestCallback callback) {
        SecurityFileManager.getInstance().getMode(filePath, fileMd5, new SecurityFileManager.ModeCallback() {
            @Override
            public void onSuccess(String filePath) {
                // The path is stored before the download is counted as done, so
                // respondIfModelReady sees it when this is the second callback.
                setModelPath(filePath);
                onDownloadDone(false, callback);
            }

            @Override
            public void onError2(String s2) {
                //上报downloadModelError
                SecurityManager.getInstance().requestConfig(3);
                onDownloadDone(true, callback);
            }
        });
    }

    public final void downloadConfig(String filePath, String fileMd5, final IModelRequestCallback callback) {
        SecurityFileManager.getInstance().getConfig(filePath, fileMd5, new SecurityFileManager.ModeCallback() {
            @Override
            public void onSuccess(String configJsonStr) {
                setConfigStr(configJsonStr);//保存config文件为字符串
                onDownloadDone(false, callback);
            }

            @Override
            public void onError2(String s2) {
                //上报downloadConfigError
                SecurityManager.getInstance().requestConfig(2);
                onDownloadDone(true, callback);
            }
        });
    }

    private void onDownloadDone(boolean failed, IModelRequestCallback callback) {
        boolean anyFailed;
        synchronized (this) {
            downloadFailed |= failed;
            // The first of the two callbacks returns here. For example, with config success then
            // model failure, the second call finds the count at 2 and downloadFailed true, so it
            // calls finishRequest.
            if (++finishedDownloads < 2) {
                return;
            }
            anyFailed = downloadFailed;
        }
        // The decision uses the flag copied under the lock, so the callback runs without holding
        // it.
        if (anyFailed) {
            finishRequest(this, callback);
        } else {
            respondRequest(this, callback);
        }
    }

    public static void respondRequest(SecurityNetworkDelegate router, IModelRequestCallback callback) {
        router.respondIfModelReady(callback);
    }

    public static void finishRequest(SecurityNetworkDelegate router, IModelRequestCallback callback) {
        router.executeResponseFinally(callback);
    }

    public static String setConfigStr(String configStr) {
        SecurityNetworkDelegate.configStr = configStr;
        return configStr;
    }

    public static String setModelPath(String modelPath) {
        SecurityNetworkDelegate.modelPath = modelPath;
        return modelPath;
    }
}
