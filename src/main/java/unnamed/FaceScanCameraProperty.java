/*
 * Keeps a face-scan view's attributes in fields and turns each change into a fresh camera session.
 * The constructor keeps the screen on, fixes two cache paths and waits for the first global
 * layout, which starts the first scan. After that, most attribute updates in updateAttribute store
 * the new value and call startScan, which releases any earlier camera and builds a new one from
 * all current fields. Scan output lives under scanDir; clearCache moves it to deleteDir and
 * deletes it there. The file helpers deletePath, deleteDirectory and deleteFile call each other
 * recursively, and each returns false for a missing path or a failed delete.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3Facescan;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceScanCameraProperty extends BaseProperty<Ajx3Facescan> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until the first startScan; after that it is released and replaced on every restart.
     */
    public FaceScanCamera camera;
    public String autoScan = "false"; // 是否自动拍摄人脸照片
    public int samplingFrequency = 3;// 自动拍摄频率
    public int compressRate = 90;// 照片压缩质量
    public String cameraType = "front";// 使用哪个摄像头
    public String clippingRect = "";// 裁剪区域
    public int clipLeft = 0;
    public int clipTop = 0;
    public int clipRight = 0;
    public int clipBottom = 0;

    public String scanDir = "";//存储扫码图片文件路径

    public String deleteDir = "";//待删除文件路径

    /**
     * Camera id passed to the builder; updateAttribute sets "1" for front and "0" for back.
     */
    public String cameraFacing = "1";

    public Context context;

    public FaceScanCameraProperty(@NonNull Ajx3Facescan view, @NonNull IAjxContext context) {
        super(view, context);
        this.context = context.getNativeContext();
        ((Activity)this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The first scan waits for layout so the view is laid out before startScan hands it to the
        // builder; onGlobalLayout removes this listener, so this runs once.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Both paths sit in the external cache directory, so clearCache can rename one to the
        // other within the same storage.
        scanDir = this.context.getExternalCacheDir().getPath() + "/scan";
        deleteDir = this.context.getExternalCacheDir().getPath() + "/del_scan";
    }

    public void stopScan() {
        if (camera != null) {
            camera.release4();
        }
    }

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件删除成功返回true,否则返回false
     */
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public void clearCache() {
        deletePath(deleteDir);
        // deleteDir is emptied first so the rename target is free. Moving scanDir away means it is
        // gone as soon as the rename succeeds, and deletion then works on the moved copy.
        boolean resl = renameFile(scanDir, deleteDir);
        if (resl) {
            deletePath(deleteDir);
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     * @return 目录删除成功返回true, 否则返回false
     */
    public boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Stops at the first child that cannot be deleted and returns false, leaving this
        // directory and any remaining children in place.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据路径删除指定的目录或文件，无论存在与否
     *
     * @param sPath 要删除的目录或文件
     * @return 删除成功返回 true，否则返回 false。
     */
    public boolean deletePath(String sPath) {
        // Returns false for a path that does not exist, so callers cannot tell a missing path from
        // a failed delete.
        boolean flag = false;
        File file = new File(sPath);
        // 判断目录或文件是否存在
        if (!file.exists()) {
            // 不存在返回 false
            return flag;
        } else {
            // 判断是否为文件
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else {
                // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
    }

    public void startScan() {
        // The previous camera is released before a new one is built, since every attribute change
        // calls this method again.
        if (camera != null) {
            camera.release4();
        }
        FaceScanCamera.Builder builder = new FaceScanCamera.Builder();
        builder.setContext(context);
        builder.setAjxContext(mAjxContext);
        builder.setNodeId2(getNodeId());
        builder.setTextureView(mView);
        builder.setCameraId(cameraFacing);
        builder.setAutoScan(autoScan);
        builder.setCameraType(cameraType);
        builder.setSamplingFrequency(samplingFrequency);
        camera = builder.build2();

        // Clip edges and JPEG quality are set on the built camera before startPreview so this
        // preview uses them.
        camera.previewWidth = clipLeft;
        camera.deviceRotation = clipTop;
        camera.rotationDegrees = clipRight;
        camera.previewHeight = clipBottom;
        camera.jpegQuality = compressRate;

        camera.startPreview();
    }

    public void captureSingle() {
        if (camera != null) {
            // Does nothing before the first startScan.
            camera.takePicture("single");
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first call so later layouts do not restart the camera.
        mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        startScan();
    }

    /**
     * 文件重命名
     * @param path 文件目录
     * @param newPath  新文件名
     */
    public final boolean renameFile(String path,String newPath){
        File oleFile =new File(path);
        File newFile =new  File(newPath);
        // Returns the result of renameTo, which is false when the move fails, for example when
        // path does not exist.
        return oleFile.renameTo(newFile);
    }

    @Override
    public void updateAttribute(String attribute, Object value) {
        switch (attribute) {
            // id, sampling and authorizing are accepted and ignored, so they never reach the base
            // class.
            case "id":
                break;
            case "autoScan":
                autoScan = (String) value;
                // Turning auto-scan off clears cached scan files and reports a didFinishCaptureImg
                // event with the current settings; the camera is restarted for any autoScan value.
                if ("false".equals(autoScan)) {
                    clearCache();

                    //上报埋点
                    Map<String, String> reportMap = new HashMap<>();
                    reportMap.put("action", "didFinishCaptureImg");
                    reportMap.put("orderId", "");
                    JSONObject dataJson = new JSONObject();
                    try {
                        dataJson.put("nodeID", getNodeId());
                        dataJson.put("cameraType", cameraType);
                        dataJson.put("samplingFrequency", samplingFrequency);
                        dataJson.put("autoScan", autoScan);
                        dataJson.put("captureType", "");
                    } catch (JSONException e) {
                        ImLog.logException(e);
                    }
                    reportMap.put("data", String.valueOf(dataJson));

                    AlcLogger.reportLogMap("native", "facescan", reportMap);
                }
                startScan();
                break;
            case "compressRate":
                // Non-numeric text throws NumberFormatException. The value is then clamped to
                // 20..100, so "10" becomes 20 and "150" becomes 100.
                compressRate = Integer.parseInt((String) value);
                if (compressRate < 20) {
                    compressRate = 20;
                } else if (compressRate > 100) {
                    compressRate = 100;
                }
                startScan();
                break;
            case "sampling":
                break;
            case "samplingFrequency":
                // Null or empty values leave the frequency unchanged and do not restart the
                // camera.
                if (value != null) {
                    String freq = (String) value;
                    if (!TextUtils.isEmpty(freq)) {
                        samplingFrequency = Integer.parseInt(freq);
                        startScan();
                    }
                }
                break;
            case "authorizing":
                break;
            case "cameraType":
                cameraType = (String) value;
                // Any other value keeps the previous cameraFacing but still restarts the scan.
                if ("front".equals(cameraType)) {
                    cameraFacing = "1";
                } else if ("back".equals(cameraType)) {
                    cameraFacing = "0";
                }
                startScan();
                break;
            case "clippingRect":
                clippingRect = (String) value;
                if ("".equals(clippingRect)) {
                    clipLeft = 0;
                    clipTop = 0;
                    clipRight = 0;
                    clipBottom = 0;
                } else {
                    // Expects four whitespace-separated values with a px suffix, in the order
                    // left, top, right, bottom. For example, "10px 20px 30px 40px" gives 10, 20,
                    // 30 and 40, each converted by standardUnitToPixel. Fewer tokens, or a token
                    // without px, throws.
                    String[] rectArr = clippingRect.split("\\s+");
                    clipLeft = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectArr[0].substring(0, rectArr[0].indexOf("px"))));
                    clipTop = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectArr[1].substring(0, rectArr[1].indexOf("px"))));
                    clipRight = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectArr[2].substring(0, rectArr[2].indexOf("px"))));
                    clipBottom = DimensionUtils.standardUnitToPixel((float) Double.parseDouble(rectArr[3].substring(0, rectArr[3].indexOf("px"))));
                }
                startScan();
                break;
            default:
                // Unknown attributes go to BaseProperty's handling.
                super.updateAttribute(attribute, value);
                break;
        }
    }
}
