/*
 * Declares the callback, environment and logging interfaces used around native library
 * installation. It starts installation by handing the context, version, dependencies and listener
 * to a LibraryInstaller. Each start call creates its own installer, so calls share no state here.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class NativeLibLoader {

    /**
     * 安装完成回调接口
     */
    public static interface LibraryLoadListener {
        /**
         * 安装完成
         */
        void onSuccess();

        /**
         * 安装异常
         */
        void onError(Throwable t);
    }

    /**
     * 系统级别库加载环境接口
     */
    public static interface LibraryEnvironment {
        /**
         * 获取系统的库搜索路径列表
         */
        String[] getLibraryPaths();

        /**
         * 获取系统库目录下指定的库文件
         */
        String getLibraryFile(String libName);

        /**
         * 获取当前环境使用的abi版本
         */
        String getLibraryAbi(String libraryName);

        /**
         * 加载库
         */
        void loadLibrary(String file);

        /**
         * 按完整路径加载库
         */
        void loadPath(String path);

        /**
         * 设置日志接口的tag
         */
        void setLogTag(String tag);
    }

    /**
     * 进行库相关操作后的回调接口
     */
    public interface LibraryLoadCallback {
        void onLibraryLoad(Context context, String[] libraryName, String download, File abi, LibraryInstaller libPath);
    }

    /**
     * 日志接口
     */
    public interface LibraryLogger {
        /**
         * 打印一行日志
         *
         * @param message 日志内容
         */
        void log(String message);
    }

    public static void start(Context context, String version, String dependencies, LibraryLoadListener listener) {
        LibraryInstaller installer = new LibraryInstaller();
        installer.install(context, version, dependencies, listener);
    }

    public static void startWithDefaults(Context context, String version) {
        // Passes null for both dependencies and listener, so the caller supplies no success or
        // error callback.
        start(context, version, null, null);
    }
}
