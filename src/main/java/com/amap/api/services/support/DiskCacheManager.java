/*
 * Stores byte payloads as entries in a DiskLruCache directory and later uploads batches of them,
 * deleting what the server accepts. writeEntry encodes one payload with the RequestInfo's encoder
 * and writes it under a key, skipping keys whose .0 file already exists. evictEntries takes a
 * permit from requestInfo.location and calls collectEntries, which gathers keys and feeds their
 * bytes into requestInfo.status. It posts the status result to requestInfo.url and, on a code of
 * 1, removes the gathered keys or the whole directory. Each public method opens its own cache on
 * requestInfo.title and closes it before it returns.
 */
package com.amap.api.services.support;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public final class DiskCacheManager {

    /**
     * Writes one encoded entry into a cache opened on info.title with info.timestamp. The finally
     * block closes both the stream and the cache even when a step throws, and close failures are
     * only printed.
     */
    public static void writeEntry(String key, byte[] data, RequestInfo info) throws IOException, CertificateException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            IllegalBlockSizeException, BadPaddingException, NoSuchPaddingException, InvalidKeyException {

        DiskLruCache cache = null;
        OutputStream os = null;
        try {
            String cacheDir = info.title;

            boolean entryExists = false;
            // An entry's first value is stored in a file named key.0, so if that file exists the
            // key was already written and the method returns without opening the cache.
            File cacheEntry = new File(cacheDir, key + ".0");
            try {
                if (cacheEntry.exists()) {
                    entryExists = true;
                }
            } catch (Throwable e) {
                AosLogger.logError("leg", "fet", e);
            }

            if (entryExists) {
                return;
            }

            File directory = new File(info.title);
            if (!directory.exists()) {
                directory.mkdirs();
            }

            cache = DiskLruCache.open(directory, info.timestamp);

            // clamp the size limit to [10, 10000]
            int type = info.type;
            // Example: type 5 gives 10, type 500 gives 500 and type 20000 gives 10000; the bound
            // is set after open, so the trim below enforces it.
            int maxCacheEntries = 10;
            if (type >= 10) {
                maxCacheEntries = type > 10000 ? 10000 : type;
            }
            cache.maxSize = maxCacheEntries;

            byte[] decryptedData = info.info.encode(data);

            DiskLruCache.Editor editor = cache.edit(key);
            os = editor.newOutputStream();
            os.write(decryptedData);

            // If the write failed, the edit is completed as unsuccessful and the key is removed
            // rather than kept.
            if (!editor.hasErrors) {
                DiskLruCache.completeEdit(editor.cache, editor, true);
            } else {
                DiskLruCache.completeEdit(editor.cache, editor, false);
                editor.cache.remove(editor.entry.key);
            }

            // Under the cache's lock, trimming applies the size bound and flushing persists the
            // journal; a null journal writer raises IllegalStateException, which reaches the
            // caller after finally runs.
            synchronized (cache) {
                if (cache.journalWriter == null) {
                    throw new IllegalStateException("cache is closed");
                }
                cache.trimToSize();
                cache.journalWriter.flush();
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (cache != null) {
                try {
                    cache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs one upload round only when a permit is free; exceptions are logged and swallowed,
     * except one thrown by the logger itself, which is rethrown after closing the cache.
     */
    public static void evictEntries(RequestInfo requestInfo) {
        DiskLruCache diskLruCache = null;
        try {
            // 1. 先判断是否能得到令牌
            if (requestInfo.location.canAcquire()) {
                // 2. 获取许可
                requestInfo.location.acquire();
                // 3. 收集缓存条目并上传，成功后删除已上传的条目
                File cacheDir = new File(requestInfo.title);
                diskLruCache = DiskLruCache.open(cacheDir, requestInfo.timestamp);

                ArrayList<String> cacheItems = new ArrayList<String>();
                // A null or empty result, meaning nothing was read or collection failed, skips the
                // upload and falls through to the final close.
                byte[] deleteCache = collectEntries(diskLruCache, requestInfo, cacheItems);
                if (deleteCache != null && deleteCache.length != 0) {
                    UploadRequest request = new UploadRequest(requestInfo.url, deleteCache);
                    if (unnamed.NetworkClient.instance == null) {
                        unnamed.NetworkClient.instance = new unnamed.NetworkClient();
                    }
                    byte[] response = unnamed.NetworkClient.send(request, request.isHttps()).data;
                    // 返回码不为1时不删除缓存
                    JSONObject jo = new JSONObject(new String(response));
                    // Only a JSON body whose code field equals 1 counts as success; a body that is
                    // not JSON throws and is logged below.
                    if (jo.has("code") && jo.getInt("code") == 1) {
                        if (requestInfo.location != null) {
                            requestInfo.location.consume(deleteCache.length);
                        }
                        // A remaining allowance of at least Integer.MAX_VALUE takes the
                        // whole-directory path: the cache is closed and its directory deleted
                        // instead of removing keys one by one.
                        if (requestInfo.location.getRemaining() >= Integer.MAX_VALUE) {
                            try {
                                diskLruCache.close();
                                DiskLruCache.deleteDirectory(diskLruCache.directory);
                            } catch (Throwable e) {
                                AosLogger.logError("ofm", "dlo", e);
                            }
                        } else {
                            try {
                                for (String key : cacheItems) {
                                    diskLruCache.remove(key);
                                }
                                diskLruCache.close();
                            } catch (Throwable e) {
                                AosLogger.logError("ofm", "dlo", e);
                            }
                        }
                        // Both branches have already closed the cache, so returning here skips the
                        // closing block at the end of the method.
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            // If logging fails too, the cache is closed here, because rethrowing bypasses the
            // close that follows the catch.
            try {
                AosLogger.logError("leg", "uts", e);
            } catch (Throwable logFailure) {
                if (diskLruCache != null) {
                    try {
                        diskLruCache.close();
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
                throw logFailure;
            }
        }
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Walks the cache directory, adding each key that fits under
     * requestInfo.location.getRemaining() to list and feeding its bytes to requestInfo.status.
     * Returns status.result() when bytes were read, null when none were, and an empty array if the
     * directory is missing or a step throws.
     */
    public static byte[] collectEntries(DiskLruCache diskLruCache, RequestInfo requestInfo, ArrayList<String> list) {
        try {
            File dir = diskLruCache.directory;
            if (dir != null && dir.exists()) {
                int fileTotalLen = 0;
                String[] names = dir.list();
                for (String name : names) {
                    if (name.contains(".0")) {
                        String key = name.split("\\.")[0];
                        byte[] fileData = CacheReader.readEntry(diskLruCache, key);
                        // Example: with 100 bytes remaining and entries of 60 and 50 bytes, the
                        // first brings the total to 60 and is listed, the second raises it to 110
                        // and ends the loop.
                        fileTotalLen += fileData.length;

                        // The entry that crosses the limit is neither listed nor fed to status, so
                        // it stays on disk for a later upload.
                        if (fileTotalLen > requestInfo.location.getRemaining()) {
                            break;
                        }
                        list.add(key);
                        requestInfo.status.update(fileData);
                    }
                }

                // The total includes the entry that stopped the loop, so a first entry that is too
                // large alone still leads to status.result() with nothing fed in.
                if (fileTotalLen <= 0) {
                    return null;
                }
                return requestInfo.status.result();
            }
        } catch (Throwable e) {
            AosLogger.logError("leg", "gCo", e);
        }
        return new byte[]{};
    }
}
