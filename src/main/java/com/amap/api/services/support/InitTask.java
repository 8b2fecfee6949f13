/*
 * Fills a RequestInfo on a background task while holding the LogConfigLock class lock. The info
 * gets a storage path under the app's files directory, fixed numeric settings and the given data
 * source. When the info has no status stream yet, one is built from a signed request that carries
 * the API key, a device id, the client id, the model, the label, the version and the OS release.
 * The info then goes to DiskCacheManager.evictEntries. Any Throwable is logged under "lg" and
 * "pul" instead of propagating.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Vector;

import unnamed.BackgroundTask;
import unnamed.DeviceIdProvider;
import unnamed.LogConfigLock;

public final class InitTask extends BackgroundTask {
    public final String cacheDir;

    public final Context context;

    public final Conversation dataSource;

    public InitTask(Context context, Conversation dataSource, String cacheDir) {
        this.context = context;
        this.cacheDir = cacheDir;
        this.dataSource = dataSource;
    }

    @Override
    public final void runTask() {
        try {
            // Synchronizing on the class serializes this setup with any other code that locks
            // LogConfigLock.
            synchronized (LogConfigLock.class) {
                RequestInfo info = RequestInfoUtil.createRequestInfo();
                Context appContext = this.context;
                String dir = this.cacheDir;
                Vector pending = com.amap.api.services.a.SdkUsageRecords.sdks;
                // For example, a files directory F and a cacheDir x give the path F/a/x.
                info.title = appContext.getFilesDir().getAbsolutePath() + "/a/" + dir;
                info.type = 1000;
                info.timestamp = 4096000;
                info.url = "1";
                info.location = dataSource;
                // The stream is built only when the info has no status yet, and an existing status
                // is kept.
                if (info.status == null) {
                    String key = ApiKeyHolder.getKey(this.context);
                    Context idContext = this.context;
                    String deviceId = "";

                    try {
                        // The empty literal makes this test always true, so the primary id is
                        // always tried first. Each later source is tried only while the id is
                        // still empty, ending with the fallback. An exception keeps whatever id
                        // was found so far, possibly "".
                        if (TextUtils.isEmpty("")) {
                            deviceId = DeviceIdProvider.getPrimaryId(idContext);
                        }
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = DeviceIdProvider.getSecondaryId(idContext);
                        }

                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = DeviceIdProvider.getTertiaryId(idContext);
                        }

                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = "";
                        }

                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = DeviceIdProvider.getFallbackId(idContext);
                        }
                    } catch (Throwable e) {
                        ;
                    }

                    String clientId = ApiKeyHolder.getClientId(this.context);
                    String model = android.os.Build.MODEL;
                    String label = ApiKeyHolder.getLabel(this.context);
                    String version = ApiKeyHolder.getVersion(this.context);
                    String release = android.os.Build.VERSION.RELEASE;

                    // The format string and the eight arguments go to SignedPinfoRequest in the
                    // order shown, and the second argument is empty. Requests pass through
                    // ZipCompressor, and responses pass through ResponseDecoder over
                    // SafeDecompressor over RawDecompressor.
                    JsonLogStream stream = new JsonLogStream(
                            new SignedPinfoRequest(
                                    this.context,
                                    new ZipCompressor(),
                                    new ResponseDecoder(new SafeDecompressor(new RawDecompressor())),
                                    "QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi",
                                    new Object[]{key, "", deviceId, clientId, model, label, version, release}));
                    info.status = stream;
                }

                // Set after the status branch, so the priority applies whether or not a stream was
                // newly built.
                info.priority = 3600000;
                DiskCacheManager.evictEntries(info);
            }
        } catch (Throwable e) {
            AosLogger.logError("lg", "pul", e);
        }
    }
}
