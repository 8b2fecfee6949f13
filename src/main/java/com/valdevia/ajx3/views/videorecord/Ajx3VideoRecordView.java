/*
 * Hosts a camera preview for an AJX page node and reports recording activity to the script side as
 * named events. The constructor builds a full-size texture view, gives it to a camera controller,
 * wires orientation and record callbacks, and starts the camera. Only after that does it create
 * the property object whose node id tags every event sent through invokeJsEvent. DOM binding,
 * attribute, size, style and draw calls are forwarded to that property object. startRecord,
 * stopRecord, switchCamera and toggleFlashlight are forwarded to the controller, which onPageStop
 * pauses and onPageDestroy releases and drops.
 */
package com.valdevia.ajx3.views.videorecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.IPageLifeCircleView;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import java.io.File;

import unnamed.VideoRecordCallback;
import unnamed.VideoRecordProperty;

/**
 * The view is built only from an IAjxContext, so it has none of the standard View constructors
 * that take a Context and an AttributeSet; the lint suppression covers that.
 */
@SuppressLint("ViewConstructor")
public class Ajx3VideoRecordView extends FrameLayout implements ViewExtension, IPageLifeCircleView {

    /**
     * 手机方向更新监听
     */
    private VideoRecordCameraController.OrientationListener mPhoneOrientationChangeListener;

    /**
     * Receives every event this view raises; the same context supplies the Android context for the
     * view and the controller.
     */
    private final IAjxContext mAjxContext;
    private final Context mContext;
    /**
     * Assigned last in the constructor, after initView has already started the camera; each notify
     * method reads the node id from it.
     */
    private final VideoRecordProperty mProperty;

    /**
     * 当前设备方向
     */
    private String mCurrentOrientation;
    /**
     * 相机处理控制器
     */
    private VideoRecordCameraController mCameraController;

    public Ajx3VideoRecordView(IAjxContext context) {
        super(context.getNativeContext());
        mAjxContext = context;
        mContext = context.getNativeContext();
        initView();
        mProperty = new VideoRecordProperty(this, context);
    }

    /**
     * Runs once from the constructor, before mProperty exists, and leaves the camera already
     * started.
     */
    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        VideoRecordTextureView textureView = new VideoRecordTextureView(mContext);
        textureView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(textureView);
        // The controller renders the preview into this texture view, so the view must be added
        // before the controller is built.
        mCameraController = new VideoRecordCameraController(mAjxContext.getNativeContext(), textureView);
        mCameraController.setOrientationListener(new VideoRecordCameraController.OrientationListener() {
            @Override
            public void onOrientation(int orientation) {
                // The qualified this reaches the outer view from inside the anonymous listener.
                Ajx3VideoRecordView.this.onOrientationRotate(orientation);
            }
        });
        mCameraController.setRecordCallback(new VideoRecordCallback() {
            @Override
            public void onResult(String path) {
                notifyRecordComplete(path);
            }

            @Override
            public void onStart() {
                notifyRecordStart();
            }
        });
        // The preview starts at construction time; onPageResume does nothing, so there is no
        // separate start when the page is shown.
        mCameraController.startCamera();
    }

    /**
     * 通知AJX 当前设备方向更新
     */
    private void notifyOrientationRotate(@NonNull String newOrientation) {
        // Repeated readings of the same direction send no event. Because mCurrentOrientation
        // starts null, the first reading, for example "bottom", always gets through.
        if (TextUtils.equals(mCurrentOrientation, newOrientation)) {
            return;
        }
        mCurrentOrientation = newOrientation;
        EventInfo eventInfo = new EventInfo.Builder()
                .setEventName("RecordVideoUpdateDeviceOrientation")
                .setNodeId(mProperty.getNodeId())
                .addContent("deviceOrientation", mCurrentOrientation)
                .build();
        mAjxContext.invokeJsEvent(eventInfo);
    }

    /**
     * Success needs a non-null path naming a file that exists and has a length above zero. An
     * empty file therefore gives code "-1". The path is still sent as given, even when it is null.
     */
    private void notifyRecordComplete(String path) {
        boolean success = false;
        if (path != null) {
            File videoFile = new File(path);
            if (videoFile.exists() && videoFile.length() > 0) {
                success = true;
            }
        }

        EventInfo eventInfo = new EventInfo.Builder()
                .setEventName("RecordVideoFinished")
                .setNodeId(mProperty.getNodeId())
                .addContent("videoPath", path)
                .addContent("code", String.valueOf(success ? 0 : -1))
                .build();
        mAjxContext.invokeJsEvent(eventInfo);
    }

    private void notifyRecordStart() {
        EventInfo eventInfo = new EventInfo.Builder()
                .setEventName("RecordVideoStarted")
                .setNodeId(mProperty.getNodeId())
                .build();
        mAjxContext.invokeJsEvent(eventInfo);
    }

    /**
     * Only the values 0 to 3 map to a direction name. Any other value, such as -1 or 4, is dropped
     * and sends no event.
     */
    private void onOrientationRotate(int orientation) {
        switch (orientation) {
            case 0:
                notifyOrientationRotate("bottom");
                break;
            case 1:
                notifyOrientationRotate("top");
                break;
            case 2:
                notifyOrientationRotate("left");
                break;
            case 3:
                notifyOrientationRotate("right");
                break;
            default:
                break;
        }
    }

    /**
     * This method and the binding, attribute, size and style overrides below pass their arguments
     * unchanged to mProperty.
     */
    @Override
    public void bind(AjxDomNode node) {
        mProperty.bind(node);
    }

    @Override
    public void bindStrictly(long l) {
        mProperty.bindStrictly(l);
    }

    @Override
    public Object getAttribute(String s) {
        return mProperty.getAttribute(s);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }

    @Override
    public float getSize(String s) {
        return mProperty.getSize(s);
    }

    @Override
    public Object getStyle(int i) {
        return mProperty.getStyle(i);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The property draws after the FrameLayout's own drawing, so its output lands on top.
        super.onDraw(canvas);
        mProperty.onDraw(canvas);
    }

    @Override
    public void onNewIntent() {

    }

    @Override
    public void onPageDestroy() {
        // Releases the camera and clears the reference; every controller-forwarding method after
        // this point reads the cleared field.
        mCameraController.release2();
        mCameraController = null;
    }

    @Override
    public void onPageResume(boolean firstOpen) {

    }

    @Override
    public void onPageStop(boolean firstOpen) {
        mCameraController.pause();
    }

    @Override
    public void setAttribute(final String key, final Object value, boolean immediately,
                             final boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateAttribute(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setSize(String key, float value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateSize(key, value, immediately, diff, cache, isCustomProperty);
    }

    @Override
    public void setStyle(final int key, int stateKey, Object value, boolean immediately, boolean diff, boolean cache, boolean isCustomProperty) {
        mProperty.updateStyle(key, stateKey, value, immediately, diff, cache, isCustomProperty);
    }

    /**
     * The call returns before recording has started or finished; the record callback later raises
     * RecordVideoStarted and RecordVideoFinished.
     */
    public void startRecord() {
        mCameraController.startRecording();
    }

    public void stopRecord() {
        mCameraController.stopRecording();
    }

    public void switchCamera() {
        mCameraController.switchCamera();
    }

    public void toggleFlashlight(boolean enable) {
        mCameraController.setFlashEnabled(enable);
    }

    @Override
    public void updateDiffProperty() {
        mProperty.updateDiffProperty();
    }

}
