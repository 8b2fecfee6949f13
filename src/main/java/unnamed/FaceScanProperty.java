/*
 * Applies attributes from the script-driven face-scan view onto a shared CameraConfig. It also
 * manages a scan cache directory under external cache storage. Most attributes are parsed from
 * strings and written into config fields; values not handled here go to the base property. Turning
 * auto-scan off clears the cached scan images and reports a log event describing the current
 * camera settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.facescan.Ajx3FaceScanView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceScanProperty extends BaseProperty<Ajx3FaceScanView> implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared with the caller; updates here change that same config object.
     */
    public CameraConfig config;
    public int defaultCompressRate = 90;
    public String scanDir = "";
    public String deleteDir = "";
    public Context context;

    public FaceScanProperty(Ajx3FaceScanView view, CameraConfig config, IAjxContext ajxContext) {
        super(view, ajxContext);
        // The native context is cast to Activity below, so this property needs an Activity-backed
        // context.
        context = (Context) ajxContext.getNativeContext();
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        scanDir = context.getExternalCacheDir().getPath() + "/scan";
        // Scans go under the scan folder; del_scan is a holding folder used while clearing them.
        deleteDir = context.getExternalCacheDir().getPath() + "/del_scan";
        this.config = config;
    }

    @Override
    public void onGlobalLayout() {
    }

    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public boolean deleteFile(String filePath$Name) {
        File file = new File(filePath$Name);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    public void clearScanFiles() {
        // Removes any leftover holding folder first so that the rename target does not exist; the
        // scan folder is then renamed into it and deleted.
        deletePath(deleteDir);
        if (renameFile(scanDir,deleteDir)){
            deletePath(deleteDir);
        }
    }



    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // Deletion stops at the first child that fails and returns false, so some entries may
        // remain and the folder itself is kept.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error; in that case the loop is skipped and only
        // deleting the folder is tried.
        if (files != null){
            for (File value : files) {
                // 删除子文件
                if (value.isFile()) {
                    flag = deleteFile(value.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else { // 删除子目录
                    flag = deleteDirectory(value.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
            if (!flag) {
                return false;
            }
        }
        // 删除当前目录
        return dirFile.delete();
    }


    /**
     * 根据路径删除指定的目录或文件
     *
     * @param filePath 要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public boolean deletePath(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            // 为文件时调用删除文件方法
            return deleteFile(filePath);
        } else {
            // 为目录时调用删除目录方法
            return deleteDirectory(filePath);
        }
    }


    public final boolean renameFile(String from, String to) {
        File fromDir = new File(from);//原目录
        File toDir = new File(to);//目标目录
        return fromDir.renameTo(toDir);
    }


    @Override
    public void updateAttribute(String name, Object value) {
        switch (name) {

            // Values other than "front" or "back" are stored as facing but leave focusMode
            // unchanged.
            case "cameraType":
                //1：前置，0：后置
                config.facing = (String) value;
                if ("front".equals(config.facing)) {
                    config.focusMode = "1";
                } else if ("back".equals(config.facing)) {
                    config.focusMode = "0";
                }
                break;
            case "clippingRect":
                String rectStr = (String) value;
                if ("".equals(rectStr)) {//默认全屏
                    config.zoomLevel = 0;
                    config.rotation = 0;
                    config.frameCount = 0;
                    config.timeoutMs = 0;
                } else {//设置了crop点
                    // Expects four whitespace-separated tokens with a px suffix, in the order
                    // left, top, right, bottom. For example "10px 20px 300px 400px" yields 10, 20,
                    // 300 and 400 before conversion to pixels.
                    String[] points = rectStr.split("\\s+");
                    int left = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(points[0].substring(0, points[0].indexOf("px"))));
                    int top = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(points[1].substring(0, points[1].indexOf("px"))));
                    int right = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(points[2].substring(0, points[2].indexOf("px"))));
                    int bottom = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(points[3].substring(0, points[3].indexOf("px"))));

                    // Top and bottom are shifted down by the status bar height so the rectangle
                    // lines up with window coordinates; left and right are stored as converted.
                    int statusHeight = ImmersiveStatusBarUtil.getStatusBarHeight(context);
                    config.zoomLevel = left;
                    config.rotation = top + ImmersiveStatusBarUtil.getStatusBarHeight(context);
                    config.frameCount = right;
                    config.timeoutMs = bottom + statusHeight;
                }
                break;
            case "id":
                String flashMode = (String) value;
                // The id attribute is stored into flashMode.
                config.flashMode = flashMode;
                break;
            case "samplingFrequency":
                if (value != null && !TextUtils.isEmpty((String) value)) {
                    // An empty or null value keeps the previous jpegQuality, and the attribute is
                    // still passed to the base property.
                    config.jpegQuality = Integer.parseInt((String) value);
                }
                super.updateAttribute(name, value);
                break;

            case "autoScan":
                //autoScan为false时将本地的图片删除
                config.autoFocusEnabled = (String) value;
                // Only the exact string "false" triggers the cleanup and the log report.
                if ("false".equals(value)) {
                    clearScanFiles();
                    Map<String, String> map = new HashMap<>();
                    map.put("action", "didFinishCaptureImg");
                    // orderId and captureType are sent as empty strings.
                    map.put("orderId", "");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("nodeID", getNodeId());
                        jsonObject.put("cameraType", config.facing);
                        jsonObject.put("samplingFrequency", config.jpegQuality);
                        jsonObject.put("autoScan", config.autoFocusEnabled);
                        jsonObject.put("captureType", "");
                    } catch (JSONException e) {
                        // If JSON building fails, the report still goes out with whatever fields
                        // were already added.
                        Logger7.logException(e);
                    }
                    map.put("data", String.valueOf(jsonObject));
                    AlcLogger.reportLogMap("native", "facescan", map);
                }
                break;
            case "compressRate":
                config.previewHeight = Integer.parseInt((String) value);
                // Clamped to the range 20 to 100; for example "5" becomes 20 and "150" becomes
                // 100. A non-numeric value throws NumberFormatException.
                if (config.previewHeight < 20) {
                    config.previewHeight = 20;
                } else if (config.previewHeight > 100) {
                    config.previewHeight = 100;
                }

                break;
            default:
                super.updateAttribute(name, value);
                break;
        }
    }
}
