/*
 * Static Java front end to the native sandbox storage manager. The create methods obtain native
 * item pointers and wrap them in CustomCacheItemProxy or FolderCacheItemProxy, returning null when
 * native code yields 0. Root path, store and file metadata lookups go straight to native methods.
 * In debug builds, custom cache item creation also records the process name and creation stack per
 * path, and fails fast when the same path is registered twice.
 */
package com.amap.storage.sandbox.jni;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.amap.api.services.support.ProcessNames;
import com.amap.api.services.support.StringBuilderOf;
import com.amap.storage.sandbox.cxx.ICustomCacheItem;
import com.amap.storage.sandbox.cxx.ICustomCacheObserver;
import com.amap.storage.sandbox.cxx.IFolderCacheItem;
import com.amap.storage.sandbox.jni.bean.BizFileMetaInfo;
import com.amap.storage.sandbox.jni.bean.BizPath;
import com.amap.storage.sandbox.jni.clean.CustomCacheItemProxy;
import com.amap.storage.sandbox.jni.clean.FolderCacheItemProxy;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;

import java.util.HashMap;
import java.util.Map;

import proguard.annotation.KeepName;

@Keep
@KeepName
public class SandboxManagerProxy {
    // 调试模式下记录每个路径的创建堆栈，用于检测重复创建
    private static final Map<String, String> pathDebugMap = new HashMap<>();

    //region init

    /**
     * 创建失败时返回 null
     */
    public static ICustomCacheItem createCustomCacheItem(@NonNull BizPath bizPath,
                                                         @NonNull ICustomCacheObserver observer) {
        // Only createCustomCacheItem performs this duplicate check; createFolderCacheItem records
        // nothing.
        if (DebugConstant.DEBUG) {
            String processName = ProcessNames.processName(AMapAppGlobal.getApplication());
            String key = bizPath.path;
            // The value combines the process name with the full current stack, so the exception
            // shows where, and in which process, each registration happened.
            String value = StringBuilderOf.of(processName, "_").append(getStackTrace()).toString();
            Map<String, String> pathDebugMap = SandboxManagerProxy.pathDebugMap;
            // A repeated path throws instead of overwriting, reporting both stacks and leaving the
            // first entry in place.
            if (pathDebugMap.containsKey(key)) {
                String oldStackTrace = pathDebugMap.get(key);
                throw new RuntimeException("Path duplicated, key = " + key
                        + "\noldStack = " + oldStackTrace
                        + "\nnewStackTrace = " + value);
            }
            pathDebugMap.put(key, value);
        }
        // Native code returns the created item's pointer, with 0 meaning failure. The proxy keeps
        // that pointer and passes it back on each of its calls.
        long ptr = nativeCreateCustomCacheItem(bizPath, observer);
        if (ptr == 0) {
            return null;
        }

        return new CustomCacheItemProxy(ptr);
    }

    /**
     * 创建失败时返回 null
     */
    public static IFolderCacheItem createFolderCacheItem(@NonNull BizPath bizPath) {
        long ptr = nativeCreateFolderCacheItem(bizPath);
        if (ptr == 0) {
            return null;
        }

        return new FolderCacheItemProxy(ptr);
    }

    public static void setFactoryPtr(long factoryPtr) {
        // The factory pointer is handed to native code unchanged; this class neither checks nor
        // keeps it.
        nativeSetFactoryPtr(factoryPtr);
    }

    //endregion init

    //region get

    //region path

    public static String getUserRoot() {
        return nativeGetUserRoot();
    }

    public static String getResourcesRoot() {
        return nativeGetResourcesRoot();
    }

    public static String getDatabaseRoot() {
        return nativeGetDatabaseRoot();
    }

    public static String getTestRoot() {
        return nativeGetTestRoot();
    }

    public static String getTmpRoot() {
        return nativeGetTmpRoot();
    }

    public static String getModuleRoot(int moduleToken) {
        return nativeGetModuleRoot(moduleToken);
    }

    public static String getModuleCacheRoot(int moduleToken) {
        return nativeGetModuleCacheRoot(moduleToken);
    }

    //endregion path

    public static long getAmapStore() {
        // Although named get, this calls nativeCreateAmapStore every time and returns the raw
        // native handle as a long.
        return nativeCreateAmapStore();
    }

    public static BizFileMetaInfo getFileMetaInfo(@NonNull BizPath srcPath) {
        return nativeGetFileMetaInfo(srcPath);
    }

    //endregion get

    //region util
    private static String getStackTrace() {
        // Each frame goes on its own line and a blank line ends the trace, keeping the old and new
        // stacks apart in the duplicate-path message.
        StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        for (StackTraceElement element : stackElements) {
            builder.append(element.toString());
            builder.append("\n");
        }
        builder.append("\n");
        return builder.toString();
    }
    //endregion util

    //region jni
    private static native long nativeCreateCustomCacheItem(BizPath bizPath,
                                                           ICustomCacheObserver observer);

    private static native long nativeCreateFolderCacheItem(BizPath bizPath);

    private static native void nativeSetFactoryPtr(long factoryPtr);

    //path
    private static native String nativeGetDatabaseRoot();

    private static native String nativeGetResourcesRoot();

    private static native String nativeGetUserRoot();

    private static native String nativeGetTestRoot();

    private static native String nativeGetTmpRoot();

    private static native String nativeGetModuleRoot(int moduleToken);

    private static native String nativeGetModuleCacheRoot(int moduleToken);

    //common
    private static native long nativeCreateAmapStore();

    private static native BizFileMetaInfo nativeGetFileMetaInfo(BizPath bizPath);
    //endregion jni
}
