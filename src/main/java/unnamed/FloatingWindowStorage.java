/*
 * Stores a floating window's screen position as two integers in one named local-storage group,
 * looking up the storage service again on every call. The save method writes both coordinates, and
 * the two getters read them back one at a time, passing 15 for X and 600 for Y as the defaults.
 * All three methods rely on the same static key fields, so renaming a key leaves positions saved
 * under the old name unread.
 */
package unnamed;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

/**
 * 悬浮窗位置存储
 * 保存和读取悬浮窗的坐标位置
 */
public class FloatingWindowStorage {
    /** 悬浮窗X坐标存储键 */
    public static String floatingWindowXKey = "taxiFloatingWindowX";
    /** 悬浮窗Y坐标存储键 */
    public static String floatingWindowYKey = "taxiFloatingWindowY";
    /** 悬浮窗信息存储组 */
    public static String floatingWindowInfoKey = "taxiFloatingWindowInfo";

    /**
     * 保存悬浮窗位置
     */
    public static void saveWindowPosition(int x, int y) {
        // 获取本地存储服务
        ILocalStorageService localStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        // 获取悬浮窗存储区域
        ILocalStorage localStorage = localStorageService.get(floatingWindowInfoKey);
        // 保存X坐标和Y坐标
        localStorage.putInt(floatingWindowXKey, x);
        // Y is written in a separate call after X, and nothing groups the two writes, so a read
        // between them may pair the new X with the old Y.
        localStorage.putInt(floatingWindowYKey, y);
    }

    /**
     * 获取悬浮窗Y坐标
     * @return Y坐标，默认600
     */
    public static int getWindowY() {
        // 获取本地存储服务
        ILocalStorageService localStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        // 获取悬浮窗存储区域
        ILocalStorage localStorage = localStorageService.get(floatingWindowInfoKey);
        // 读取Y坐标
        return localStorage.getInt(floatingWindowYKey, 600);
    }

    /**
     * 获取悬浮窗X坐标
     * @return X坐标，默认15
     */
    public static int getWindowX() {
        // 获取本地存储服务
        ILocalStorageService localStorageService = (ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class);
        // 获取悬浮窗存储区域
        ILocalStorage localStorage = localStorageService.get(floatingWindowInfoKey);
        // 读取X坐标
        return localStorage.getInt(floatingWindowXKey, 15);
    }
}
