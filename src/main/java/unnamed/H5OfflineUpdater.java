/*
 * Asks a remote service for newer H5 offline packages and schedules their update tasks.
 * requestUpdate sends a JSON request descriptor through INetworkService, turns a successful reply
 * into OutlineInfo objects, passes them to processPackages and then reports to the ResultCallback.
 * processPackages decides for each package whether applyPackage should start an update, and
 * applyPackage reuses or creates an OfflineUpdateTask and sets the updated flag that goes out with
 * the result. The callback fires at most once, because notifyListener clears it after the first
 * call.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5OfflineUpdater {

    /**
     * Set by applyPackage and never reset, so it tells whether this instance has scheduled any
     * package.
     */
    public boolean updated;
    public ResultCallback callback;
    /**
     * Attached to every task applyPackage schedules, and given progress 0 or 1 for packages that
     * need no update.
     */
    public OfflineUpdateTask.ProgressListener itemListener;

    public interface ResultCallback {
        void onResult2(boolean updated, boolean success, List<OutlineInfo> packages);
    }

    public H5OfflineUpdater(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * An existing task found under the cache key of the package name gets the package as its
     * pending task, so no second task is created for that name; either way the task goes to
     * TaskExecutor.
     */
    public final void applyPackage(OutlineInfo found) {
        String key = OfflineResourceManager.toCacheKey(found.getName());
        OfflineUpdateTask workTask = OfflineResourceManager.getOutlineMap().get(key);
        if (workTask == null) {
            workTask = new OfflineUpdateTask(found);
        } else {
            workTask.setPendingTask(found);
        }
        if (itemListener != null) {
            workTask.setListener(itemListener);
        }
        updated = true;
        TaskExecutor.getInstance().execute(workTask);
    }

    public void setItemListener(OfflineUpdateTask.ProgressListener listener) {
        this.itemListener = listener;
    }

    /**
     * Returns false at once when the OfflineResourceManager lock is already held. Otherwise it
     * returns true, even when an exception ends the loop early; the exception is logged and the
     * finally block releases the lock.
     */
    public final boolean processPackages(List<OutlineInfo> packages) {
        Lock lock = OfflineResourceManager.getLock();
        if (!lock.tryLock()) {
            return false;
        }
        try {
            for (OutlineInfo found : packages) {
                String vserion = found.getVersion();
                // Action code 0 applies the package only when a package with the same id is
                // already known; any other code compares its version with the stored package found
                // by name.
                if (found.getActionCode() == 0) {
                    if (OfflineResourceManager.findOutlineById(found.getId()) != null) {
                        applyPackage(found);
                    }
                } else {
                    // 使用name 查找当前版本
                    String name = found.getName();
                    OutlineInfo curP = OutlineDataStore.getInstance().findByName(name);
                    String curV = "";
                    if (curP != null) {
                        curV = curP.getVersion();
                    }
                    int newV = VersionUtils.compareVersions(vserion, curV);
                    // A positive comparison means the offered version is newer, so it is applied.
                    // Otherwise the listener gets 1 when the versions compare equal and a stored
                    // package exists, and 0 in every other case, such as an older offered version.
                    if (newV > 0) {
                        applyPackage(found);
                    } else if (itemListener != null) {
                        int p = 0;
                        if (newV == 0 && curP != null) {
                            p = 1;
                        }
                        itemListener.onProgress(found.getId(), p);
                    }
                }
            }
        } catch (Exception e) {
            Logger7.logException(e);
        } finally {
            lock.unlock();
        }
        return true;
    }

    public final void finish() {
        notifyListener(false, null);
    }

    /**
     * Reads the field into a local, calls it with the current updated flag, then clears it, so
     * later finish or notifyListener calls do nothing.
     */
    public final void notifyListener(boolean success, List<OutlineInfo> packages) {
        H5OfflineUpdater.ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult2(updated, success, packages);
            this.callback = null;
        }
    }

    /**
     * extraParams entries are copied into the body after the fixed fields, so an extra key such as
     * "tenant" replaces the built-in value.
     */
    public void requestUpdate(@Nullable Map<String, Object> extraParams) {
        String method = "post";
        IMultiCloudService multiCloudService = (IMultiCloudService) ServiceLookup
                .getDefaultImpl(IMultiCloudService.class);
        ApiRequestConfig cloudGatewayHost = multiCloudService
                .getApiRequestConfigByKey("H5_VERSION_ACQUIRE");

        // The endpoint comes from the config under "H5_VERSION_ACQUIRE": domain plus path form the
        // URL, and a non-empty host is sent as a Host header.
        String url = cloudGatewayHost.getDomain() + cloudGatewayHost.getPath();
        String host = cloudGatewayHost.getHost();

        JSONObject object = new JSONObject();
        try {
            object.put("url", url);
            object.put("method", method);

            JSONObject body = new JSONObject();
            body.put("appBusiness", OfflineResourceManager.getAppBusiness());
            body.put("tenant", AppConfigs.getEid());
            body.put("device", DeviceIdHelper.getDeviceId());
            body.put("versionInfos", OutlineDataStore.getInstance().getParams());
            body.put("attachApp", 1);

            if (extraParams != null && !extraParams.isEmpty()) {
                Set<String> keySet = extraParams.keySet();
                for (String key : keySet) {
                    body.put(key, extraParams.get(key));
                }
            }
            object.put("body", body);

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("channel");
            jsonArray.put("_yy_eid");
            jsonObject.put("sign", jsonArray);
            object.put("aosSign", jsonObject);

            if (!TextUtils.isEmpty(host)) {
                JSONObject object2 = new JSONObject();
                object2.put("Host", host);
                object.put("headers", object2);
            }
        } catch (JSONException e) {
        }
        // The whole request, including url, method, body and headers, is serialized into one JSON
        // string and passed to fetch instead of a plain URL.
        final String url2 = object.toString();

        INetworkService networkService = (INetworkService) ServiceLookup
                .getDefaultImpl(INetworkService.class);
        networkService.fetch(url2, new ICommonCallback() {
            @Override
            public void onResult(@NonNull Result result) {
                String msg = result.getResponse();
                boolean success = false;
                // Only status 200 counts as success; any other status reports update_req_fail with
                // the response text and finishes with success false.
                if (result.getStatusCode() == 200) {
                    success = true;
                }
                if (!success) {
                    String code = "update_req_fail";
                    Tracker.reportEventWithContent("h5_offline_update", code,
                            "检查更新失败 reason: " + msg);
                    H5OfflineUpdater.this.finish();
                    return;
                }
                String code = "update_req_succ";
                Tracker.reportEventWithContent("h5_offline_update", code, msg);
                if (TextUtils.isEmpty(msg)) {
                    H5OfflineUpdater.this.finish();
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(msg);
                    int resultCode = jsonObj.optInt("code");
                    if (resultCode == 1) {
                        JSONArray data = jsonObj.optJSONArray("data");
                        if (data != null && data.length() != 0) {
                            List<OutlineInfo> packages = new ArrayList<OutlineInfo>();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.optJSONObject(i);
                                String name = object.optString("h5Name");
                                int id = object.optInt("h5Id");
                                String version = object.optString("version", "");
                                String url = object.optString("url");
                                String checkCode = object.optString("checkCode");
                                long created = object.optLong("createTime");
                                String source = object.optString("sourceUrl");
                                int action = object.optInt("actionCode");

                                OutlineInfo info = new OutlineInfo(name, id, version, url, source,
                                        checkCode, action, created);
                                packages.add(info);
                            }
                            // Packages are processed before the callback runs, so tasks are
                            // already scheduled and updated is set when onResult2 sees it.
                            processPackages(packages);
                            notifyListener(true, packages);
                        } else {
                            // A code-1 reply with no data reports success with an empty list,
                            // which callers can tell apart from a failed check that passes null.
                            notifyListener(true, new ArrayList());
                        }
                    } else {
                        H5OfflineUpdater.this.finish();
                    }
                } catch (Exception localException) {
                    Logger7.logException(localException);
                    H5OfflineUpdater.this.finish();
                }
            }
        });
    }

    /**
     * Sends the same request with no extra body fields.
     */
    public void checkUpdate() {
        requestUpdate(null);
    }

}
