/*
 * Loads a Bitmap for an ajx image path. When the ajx3 debugger is on, it first tries a
 * size-matched copy under js/ in the app's external files directory. Otherwise it strips the
 * scheme, picks the size-matched path inside the bundle, reads that file's bytes at a patch
 * version and decodes them. loadLatestBitmap and loadBitmapFromContext only work out the patch
 * version, and resolve relative paths in the second case, before calling loadBitmap. The static
 * cacheEnabled flag is exposed through isCacheEnabled, and none of the loading methods here read
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.FileUtil;
import com.autonavi.minimap.ajx3.util.ImageSizeUtils;
import com.autonavi.minimap.ajx3.util.PathUtils;
import com.autonavi.utils.io.IOUtil;

import java.io.File;
import java.io.FileInputStream;

/**
 * 加载 ajx 包内 bitmap 的实现; 加载流程:
 * <pre>
 *     1.调试模式下, 优先读取外部文件目录 js/ 下按尺寸匹配的图片
 *     2.否则从 ajx 包中读取按尺寸匹配的图片
 * </pre>
 */
public class AjxImageLoader {

    public static boolean cacheEnabled;

    /**
     * 是否启用bitmap资源缓存
     */
    public static boolean isCacheEnabled() {
        return cacheEnabled;
    }

    // length of "://" following the scheme
    public static final int schemeSuffixLength = 3;

    public static Bitmap loadBitmap(Context context, String srcPath, int patchVersion) {
        if (DebugMenuHelper.isAjx3DebuggerEnabled()) {
            // The debug path is js/ plus srcPath without its scheme, resolved under the external
            // files directory; a size suffix is then chosen for that file.
            String pathInApp = FileUtil.getAbsolutePath(FileUtil.getExternalFilesDir(context), "js/" + PathUtils.getNoSchemeUrl(srcPath));
            String pathInDebug = ImageSizeUtils.getImagePathBySize(pathInApp, ImageSizeUtils.getSizeNameInFile(context, pathInApp));
            File file = new File(pathInDebug);
            if (file.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    // A decode exception returns null at once instead of falling through to the
                    // bundle lookup; the stream is closed in finally on both paths.
                    return BitmapFactory.decodeStream(fis);
                } catch (Exception e) {
                    Logger7.logException(e);
                    return null;
                } finally {
                    IOUtil.closeQuietly(fis);
                }
            }
        }

        String path = stripScheme(srcPath);
        // The size name is looked up in the bundle at the requested patch version, so different
        // patches can resolve to different image files.
        String imgPath = ImageSizeUtils.getImagePathBySize(path, ImageSizeUtils.getSizeNameFromAjxFile(context.getApplicationContext(), path, patchVersion));

        byte[] data = AjxFileInfo.getFileDataByPath(imgPath, patchVersion);
        // Missing data yields null; decodeByteArray can also return null for bytes it cannot
        // decode.
        if (null != data) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }

    //获取对应最新版本的jsbundle中打包的图片
    public static Bitmap loadLatestBitmap(Context context, String srcPath) {
        String bundleName = AjxFileInfo.getBundleName(srcPath);
        // Picks the newest patch of the bundle that owns the path, so callers need not track
        // versions.
        int latestPatchVersion = AjxFileInfo.getLatestPatchIndex(bundleName);

        return loadBitmap(context, srcPath, latestPatchVersion);
    }

    public static String stripScheme(String urlPath) {
        // Null or empty input returns null rather than throwing.
        if (TextUtils.isEmpty(urlPath)) {
            return null;
        }

        Uri uri = Uri.parse(urlPath);
        String scheme = uri.getScheme();

        if (TextUtils.isEmpty(scheme)) {
            return urlPath;
        }

        return urlPath.substring(scheme.length() + schemeSuffixLength);
    }

    public static Bitmap loadBitmapFromContext(IAjxContext context, String srcPath) {
        String urlScheme = Uri.parse(srcPath).getScheme();

        String jsPath = context.getJsPath();
        // Only scheme-less paths count as relative; they are joined to the directory of the
        // current JS file, e.g. jsPath "pkg/page/main.js" gives prefix "pkg/page/", and a jsPath
        // with no slash gives an empty prefix.
        if (TextUtils.isEmpty(urlScheme)) {
            if (!TextUtils.isEmpty(jsPath)) {
                int lastIndex = jsPath.lastIndexOf("/");
                String bundleSrcPath = jsPath.substring(0,lastIndex + 1);
                srcPath = PathUtils.processPath(bundleSrcPath, srcPath);
            }
        }

        String bundleName = AjxFileInfo.getBundleName(srcPath);
        // Uses the patch index the context holds for this bundle, not the latest one.
        return loadBitmap(context.getNativeContext(), srcPath, context.getPatchIndex(bundleName));
    }
}
