/*
 * Drives a camera through a native handle from NDKCameraJNI and feeds its frames and photos to
 * listeners. The public entry points openCamera, startPreviewTexture and setPhotoCallback pass
 * command codes to the inherited sendCommand, while the handle* methods do the native work.
 * handleOpenCamera must run first, because most methods return early while cameraHandle is zero.
 * Preview frames arrive in onGetCameraFrame and go to the frame and preview callbacks under
 * frameLock. Photos either yield an exposure value from their Exif tags or go raw to the photo
 * callback, and photoInProgress keeps one pending at a time.
 */
package com.megvii.liveness;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.os.Message;

import com.zenith.lib.ndkcamera.ICameraFrameCallback;
import com.zenith.lib.ndkcamera.NDKCameraJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

@TargetApi(24)
public class NdkCamera extends CameraBase implements ICameraFrameCallback {
    /**
     * Native handle set by handleOpenCamera and zeroed by closeCamera; zero means no camera, and
     * the methods that call into the native camera check for it first.
     */
    public long cameraHandle = 0;
    public StateListener stateListener;
    public PhotoCallback photoCallback;
    public PreviewCallback previewCallback;
    public FrameCallback frameCallback;
    /**
     * Set before a native takePhoto and cleared at the end of its frame callback, so a photo
     * request made while another is pending is dropped.
     */
    public AtomicBoolean photoInProgress = new AtomicBoolean(false);
    /**
     * Makes closeCamera return at once if it is entered again while a close is still running.
     */
    public volatile boolean closing = false;

    /**
     * Time in milliseconds of the last accepted setEvLightListener call, used for its 3000 ms
     * throttle.
     */
    public long lastCaptureTime=0;
    /**
     * Held for the whole delivery of each native frame in onGetCameraFrame.
     */
    public Lock frameLock = new ReentrantLock();


    @Override
    public void setExposureIndex(int i) {
        if (!this.exposureSupported) {
            return;
        }
        // An index not found in exposureMap is ignored; a found one is replaced by its mapped
        // compensation value.
        if (this.exposureMap.containsKey(i)) {
            i = this.exposureMap.get(i);
            // With no camera the empty array fails the length check below, so nothing is set.
            int nums[] = this.cameraHandle == 0?(new int[]{}):NDKCameraJNI.getExposureCompensation(this.cameraHandle);
            if (nums.length < 3) {
                return;
            }
            // nums[1] is used as the upper bound and nums[2] as the lower one; for example, with
            // nums = {0, 4, -4}, a mapped value of 6 becomes 4 and -7 becomes -4.
            if (i > nums[1]) {
                i = nums[1];
            } else if (i < nums[2]) {
                i = nums[2];
            }
            if(this.cameraHandle!=0){
                NDKCameraJNI.setExposureCompensation(this.cameraHandle, i);
            }
        }
    }

    @Override
    public void openCamera(){
        // Only sends command code 6 through sendCommand; no native call is made here.
        sendCommand(6
        );
    }

    @Override
    public void startPreviewTexture(SurfaceTexture surfaceTexture){
        // The surfaceTexture argument is not passed on; only command code 2 is sent.
        sendCommand(2
        );
    }


    @Override
    public void setFrameCallback(FrameCallback callback) {
        this.frameCallback = callback;
    }

    @Override
    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    @Override
    public void setPhotoCallback(final PhotoCallback photoCallback) {
        this.photoCallback = photoCallback;
        // Storing the callback also sends command code 4, so this setter has a side effect beyond
        // the assignment.
        sendCommand(4);
    }

    @Override
    public void setEvLightListener(EvLightListener evLightListener) {

        // A call under 3000 ms after the last accepted one changes nothing; for example, calls at
        // 10000 and 12000 ms keep only the first, since 2000 < 3000.
        if(System.currentTimeMillis()-lastCaptureTime<3000){
            return;
        }
        lastCaptureTime = System.currentTimeMillis();
        this.evLightListener = evLightListener;
        // The listener is stored in any case, but message 3 is sent only when a handler exists.
        if(this.handler!=null) {
            Message.obtain(this.handler, 3).sendToTarget();
        }
    }

    @Override
    public void setWhiteBalanceMode(String wb){
        if (this.cameraHandle == 0) {
            return;
        }
        // Translates the mode name into the native key before handing it to JNI.
        int wbKey = CameraBase.whiteBalanceValues.get(wb);
        NDKCameraJNI.setWhiteBalance(this.cameraHandle, wbKey);
    }

    @Override
    public void init(boolean flipFrame, Context ctx, final StateListener stateListener) {
        // The base init runs first; the listener is also kept here because handleOpenCamera
        // reports to it and closeCamera clears it.
        super.init(flipFrame,ctx, stateListener);
        this.filesDir = ctx.getFilesDir();
        this.stateListener = stateListener;

    }

    @Override
    public CameraType getCameraType(){
        return CameraType.A_CAMERA;
    }

    @Override
    public void setExposureCompensation(int ev) {
        if (this.cameraHandle == 0)
            return;
        NDKCameraJNI.setExposureCompensation(this.cameraHandle, ev);
    }

    @Override
    public int[] getExposureCompensation() {
        return this.cameraHandle == 0?(new int[0]):NDKCameraJNI.getExposureCompensation(this.cameraHandle);
    }

    @Override
    public void setWhiteBalance(int i) {
        // i picks a mode name from whiteBalanceModes, which is applied only when whiteBalanceMap
        // also holds i; any Throwable, such as a bad index, is printed and swallowed.
        try {
            if (!this.whiteBalanceSupported) {
                return;
            }
            String wb = this.whiteBalanceModes.get(i);
            if (this.whiteBalanceMap.containsKey(i)) {
                i = this.whiteBalanceMap.get(i);
                setWhiteBalanceMode(wb);
                StringBuilder sb = new StringBuilder();
                sb.append("setWhiteBalance: wb = ");
                sb.append(wb);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getCameraHandle() {
        StringBuilder sb = new StringBuilder();
        sb.append("getNDKCameraInstance --ndkCamera:");
        sb.append(this.cameraHandle);
        return this.cameraHandle;
    }

    @Override
    public void closeCamera() {
        if(cameraHandle==0) {
            return;
        }
        // Guards against a nested close while this one is still running.
        if(closing) {
            return;
        }
        closing = true;
        // Preview is stopped before the native camera is deleted, and the handle is zeroed right
        // after, so later calls see no camera.
        NDKCameraJNI.stopPreview(cameraHandle,null);
        NDKCameraJNI.deleteCamera(this.cameraHandle,null);
        this.cameraHandle = 0;

       // With the callbacks cleared, frames that still arrive in onGetCameraFrame are passed to
       // nobody.
       this.photoCallback = null;
       this.stateListener = null;
       this.previewCallback = null;
       this.frameCallback = null;

        // closing stays true until onCameraClosed returns.
        onCameraClosed();
        closing = false;
    }

    /** *
     * 只计算曝光，不对照片有任何操作
     */
    @Override
    public void takePhoto(){
        // The in-progress flag is checked before the handle here, the reverse of
        // takePhotoToCallback; either failing check returns without taking a photo.
        if (photoInProgress.get())
            return;
        if(cameraHandle==0)return ;
        photoInProgress.set(true);
        NDKCameraJNI.takePhoto(this.cameraHandle, new ICameraFrameCallback() {
            @Override
            public void onGetCameraFrame(byte[] data, int w, int h) {
                {
                    String str = NdkCamera.this.tag;
                    StringBuilder sb = new StringBuilder();
                    sb.append("onGetCameraFrame w:");
                    sb.append(w);
                    sb.append(" h:");
                    sb.append(h);
                    sb.append(" tid:");
                    sb.append(Thread.currentThread().getId());
                }
                try {
                    // The captured bytes are written to a file so that ExifInterface can read
                    // their tags from its path.
                    File photo = NdkCamera.this.createPhotoFile();
                    FileOutputStream fos = new FileOutputStream(photo);
                    fos.write(data);
                    fos.close();
                    ExifInterface tempExif = new ExifInterface(photo.getPath());
                    String _aperture = tempExif.getAttribute("FNumber");
                    String _exposureTime = tempExif.getAttribute("ExposureTime");
                    String _photosensitivity = tempExif.getAttribute("ISOSpeedRatings");
                    // This value is kept when any of the three Exif tags is missing.
                    double ev = -102;
                    if (!(_aperture == null || _exposureTime == null || _photosensitivity == null)) {
                        double f = Double.valueOf(_aperture).doubleValue();
                        double t = Double.valueOf(_exposureTime).doubleValue();
                        // ISOSpeedRatings may hold several comma-separated values, and only the
                        // first is used; for example, "100,200" gives 100.
                        double d = (1.0d * Double.valueOf(_photosensitivity.split(",")[0]).doubleValue());
                        ev = NdkCamera.this.calculateEv(f, t, d);
                    }
                    ((FaceDetecter) NdkCamera.this.evLightListener).onEvLight(ev);
                    // On an IOException this delete is skipped, but the flag below is still
                    // cleared.
                    photo.delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                {
                    String str2 = NdkCamera.this.tag;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("after onGetCameraFrame w:");
                    sb2.append(w);
                    sb2.append(" h:");
                    sb2.append(h);
                    sb2.append(" tid:");
                    sb2.append(Thread.currentThread().getId());
                }
                // Cleared only after the listener has received the value, which lets the next
                // photo start.
                NdkCamera.this.photoInProgress.set(false);
            }
        });
    }

    @Override
    public void handleOpenCamera() {
        // Creates the native camera at 640x480, then reports it open to the state listener, which
        // the cast requires to be a FaceDetecter.
        cameraHandle = NDKCameraJNI.createCamera(640,480);
        StringBuilder sb = new StringBuilder();
        sb.append("handleOpenCamera -- ndkCamera:");
        sb.append(this.cameraHandle);
        ((FaceDetecter)this.stateListener).onCameraOpened();
    }

    @Override
    public void setFrameCallback() {

        if(cameraHandle==0)return ;

        // Registers this object as the native frame receiver, so frames arrive in
        // onGetCameraFrame.
        NDKCameraJNI.setCameraFrameCallback(cameraHandle,this);

    }

    @Override
    public void handleStartPreview() {
        if(cameraHandle==0)return ;
        StringBuilder sb = new StringBuilder();
        sb.append("handleStartPreview -- ndkCamera:");
        sb.append(this.cameraHandle);
        // The frame receiver is set before preview starts, so frames from the new preview reach
        // onGetCameraFrame.
        NDKCameraJNI.setCameraFrameCallback(this.cameraHandle,this);
        NDKCameraJNI.startPreview(this.cameraHandle,null);
    }

    @Override
    public void handleStopPreview() {
        if(this.cameraHandle == 0)return ;
        // The receiver is removed before preview stops, the reverse of the order in
        // handleStartPreview.
        NDKCameraJNI.setCameraFrameCallback(this.cameraHandle,null);
        NDKCameraJNI.stopPreview(this.cameraHandle,null);
    }

    @Override
    public void takePhotoToCallback() {
        if(cameraHandle==0)return ;
        if (photoInProgress.get())
            return;
        photoInProgress.set(true);
        // The raw photo bytes go straight to photoCallback, with no file or Exif step.
        NDKCameraJNI.takePhoto(this.cameraHandle, new ICameraFrameCallback() {
            @Override
            public void onGetCameraFrame(byte[] data, int w, int h) {
                String str = NdkCamera.this.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("onGetCameraFrame w:");
                sb.append(w);
                sb.append(" h:");
                sb.append(h);
                // The field is read once into a local, so clearing it between the null check and
                // the call cannot cause a null call.
                PhotoCallback callback = NdkCamera.this.photoCallback;
                if (callback != null) {
                    ((FaceDetecter)callback).onHdImage(data);
                }
                NdkCamera.this.photoInProgress.set(false);
            }
        });
    }

    @Override
    public void handleTakePhoto() {
        // Sends command code 5 instead of taking the photo directly.
        sendCommand(5);
    }

    @Override
    public void onGetCameraFrame(byte[] data, int w, int h) {
        // Holding the lock while both callbacks run keeps one frame's delivery from overlapping
        // another.
        frameLock.lock();
        StringBuilder sb = new StringBuilder();
        sb.append("onGetCameraFrame from JNI -- w:");
        sb.append(w);
        sb.append(" h:");
        sb.append(h);
        if (this.frameCallback != null) {
            // The timestamp is System.nanoTime in microseconds; for example, 5,000,000,000 ns
            // gives 5,000,000.
            FrameData frameData = new FrameData(data, System.nanoTime() / 1000);
            ((FaceDetecter)this.frameCallback).onFrame(frameData,null);
        }
        if(this.previewCallback!=null) {
            this.previewCallback.onPreviewFrame(data,null);
        }
        frameLock.unlock();
    }
}
