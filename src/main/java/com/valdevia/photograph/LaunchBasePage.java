/*
 * Base page that lets a caller take or pick an image or video and reports the outcome as a
 * JSONObject through the callback passed in its arguments. initArguments must run first, because
 * it fills the fields that every later step reads: action, callback, output folder, return type,
 * size limit and picker options. Results arrive in onActivityResult, which sets source and routes
 * by request code to camera, gallery or selected-path handling. Image decoding and video
 * inspection run on ThreadExecutor and hand back through PageHandler messages: 1 for a saved
 * image, 2 for video data and 3 for a video failure. returnType is static, so every instance
 * shares the value last read.
 */
package com.valdevia.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;

import com.autonavi.utils.os.ThreadExecutor;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageSaver;
import unnamed.ServiceLookup;
import unnamed.ViewBase;
import unnamed.CameraCaptureLauncher;
import unnamed.FileUtil2;
import unnamed.ValueStore;
import unnamed.AlcLogger;
import unnamed.ImageUtils;
import unnamed.VideoFileUtils;
import unnamed.PickerBuilder;
import unnamed.Logger7;
import unnamed.LowerCaseMd5Utils;

public abstract class LaunchBasePage<T extends ViewBase> extends AbstractBasePage<T> implements PageTheme.Transparent {
    /**
     * Overwritten by each initArguments call, possibly with null; only "filepath" in any letter
     * case makes results carry a file path, and every other value sends base64.
     */
    public static String returnType = "imgbase64";
    /**
     * Uses the looper of the thread that constructs the page, and is the hand-off point from
     * worker threads back to that thread.
     */
    public final Handler handler = new PageHandler(this);
    public ValueStore arguments;
    public String action;
    public com.valdevia.global.Callback<JSONObject> callback;
    /**
     * Passed as compressLength to decoding; initArguments keeps it within 10 to 5000 when the
     * argument is given.
     */
    public int maxLength = 500;
    public String businessName = "";
    /**
     * Reported as "source": 1 until a result arrives, 0 for gallery, 2 for camera or selected
     * paths.
     */
    public int source = 1;
    public int selectType = 0;
    /**
     * When 1, images skip decoding and the picked file is sent as it is; any other value goes
     * through scheduleDecode.
     */
    public int needCompress;
    /**
     * Temporary picture folder with a trailing separator; initArguments appends businessName as a
     * subfolder.
     */
    public String saveDir;
    /**
     * Gates sendStatusCallback only; success results are sent regardless.
     */
    public boolean needErrorCallback = false;
    public boolean frontCamera = false;
    public boolean needFocus = true;
    /**
     * Written by decodeImage on a worker thread before message 1 is sent, then read by PageHandler
     * when it handles that message.
     */
    public String imagePath;
    /**
     * Set from the camera result and reported as "angle" when EXIF data is added.
     */
    public int shotOrientation;

    public LaunchBasePage() {
        this.saveDir = FileUtil2.getPictureTempPath() + File.separator;
    }

    /**
     * With no arguments the page finishes and the fields keep their defaults, so callback stays
     * null and every send method returns early.
     */
    public void initArguments() {
        this.arguments = getArguments();
        if (this.arguments == null) {
            this.finish();
            return;
        }

        this.action = this.arguments.getString("_action");
        this.callback = (com.valdevia.global.Callback<JSONObject>) this.arguments.getValue("callback");
        this.businessName = this.arguments.getString("businessName");
        // Example: businessName "shop" turns ".../tmp/" into ".../tmp/shop/"; an empty name leaves
        // the folder unchanged.
        this.saveDir = this.saveDir + (TextUtils.isEmpty(this.businessName) ? "" : this.businessName + File.separator);
        returnType = this.arguments.getString("returnType");
        this.needCompress = this.arguments.getIntOr("needCompress", 0);

        // A non-numeric value throws NumberFormatException from parseInt.
        String maxLengthStr = this.arguments.getString("maxLength");
        if (!TextUtils.isEmpty(maxLengthStr)) {
            int temp = Integer.parseInt(maxLengthStr);
            // Clamp example: "3" gives 10, "8000" gives 5000, "800" stays 800.
            if (temp <= 10) {
                this.maxLength = 10;
            } else if (temp >= 5000) {
                this.maxLength = 5000;
            } else {
                this.maxLength = temp;
            }
        }

        //选取的文件类型0-图片，1-视频，2-图片和视频
        String strSelectType = this.arguments.getString("selectType");
        // Missing selectType means images only; createPickIntent maps 0, 1 and 2 to MIME types.
        this.selectType = TextUtils.isEmpty(strSelectType) ? 0 : Integer.parseInt(strSelectType);
        this.needErrorCallback = this.arguments.getBoolean("needErrorCallBack");
        boolean isPreview = this.arguments.getBoolean("isPreview");
        this.frontCamera = this.arguments.getBoolean("frontCamera");
        this.needFocus = this.arguments.getBooleanOr("needFocus", true);
    }

    /**
     * Decides whether sendImageResult adds GPS latitude, longitude and shot angle to the result.
     */
    public abstract boolean shouldWriteExif();

    /**
     * Uses request code 4096; the callback given here has empty bodies, so the photo is handled
     * only when onActivityResult receives it.
     */
    public void launchCamera(String dir, boolean showAlbumAccess) {
        CameraCaptureLauncher.startCamera(dir, showAlbumAccess, this.getActivity(), 4096,
                new com.valdevia.global.Callback<Object>() {
                    @Override
                    public void callback(Object o) {}

                    @Override
                    public void error(Throwable throwable, boolean b) {}
                },
                this.frontCamera,
                this.needFocus);
    }

    public void launchGallery() {
        try {
            // Request code 4097 routes the picker result to handleGalleryResult.
            startIntentForResult(createPickIntent(), 4097);
        } catch (ActivityNotFoundException e) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast("您设备上的相册功能异常，请确认。");
        }
    }

    public final void sendImageResult(String filepath, int width, int height) {
        if (callback == null) {
            return;
        }

        JSONObject responseObject = new JSONObject();

        try {
            responseObject.put("_action", action);
            responseObject.put("filepath", "file://" + filepath);
            responseObject.put("source", source);
            responseObject.put("status", 1); // 正常
            responseObject.put("filetype", 0); // 图片
            if (shouldWriteExif()) {
                putExifLocation(responseObject, filepath);
            }
            responseObject.put("w", width);
            responseObject.put("h", height);
            callback.callback(responseObject);
        } catch (JSONException e) {
            Logger7.error(e);
        }
    }

    /**
     * Latitude and longitude are the raw EXIF attribute strings; any exception, such as an
     * unreadable file, is logged and the result is still delivered.
     */
    public final void putExifLocation(JSONObject responseObject, String picPath) {
        try {
            ExifInterface picExif = new ExifInterface(picPath);
            String latitudeValue = picExif
                    .getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String longitudeValue = picExif
                    .getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            responseObject.put("lat", latitudeValue);
            responseObject.put("lon", longitudeValue);
            responseObject.put("angle", shotOrientation);
        } catch (Exception e) {
            Logger7.error(e);
        }
    }

    /**
     * Same envelope as sendImageResult, but the image travels inline as imgbase64 with no size or
     * EXIF fields.
     */
    public final void sendBase64Result(String base64Data) {
        if (callback == null) {
            return;
        }
        JSONObject responseObject = new JSONObject();
        try {
            responseObject.put("_action", action);
            responseObject.put("imgbase64", base64Data);
            responseObject.put("source", source);
            responseObject.put("status", 1); // 正常
            responseObject.put("filetype", 0); // 图片
            callback.callback(responseObject);
        } catch (JSONException e) {
            Logger7.error(e);
        }

    }

    /**
     * Type is 0 for an image, 1 for a video and -1 when neither applies; status -1 means cancelled
     * and 0 means failed.
     */
    public void sendStatusCallback(int type, int status) {
        if (callback == null || !needErrorCallback) {
            return;
        }

        JSONObject responseObject = new JSONObject();
        try {
            responseObject.put("_action", action);
            responseObject.put("status", status);
            responseObject.put("source", source);
            // 0：图片 1：视频
            responseObject.put("filetype", type);
            callback.callback(responseObject);
        } catch (JSONException e) {
            Logger7.error(e);
        }
    }

    /**
     * Checks run in order: cancel finishes with status -1, a null intent finishes with status 0,
     * and only RESULT_OK reaches the switch. An unknown request code neither finishes the page nor
     * sends a callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 取消就直接返回
        if (resultCode == Activity.RESULT_CANCELED) {
            this.finish();
            sendStatusCallback(-1, -1);
            return;
        }

        if (intent == null) {
            this.finish();
            sendStatusCallback(-1, 0);
            return;
        }

        // Any other non-cancel code returns without finishing and
        // without a callback.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case 4096:
                this.finish();
                // source is set before handling so every result built afterwards reports where the
                // file came from.
                source = 2;
                handleCameraResult(intent);
                break;
            case 4097:
                source = 0;
                this.finish();
                handleGalleryResult(intent);
                break;
            case 4098:
                this.finish();
                source = 2;
                handleSelectedPaths(intent);
                break;
        }
    }

    public final void handleCameraResult(Intent data) {
        // A null map, meaning no usable camera data, is reported as an image failure.
        Map<String, Object> dataMap = CameraCaptureLauncher.parseCameraResult(data);
        if (dataMap != null) {
            String picPath = (String) dataMap.get("camera_pic_path");
            this.shotOrientation = (int) dataMap.get("shooted_orientation");
            if (needCompress == 1) {
                processImagePath(picPath);
            } else {
                scheduleDecode(picPath, maxLength);
            }
        } else {
            sendStatusCallback(0, 0);
        }
    }

    /**
     * Sends the file untouched: filepath mode reads only the bounds for width and height, and
     * otherwise the whole file is encoded as base64.
     */
    public final void processImagePath(String imagePath) {
        if (!TextUtils.isEmpty(returnType) && returnType.toLowerCase().equals("filepath")) {
            BitmapFactory.Options options = ImageUtils.decodeBounds(imagePath);
            sendImageResult(imagePath, options.outWidth, options.outHeight);
        } else {
            String base64Data = ImageUtils.readFileToBase64(imagePath, 0L, 0L);
            sendBase64Result(base64Data);
        }
    }

    public final void handleGalleryResult(final Intent data) {
        try {
            Uri uri = data.getData();
            // The Uri is copied into a local file before anything reads it; the callback may run
            // later, after the page has already finished.
            ImageSaver.copyUriToFileAsync(AMapAppGlobal.getApplication(), uri, (File file) -> {
                if (file == null) {
                    reportAddPhotoFail("file is null");
                    return;
                }
                String picPath = file.getAbsolutePath();
                // A file with a video extension goes down the video path, even from the gallery.
                if (this.isVideoFile(picPath)) {
                    this.handlePickedFile(picPath);
                } else {
                    if (this.needCompress == 1) {
                        this.processImagePath(picPath);
                    } else {
                        this.scheduleDecode(picPath, this.maxLength);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown before the copy starts; failures inside the copy arrive as
            // a null file instead.
            reportAddPhotoFail(e.getMessage());
        }
    }

    /**
     * Logs the failure reason under "addPhoto" and then sends an image-type failure with type -1
     * and status 0.
     */
    public final void reportAddPhotoFail(String message) {
        Map<String, String> logMap = new ArrayMap<>();
        logMap.put("action", "addPhotoFail");
        logMap.put("reason", message);
        AlcLogger.reportLogMap("native", "addPhoto", logMap);
        sendStatusCallback(-1, 0);
    }

    public final boolean isVideoFile(String filePath) {
        filePath = filePath.toLowerCase();
        // Matches by suffix only: ".mp4" includes the dot, while any name ending in "avi" or "mov"
        // also counts.
        return filePath.endsWith(".mp4") || filePath.endsWith("avi") || filePath.endsWith("mov");
    }

    public final void handleSelectedPaths(Intent data) {
        try {
            // Only the first selected path is used; a null or empty list sends no callback at all.
            List<String> paths = PickerBuilder.obtainPathResult(data);
            if (paths != null && !paths.isEmpty()) {
                String imagePath = paths.get(0);
                handlePickedFile(imagePath);
            }
        } catch (Exception e) {
            sendStatusCallback(1, 0);
        }
    }

    public final void handlePickedFile(String imagePath) {
        File file = new File(imagePath);
        // A missing or zero-length file becomes message 3, a video failure, without touching the
        // worker thread.
        if (file.exists() && file.length() > 0) {
            ThreadExecutor.post(() -> this.processVideoFile(imagePath, file));
        } else {
            this.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Runs on a ThreadExecutor thread and reports only through handler messages, so the callback
     * runs on the handler's thread.
     */
    private void processVideoFile(String imagePath, File file) {
        try {
            String thumbPath = VideoFileUtils.saveThumbnail(imagePath, null, null);
            if (TextUtils.isEmpty(thumbPath)) {
                this.handler.sendEmptyMessage(3);
                return;
            }
            double videoTime = (double) VideoFileUtils.getVideoDuration(this.getActivity(), imagePath);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("md5", LowerCaseMd5Utils.md5OfFile(file));
            data.putString("videoPath", imagePath);
            data.putString("imagePath", thumbPath);
            data.putLong("fileSize", file.length());
            // Duration is read in milliseconds and floored to whole seconds, e.g. 65400 ms gives
            // 65.
            data.putInt("duration", (int) Math.floor(videoTime / 1000.0D));
            msg.setData(data);
            msg.what = 2;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            this.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Handles message 2; any exception while reading the bundle or building the JSON becomes a
     * video failure.
     */
    public final void onVideoResult(Bundle videoData) {
        if (videoData == null) {
            this.sendStatusCallback(1, 0);
        } else {
            try {
                String md5 = videoData.getString("md5");
                String videoPath = videoData.getString("videoPath");
                String thumbPath = videoData.getString("imagePath");
                Long fileSize = videoData.getLong("fileSize");
                int duration = videoData.getInt("duration");
                JSONObject responseObject = new JSONObject();
                responseObject.put("_action", this.action);
                responseObject.put("status", 1);
                responseObject.put("source", this.source);
                responseObject.put("filetype", 1);
                responseObject.put("filemd5", md5);
                responseObject.put("filepath", "file://" + videoPath);
                responseObject.put("thumbpath", "file://" + thumbPath);
                responseObject.put("filesize", fileSize);
                responseObject.put("duration", duration);
                callback.callback(responseObject);
            } catch (Exception e) {
                this.sendStatusCallback(1, 0);
            }

        }
    }

    /**
     * If decoding gives null, an image failure is posted through sendStatusCallback. The original
     * bitmap is recycled only when scaling produced a new one.
     */
    private void decodeImage(String picPath, int compressLength) {
        // Runs on a ThreadExecutor thread; compressLength is the clamped maxLength.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(picPath, compressLength);
        if (bitmap == null) {
            // Posted to the handler so the failure callback runs on the same thread as the success
            // path.
            handler.post(() -> sendStatusCallback(0, 0));
            return;
        }
        Bitmap scaled = ImageUtils.scaleBitmap(bitmap, compressLength);
        if (scaled != bitmap) {
            ImageUtils.recycleBitmap(bitmap);
        }

        // imagePath must be stored before message 1 is sent, because the handler reads it from the
        // field rather than from the message.
        imagePath = ImageUtils.saveBitmap(saveDir, scaled, ImageUtils.generateTempFileName(picPath));

        Message message = new Message();
        message.what = 1;
        // arg1 and arg2 carry the scaled bitmap's width and height, which sendImageResult reports
        // as w and h.
        message.arg1 = scaled.getWidth();
        message.arg2 = scaled.getHeight();
        handler.sendMessage(message);
    }

    public final void scheduleDecode(String picPath, int compressLength) {
        ThreadExecutor.post(() -> this.decodeImage(picPath, compressLength));
    }

    /**
     * selectType 0 picks images, 1 videos, 2 both; any other value leaves the intent with no type.
     */
    public final Intent createPickIntent() {
        Intent pickIntent = new Intent("android.intent.action.PICK");
        if (selectType == 0) {
            pickIntent.setType("image/*");
        } else if (selectType == 1) {
            pickIntent.setType("video/*");
        } else if (selectType == 2) {
            pickIntent.setType("image/*, video/*");
            // On this one brand, mixed selection switches to GET_CONTENT with OPENABLE and lists
            // both MIME types in the extra.
            if ("oppo".equalsIgnoreCase(Build.BRAND)) {
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                pickIntent.addCategory("android.intent.category.OPENABLE");
                pickIntent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/*", "video/*"});
            }
        }
        return pickIntent;
    }

    public boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        // Only the first back press counts, since repeats are ignored; it reports status 0, not
        // the -1 used for a cancelled activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            this.sendStatusCallback(-1, 0);
            return true;
        }
        return false;
    }

    /**
     * Holds the page weakly, so the page can be collected while work is pending; once it is gone,
     * incoming messages are dropped.
     */
    public static class PageHandler extends Handler {
        public WeakReference<LaunchBasePage> pageRef;

        public PageHandler(LaunchBasePage inner) {
            this.pageRef = new WeakReference<>(inner);
        }

        @Override
        public void handleMessage(Message msg) {
            LaunchBasePage inner = this.pageRef.get();
            if (inner == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // Mirrors processImagePath but reads the decoded file saved in imagePath.
                    if (!TextUtils.isEmpty(returnType) && returnType.toLowerCase().equals("filepath")) {
                        inner.sendImageResult(inner.imagePath, msg.arg1, msg.arg2);
                    } else {
                        String base64Data = ImageUtils.readFileToBase64(inner.imagePath, 0L, 0L);
                        inner.sendBase64Result(base64Data);
                    }
                    return;
                case 2:
                    inner.onVideoResult(msg.getData());
                    return;
                case 3:
                    inner.sendStatusCallback(1, 0);
                    return;
                default:
            }
        }
    }
}
