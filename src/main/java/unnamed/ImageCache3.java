/*
 * Chooses the image format from the Android version, records a cache directory name shared by all
 * instances, and opens a DiskCache in that directory on a background task. The constructor sets
 * the format and full quality before starting that task, and diskCache stays null until the task
 * has opened it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 图像缓存
 * 
 */
public class ImageCache3 {
    /** 磁盘缓存 */
    public DiskCache diskCache;  
    /** 流缓存大小 */
    public int bufferSize = 32 * 1024;
    /** 图片输出格式 */
    public Bitmap.CompressFormat outputFormat;
    /** 图片输出质量 0 - 100 */
    public int quality;
    /** 缓存根目录名称 */
    public static String cacheDirName;
    /** 图片默认输出格式, 根据android版本确定 */
    public static Bitmap.CompressFormat defaultFormat;
    
    static {
        // API level 25 and below get PNG, and later levels get WEBP.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            defaultFormat = Bitmap.CompressFormat.PNG;
        }else{
            defaultFormat = Bitmap.CompressFormat.WEBP;
        }
    }
    
    /**
     * 构造函数
     * @param context 上下文
     * @param taskQueue 异步线程任务
     * @param cacheDirName 缓存目录路径
     */
    public ImageCache3(Context context, NamedTaskQueue taskQueue, String cacheDirName) {
        this.outputFormat = defaultFormat;
        this.quality = 100;
        // The name is static, so each new instance changes the directory that getCacheDir returns
        // for every caller.
        ImageCache3.cacheDirName = cacheDirName;
        this.initCache(context, taskQueue);
    }
    

    /**
     * Runs the open on the given queue, or on a new thread when the queue is null, and returns
     * without waiting. An IOException is swallowed and leaves diskCache null.
     */
    public final void initCache(final Context context, NamedTaskQueue taskQueue) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    File dir = getDefaultCacheDir(context);
                    // The cache may take a fiftieth of the volume, between 5 MB and 50 MB.
                    long version = FileChecksum.adjustDownloadSize(dir);
                    diskCache = DiskCache.open(dir, 1, 1, version, 2000);
                } catch (IOException e) {
        
                }
            }
        });
        if(taskQueue != null) {
            taskQueue.execute(thread, 250, "cache init");
        }else {
            thread.start();
        }
    }
    

    /**
     * 返回图片缓存目录
     * @param context 上下文
     * @return 图片缓存目录
     */
    public static File getDefaultCacheDir(Context context) {
        return getCacheDir(context);
    }
    
    /**
     * 返回图片缓存目录
     * @param context 上下文
     * @return 图片缓存路径
     */
    public static File getCacheDir(Context context) {
        String cacheDir = AppStorageUtils.getStorageDir(context).getAbsolutePath();
        // A null or empty name falls back to a fixed nested path under the storage directory.
        if (TextUtils.isEmpty(cacheDirName)) {
            return new File(cacheDir + File.separator + "autonavi" + File.separator + "httpcache" + File.separator + "image");
        } else {
            return new File(cacheDir + File.separator + cacheDirName);
        }

    }
    
}
