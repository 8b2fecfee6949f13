/*
 * Picks a camera by lens facing and an output resolution by quality level, then keeps both for
 * callers to read. updateCameraConfig drives the work: selectCamera stores the first camera ID and
 * characteristics with the requested facing. The YUV_420_888 output sizes up to 1920 wide are then
 * sorted largest first. The first size that fits the quality's height order and has an accepted
 * aspect ratio becomes the image width and height. The getters only read that shared state, so
 * they reflect a choice only after updateCameraConfig has run.
 */
package com.amap.jni.ar.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.amap.api.services.support.ArCameraLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraConfigManager {
    private static final String TAG = "CameraConfigManager";
    private static final int CAMERA_UNKNOWN = -1; // 未知摄像头
    private static final int CAMERA_BACK = 1;     // 后置摄像头
    private static final int CAMERA_FRONT = 2;    // 前置摄像头
    private static final int CAMERA_QUALITY_HIGH = 0; // 高质量
    private static final int CAMERA_QUALITY_MEDIUM = 1; // 中质量
    private static final int CAMERA_QUALITY_LOW = 2; // 低质量

    /**
     * 是否只支持4:3分辨率
     */
    private boolean mIsOnlySupportsFourThreeRatio;

    /**
     * Set by selectCamera and not cleared before a new search, so when no camera matches, the
     * previous ID and characteristics remain.
     */
    private String mCameraId; // 当前使用的摄像头ID
    private CameraCharacteristics mCharacteristics; // 当前摄像头特性
    /**
     * Both stay 0 until updateCameraConfig picks a size; its early returns leave whatever values
     * were there before.
     */
    private int mImageWidth = 0; // 图像宽度
    private int mImageHeight = 0; // 图像高度

    private CameraManager mCameraManager = null;

    /**
     * A null context leaves mCameraManager null, so selectCamera finds nothing and the image size
     * is never set.
     */
    public CameraConfigManager(Context context, boolean isOnlySupportsFourThreeRatio) {
        mIsOnlySupportsFourThreeRatio = isOnlySupportsFourThreeRatio;
        ArCameraLog.log(TAG, "isOnlySupportsFourThreeRatio=" + isOnlySupportsFourThreeRatio);
        if (context == null){
            return;
        }
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE); // 【Camera2】
    }

    /**
     * 获取按优先级排列的预期高度
     */
    private List<Integer> getExpectedHeights(int quality) {
        List<Integer> expectedHeights;
        // Each order tries the quality's own height first and then the others as fallbacks; an
        // unknown quality gets the medium order.
        switch (quality) {
            case CAMERA_QUALITY_HIGH:
                expectedHeights = Arrays.asList(1080, 720, 480);
                break;
            case CAMERA_QUALITY_MEDIUM:
                expectedHeights = Arrays.asList(720, 480, 1080);
                break;
            case CAMERA_QUALITY_LOW:
                expectedHeights = Arrays.asList(480, 720, 1080);
                break;
            default:
                expectedHeights = Arrays.asList(720, 480, 1080);
                break;
        }
        return expectedHeights;
    }

    /**
     * 选择需要使用的摄像头
     */
    private void selectCamera(int cameraType) {
        try {
            if (mCameraManager == null) {
                return;
            }
            // IDs are scanned in the order the system lists them, and the first one with the
            // requested facing wins; a cameraType other than back or front matches none.
            for (String cameraId : mCameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) {
                    continue;
                }
                if ((CAMERA_BACK == cameraType && facing == CameraCharacteristics.LENS_FACING_BACK) ||
                        (CAMERA_FRONT == cameraType&& facing == CameraCharacteristics.LENS_FACING_FRONT)) {
                    mCameraId = cameraId;
                    mCharacteristics = characteristics;
                    break;
                }
            }
            if (TextUtils.isEmpty(mCameraId)) {
                ArCameraLog.log("Camera id not found.");
            }
        } catch (Throwable throwable) {
            // Any exception or error from the camera service is only logged, so the caller
            // continues with the fields as they were.
            ArCameraLog.log(Log.getStackTraceString(throwable));
        }
    }

    public int getCamera2Height() {
        ArCameraLog.log(TAG, "getCamera2Height: mImageHeight=" + mImageHeight);
        return mImageHeight;
    }

    public int getCamera2Width() {
        ArCameraLog.log(TAG, "getCamera2Width: mImageWidth=" + mImageWidth);
        return mImageWidth;
    }

    public CameraCharacteristics getCameraCharacteristics() {
        return mCharacteristics;
    }

    public String getCameraId() {
        return mCameraId;
    }

    /**
     * 选择摄像头并根据质量确定图像宽高
     */
    public void updateCameraConfig(int cameraType, int quality) {
        selectCamera(cameraType);
        // Tests the field rather than a result from selectCamera, so it is null only if no camera
        // has ever been found.
        if (mCharacteristics == null) {
            ArCameraLog.log("updateCameraConfig: mCharacteristics is null"); //返回的参数是null，则无法通过该途径访问相机功能。
            return ;
        }
        StreamConfigurationMap map = mCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            ArCameraLog.log("updateCameraConfig: StreamConfigurationMap is null");
            return;
        }
        ArrayList<CameraConfigInfo> supportedConfigs = new ArrayList<>();
        Size[] sizes = map.getOutputSizes(ImageFormat.YUV_420_888);
        // 遍历支持的分辨率，过滤宽度超过1920的
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();
            // Zero sizes and widths over 1920 are skipped; for example, 3840x2160 never becomes a
            // candidate.
            if (width == 0 || height == 0 || width > 1920){
                continue;
            }
            CameraConfigInfo config = new CameraConfigInfo(size, width, height);
            supportedConfigs.add(config);
        }

        List<Integer> expectedHeights = getExpectedHeights(quality);
        ArCameraLog.log(TAG, "setupCameraConfig: expectedHeights=" + expectedHeights);

        // Orders by height descending, then width descending; for example, 1920x1080, 1440x1080
        // and 1280x720 sort in that order.
        Collections.sort(supportedConfigs, new Comparator<CameraConfigInfo>() {
            @Override
            public int compare(CameraConfigInfo o1, CameraConfigInfo o2) {
                if (o1 == null || o2 == null)
                    return 0;

                if (o1.height != o2.height) {
                    return o2.height - o1.height; // 按从大到小排序
                }
                if (o1.width != o2.width) {
                    return o2.width - o1.width; // 如果高度相同，则按宽度从大到小排序
                }

                return 0; // 所有都相同时返回0
            }
        });
        for (CameraConfigInfo info : supportedConfigs) {
            ArCameraLog.log(TAG, "sorted setupCameraConfig: config=" + info.width + "x" + info.height);
        }

        CameraConfigInfo bestConfig = null;
        List<CameraConfigInfo> matchingConfigs = new ArrayList<>();
        // Matches are gathered in expected-height order, so index 0 comes from the first height
        // that has any match and, because of the sort, is the widest match at that height. For
        // example, HIGH quality with 4:3 only and sizes 1920x1080, 1440x1080, 1280x720: height
        // 1080 yields 1440x1080 (1440*3 = 1080*4 = 4320), and that size is chosen.
        for (Integer expectedHeight : expectedHeights) {
            for (CameraConfigInfo config : supportedConfigs) {
                if (config.height == expectedHeight && isStandardAspectRatio(config.width, config.height)) {
                    matchingConfigs.add(config);
                }
            }
        }

        if (!matchingConfigs.isEmpty()) {
            // 从匹配的配置中选择优先级最高的
            bestConfig = matchingConfigs.get(0);
            ArCameraLog.log(TAG, "Selected camera config: " + bestConfig.width + "x" + bestConfig.height);
        }

        // 如果没有选到合适的配置，使用支持列表中的最低质量选项
        if (bestConfig == null && !supportedConfigs.isEmpty()) {
            // The sort puts the smallest height, and the narrowest width at that height, last; for
            // example, with only 1920x1200 and 320x240, neither height is expected, so 320x240 is
            // used.
            bestConfig = supportedConfigs.get(supportedConfigs.size() - 1);
            ArCameraLog.log(TAG, "Using fallback camera config: " + bestConfig.width + "x" + bestConfig.height);
        }
        // Reached only when no size passed the filter; the previous image size is kept.
        if (bestConfig == null) {
            return;
        }
        mImageWidth = bestConfig.width;
        mImageHeight = bestConfig.height;
    }

    /**
     * Cross-multiplies instead of dividing: 640x480 gives 1920 == 1920 for 4:3, and 1280x720 gives
     * 11520 == 11520 for 16:9.
     */
    private boolean isStandardAspectRatio(int width, int height) {
        if (mIsOnlySupportsFourThreeRatio) {
            return width * 3 == height * 4;
        } else {
            return width * 3 == height * 4 || width * 9 == height * 16;
        }
    }
}
