/*
 * Holds one camera frame: a color buffer and a depth buffer, each with a width and height, plus
 * the color frame mode, a color pixel format, a preview size and a mirror flag. The nine- and
 * ten-argument constructors delegate step by step to the fifteen-argument one, filling in
 * defaults, and that one assigns the fields. Callers then read the fields directly or through
 * getters; the preview size and color buffer can be replaced afterwards.
 */
package unnamed;

import java.nio.ByteBuffer;

public class CameraData {

    public ByteBuffer colorData; //彩色数据

    public int colorWidth; // 彩色数据宽度

    public int colorHeight; //彩色数据高度

    public int colorFrameMode;
    public int colorPixelFormat;

    public ByteBuffer depthData; // 深度数据

    public int depthWidth; // 深度数据宽度

    public int depthHeight; //深度数据高度

    public int previewWidth; // 预览宽度

    public int previewHeight; // 预览高度

    public boolean mirror; // 是否翻转

    /**
     * Leaves every field at its Java default: null buffers, zero sizes and formats, mirror false.
     */
    public CameraData() {
    }

    /**
     * Same as the ten-argument form with mirror set to false.
     */
    public CameraData(ByteBuffer colorData, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthData,
                      int depthWidth, int depthHeight, int previewWidth, int previewHeight) {
        this(colorData, colorWidth, colorHeight, colorFrameMode, depthData,
                depthWidth, depthHeight, previewWidth, previewHeight, false);
    }

    /**
     * Supplies -1 for the color pixel format and color2 data format, null for the color2 buffer
     * and 0 for its width and height.
     */
    public CameraData(ByteBuffer colorData, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthData,
                      int depthWidth, int depthHeight, int previewWidth, int previewHeight, boolean mirror) {
        this(colorData, colorWidth, colorHeight, colorFrameMode, depthData,
                depthWidth, depthHeight, -1, null, 0, 0, -1, previewWidth, previewHeight, mirror);
    }

    public CameraData(ByteBuffer colorData, int colorWidth, int colorHeight, int colorFrameMode, ByteBuffer depthData,
                      int depthWidth, int depthHeight, int colorPixelFormat, ByteBuffer color2Data, int color2Width,
                      int color2Height, int color2DataFormat, int previewWidth, int previewHeight, boolean mirror) {
        this.colorData = colorData;
        this.colorWidth = colorWidth;
        this.colorHeight = colorHeight;
        this.colorFrameMode = colorFrameMode;
        this.depthData = depthData;
        this.depthWidth = depthWidth;
        this.depthHeight = depthHeight;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.mirror = mirror;
    }

    public ByteBuffer getColorData() {
        return colorData;
    }

    public void setColorData(ByteBuffer colorData) {
        this.colorData = colorData;
    }

    public int getColorWidth() {
        return colorWidth;
    }

    public int getColorHeight() {
        return colorHeight;
    }

    public int getColorFrameMode() {
        return colorFrameMode;
    }

    public int getColorPixelFormat() {
        return colorPixelFormat;
    }

    /**
     * Returns this, so the call can be chained onto a constructor.
     */
    public CameraData setColorPixelFormat(int colorPixelFormat) {
        this.colorPixelFormat = colorPixelFormat;
        return this;
    }

    public ByteBuffer getDepthData() {
        return depthData;
    }

    public int getDepthWidth() {
        return depthWidth;
    }

    public int getDepthHeight() {
        return depthHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public CameraData setColorRotation(int rotation) {
        return this;
    }

    @Override
    public String toString() {
        // Buffers and colorPixelFormat are left out, so printing a frame never dumps pixel data.
        return "CameraData{" +
                ", mColorWidth=" + colorWidth +
                ", mColorHeight=" + colorHeight +
                ", mColorFrameMode=" + colorFrameMode +

                ", mDepthWidth=" + depthWidth +
                ", mDepthHeight=" + depthHeight +
                ", mPreviewWidth=" + previewWidth +
                ", mPreviewHeight=" + previewHeight +
                ", mMirror=" + mirror +
                '}';
    }
}
