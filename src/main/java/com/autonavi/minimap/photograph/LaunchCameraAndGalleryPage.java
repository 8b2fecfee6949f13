/*
 * Lets the user pick a photo from the camera or the gallery and reports it as JSON to
 * resultCallback. onPageActivityResult records the source and orientation, then either opens
 * CropPhotoPage when skipCrop is set or schedules a background load. onBitmapLoaded saves the
 * bitmap as a JPEG in the temp folder and posts its size to PhotoResultHandler. The handler sends
 * either the file's bytes encoded under "imgbase64" or, when base64Key is "filepath", the file URI
 * with EXIF or map-center coordinates through notifyImageResult. These steps share state through
 * the page fields, which onPageActivityResult fills before any load is scheduled.
 */
package com.autonavi.minimap.photograph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.a.CameraLaunchHelper;
import com.amap.api.services.a.BitmapFileHelper;
import com.amap.api.services.support.MediaScanNotifier;
import com.amap.api.services.support.StreamCopyUtils;
import com.amap.api.services.support.PhotoLoadTask;
import com.amap.api.services.support.GalleryImageLoadTask;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.LaunchCameraAndGalleryPresenter;
import com.amap.api.services.support.BackgroundScheduler;
import com.amap.api.services.support.AppFolders;
import com.autonavi.annotation.PageAction;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.PageTheme;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.cynetia.solution.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ByteArrayEncoder;
import unnamed.LocationService2;

@PageAction("amap.basemap.action.photo_select_camera_gallery")
public class LaunchCameraAndGalleryPage extends MultiStyleBasePage implements PageTheme.Transparent {
    public ImageView previewImage;
    public View bottomLayout;
    public View overlayView;
    public View galleryButton;
    public TextView galleryLabel;
    public View cameraButton;
    public TextView cameraLabel;
    public View cancelItem;
    public TextView cancelLabel;
    public View cameraItem;
    public View galleryItem;
    /**
     * Output file for the system camera, whose path is read back when cameraType is "system".
     */
    public File cameraFile;
    public Uri galleryUri;
    /**
     * Path of the JPEG saved by onBitmapLoaded, which is the file that gets encoded or reported.
     */
    public String resultPath;
    /**
     * Path of the captured photo, also the EXIF source in notifyImageResult and the base of the
     * saved file name.
     */
    public String picPath;
    /**
     * 2 for camera, 0 for gallery, and 1 until a result sets it.
     */
    public int source;
    public String action;
    /**
     * Rotation reported as "angle": a number string for camera shots and empty for gallery picks.
     */
    public String orientation;
    public String extraText;
    public String extraTag;
    /**
     * Size limit handed to the load tasks and the crop page, 500 unless changed.
     */
    public int maxLength;
    public JSONObject jsonParams;
    public com.autonavi.common.Callback<JSONObject> resultCallback;
    public int cropFrameType;
    public final PhotoResultHandler handler;
    /**
     * Folder for saved JPEGs, read once when the page is constructed.
     */
    public final String tempDir;
    /**
     * Static, so it selects the result format for every instance: anything but "filepath" in any
     * case sends base64 data.
     */
    public static String base64Key;
    /**
     * When true, results go through CropPhotoPage before loading and the saved file gets a
     * time-based name.
     */
    public boolean skipCrop;
    public String sourceUrl;
    public String cameraType;
    public String tempName;
    public String cachedPath;

    public LaunchCameraAndGalleryPage() {
        this.source = 1;
        this.extraText = "";
        this.extraTag = "";
        this.maxLength = 500;
        // The handler is created on the constructing thread, so its messages are handled on that
        // thread's looper.
        this.handler = new PhotoResultHandler(this);
        this.skipCrop = false;
        this.tempDir = AppFolders.getTempDir().getAbsolutePath();
    }

    @Override
    public final IMultiStylePagePresenter createPresenter() {
        return new LaunchCameraAndGalleryPresenter(this);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        setContentView( R.layout.launch_camera_and_gallery_fragment);
    }

    /**
     * Handles both pick requests, 4096 for the camera and 4097 for the gallery; other request
     * codes, including the crop page's 4098, have no effect here.
     */
    public final void onPageActivityResult(int i, int i2, Intent intent) {
        // Any result code other than RESULT_OK is ignored, so a cancelled camera or gallery
        // leaves the page open.
        if (Activity.RESULT_OK != i2) {
            return;
        }
        if (i == 4096) {
            // Without cropping the page is finished right away, but the rest of this call still
            // records the result and schedules the load.
            if (!this.skipCrop) {
                finish();
            }
            this.source = 2;
            // For the system camera the path is taken from cameraFile and the intent is not read.
            if (TextUtils.equals("system", this.cameraType)) {
                this.picPath = this.cameraFile.getAbsolutePath();
                MediaScanNotifier.scanFile(this.picPath);
                // the system camera path reports no rotation
                this.orientation = Integer.toString(Math.round(0.0F));
                if (this.skipCrop) {
                    openCropPage();
                    return;
                } else {
                    BackgroundScheduler.schedule(new PhotoLoadTask(this, this.picPath, this.maxLength), 0L);
                    return;
                }
            }
            // Other cameras return the path and rotation in the intent, parsed here into a map.
            HashMap parseCameraResult = CameraLaunchHelper.parseCaptureResult(intent);
            this.picPath = (String) parseCameraResult.get("camera_pic_path");
            MediaScanNotifier.scanFile(this.picPath);
            // The rotation Integer becomes its decimal text, so 90 gives "90".
            this.orientation = new StringBuilder().append(((Integer) parseCameraResult.get("shooted_orientation")).intValue()).toString();
            if (this.skipCrop) {
                openCropPage();
                return;
            } else {
                BackgroundScheduler.schedule(new PhotoLoadTask(this, this.picPath, this.maxLength), 0L);
                return;
            }
        } else if (i == 4097) {
            if (!this.skipCrop) {
                finish();
            }
            this.source = 0;
            // A null intent carries no Uri, so nothing is loaded or cropped.
            if (intent != null) {
                // Gallery picks have no known rotation, so "angle" is sent empty.
                this.orientation = "";
                Uri data = intent.getData();
                this.galleryUri = data;
                if (this.skipCrop) {
                    openCropPage();
                } else {
                    BackgroundScheduler.schedule(new GalleryImageLoadTask(this, data, this.maxLength), 0L);
                }
            }
        }
    }

    @Override
    public final ScreenAdapter.Style screenStyle() {
        return ScreenAdapter.Style.full;
    }

    /**
     * Saves the loaded bitmap to tempDir and hands its size to the handler; arg1 and arg2 become
     * "w" and "h" in path mode.
     */
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (this.skipCrop) {
            // A cropped image is named by the current millisecond count, giving "temp_" followed
            // by that number.
            this.resultPath = BitmapFileHelper.saveJpeg(this.tempDir, bitmap, "temp_" + System.currentTimeMillis());
        } else {
            // Otherwise the name is derived from picPath by BitmapFileHelper.
            this.resultPath = BitmapFileHelper.saveJpeg(this.tempDir, bitmap, BitmapFileHelper.tempFileName(this.picPath));
        }
        Message obtain = new Message();
        obtain.what = 1;
        obtain.arg1 = bitmap.getWidth();
        obtain.arg2 = bitmap.getHeight();
        // Sending through the handler moves the rest of the work onto the handler's thread.
        this.handler.sendMessage(obtain);
    }

    /**
     * Passes the photo to CropPhotoPage: a path string for camera shots, a Uri for gallery picks,
     * and no photo for any other source. key_crop_file_type tells the crop page which of the two
     * it got, and the result comes back with request code 4098.
     */
    public final void openCropPage() {
        PageBundle pageBundle = new PageBundle();
        if (this.source == 2) {
            pageBundle.putObject("key_crop_photo", this.picPath);
        } else if (this.source == 0) {
            pageBundle.putObject("key_crop_photo", this.galleryUri);
        }
        pageBundle.putObject("maxLength", this.maxLength);
        pageBundle.putInt("cropFrameType", this.cropFrameType);
        pageBundle.putInt("key_crop_file_type", this.source);
        startPageForResult(CropPhotoPage.class, pageBundle, 4098);
    }

    /**
     * Caps the view at layer_max_width when split screen is supported and stretches it to the
     * parent otherwise; a null view is skipped.
     */
    public final void adjustViewWidth(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (ScreenAdapter.isSupportSplitScreen()) {
                layoutParams.width = (int) getResources().getDimension(R.dimen.layer_max_width);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    static {
        // The default format is base64 data rather than a file path.
        LaunchCameraAndGalleryPage.base64Key = "imgbase64";
    }

    /**
     * Holding the page weakly lets it be collected while messages are pending; such messages are
     * then dropped, as are any whose what is not 1.
     */
    public static final class PhotoResultHandler extends Handler {
        public final WeakReference<LaunchCameraAndGalleryPage> pageRef;

        public PhotoResultHandler(LaunchCameraAndGalleryPage launchCameraAndGalleryPage) {
            this.pageRef = new WeakReference<>(launchCameraAndGalleryPage);
        }

        @Override
        public final void handleMessage(Message message) {
            LaunchCameraAndGalleryPage launchCameraAndGalleryPage = this.pageRef.get();
            if (launchCameraAndGalleryPage != null && message.what == 1) {
                // An empty key or any value other than "filepath" selects base64 mode, and because
                // of the lower-casing "FilePath" also selects path mode.
                if (TextUtils.isEmpty(LaunchCameraAndGalleryPage.base64Key) || !LaunchCameraAndGalleryPage.base64Key.toLowerCase().equals("filepath")) {
                    Object encoded = null;
                    String path = launchCameraAndGalleryPage.resultPath;
                    if (!TextUtils.isEmpty(path)) {
                        byte[] bArr = null;
                        InputStream fileInputStream = null;
                        try {
                            fileInputStream = new FileInputStream(path);
                            // available() is used as the file length, so the JPEG is read into one
                            // array sized to it.
                            bArr = new byte[fileInputStream.available()];
                            fileInputStream.read(bArr);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        } finally {
                            StreamCopyUtils.closeQuietly(fileInputStream);
                        }
                        // If the path is empty or reading failed, encoded stays null, and
                        // JSONObject.put with a null value leaves "imgbase64" out.
                        if (bArr != null) {
                            encoded = ByteArrayEncoder.encode(bArr);
                        }
                    }
                    if (launchCameraAndGalleryPage.resultCallback != null) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("_action", launchCameraAndGalleryPage.action);
                            jSONObject.put("imgbase64", encoded);
                            jSONObject.put("source", launchCameraAndGalleryPage.source);
                            launchCameraAndGalleryPage.resultCallback.callback(jSONObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                // In path mode resultPath is the saved JPEG and picPath is the original photo
                // whose EXIF holds the location.
                LaunchCameraAndGalleryPage.notifyImageResult(launchCameraAndGalleryPage, launchCameraAndGalleryPage.resultPath, launchCameraAndGalleryPage.picPath, message.arg1, message.arg2);
            }
        }
    }

    /**
     * Builds the path-mode result: "_action", "source", "w" and "h" are sent whenever a callback
     * exists, and "filepath", "lat", "lon" and "angle" are added only when a saved path exists.
     */
    public static void notifyImageResult(LaunchCameraAndGalleryPage launchCameraAndGalleryPage, String str, String originalPath, int i, int i2) {
        if (launchCameraAndGalleryPage.resultCallback != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("_action", launchCameraAndGalleryPage.action);
                if (!TextUtils.isEmpty(str)) {
                    jSONObject.put("filepath", new StringBuilder("file://").append(str).toString());
                    MediaScanNotifier.scanFile(str);
                    try {
                        ExifInterface exifInterface = new ExifInterface(originalPath);
                        String attribute = exifInterface.getAttribute("GPSLatitude");
                        String attribute2 = exifInterface.getAttribute("GPSLatitudeRef");
                        String attribute3 = exifInterface.getAttribute("GPSLongitude");
                        String attribute4 = exifInterface.getAttribute("GPSLongitudeRef");
                        // Degree-minute-second values and their reference letters are turned into
                        // decimal degree strings, and an empty string is treated below as no
                        // coordinate.
                        String convertDmsToDegrees = BitmapFileHelper.dmsToDegrees(attribute, attribute2);
                        String convertDmsToDegrees2 = BitmapFileHelper.dmsToDegrees(attribute3, attribute4);
                        GeoPoint center = BundleServiceManager.Holder.INSTANCE.getBundleService(LocationService2.class).getCenter();
                        // The map center is used as latitude only for camera shots that have no
                        // EXIF latitude; otherwise the EXIF value is sent, or an empty string.
                        if (TextUtils.isEmpty(convertDmsToDegrees) && launchCameraAndGalleryPage.source == 2) {
                            attribute = "" + center.getLatitude();
                        } else {
                            attribute = TextUtils.isEmpty(convertDmsToDegrees) ? "" : convertDmsToDegrees;
                        }
                        // Longitude follows the same rule on its own, so one coordinate can come
                        // from EXIF and the other from the map center.
                        if (TextUtils.isEmpty(convertDmsToDegrees2) && launchCameraAndGalleryPage.source == 2) {
                            attribute2 = "" + center.getLongitude();
                        } else {
                            attribute2 = TextUtils.isEmpty(convertDmsToDegrees2) ? "" : convertDmsToDegrees2;
                        }
                        jSONObject.put("lat", attribute);
                        jSONObject.put("lon", attribute2);
                        jSONObject.put("angle", launchCameraAndGalleryPage.orientation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jSONObject.put("source", launchCameraAndGalleryPage.source);
                jSONObject.put("w", i);
                jSONObject.put("h", i2);
                launchCameraAndGalleryPage.resultCallback.callback(jSONObject);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }
}
