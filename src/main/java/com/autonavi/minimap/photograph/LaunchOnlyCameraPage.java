package com.autonavi.minimap.photograph;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.amap.api.services.a.CameraLaunchHelper;
import com.amap.api.services.a.BitmapFileHelper;
import com.amap.api.services.support.CameraPagePresenter;
import com.amap.api.services.support.AppFolders;
import com.autonavi.common.Callback;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.PageTheme;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageUtils;

/**
 * Takes one photo, with the system camera ("system") or the app's own, crops it if asked, and
 * hands it to the caller's callback as a file path or as base64 (returnType). Its presenter reads
 * the options from the page arguments and asks for the camera permission.
 */
public class LaunchOnlyCameraPage extends MultiStyleBasePage<CameraPagePresenter> implements PageTheme.Transparent {
    /**
     * "filepath" hands back the file; anything else the image as base64.
     */
    public static String returnType = "imgbase64";
    public JSONObject exampleJson;
    public String action;
    public Callback callback;
    public String businessName = "photos";
    public boolean isCrop;
    public int cropFrameType;
    public String cameraType = "gxd";
    public boolean saveSystemAlbum;
    /**
     * True from creation until the first stop, so that a later start without cropping closes the
     * page.
     */
    public boolean justCreated;
    public int maxLength = 500;
    /**
     * The system camera writes into photoFile, in the shared photo folder unless useDefaultDir.
     */
    public boolean useDefaultDir;
    public File photoFile;
    /**
     * Passed on to the app's camera as its picture tag.
     */
    public JSONObject cameraParams;

    @Override
    public CameraPagePresenter createPresenter() {
        return new CameraPagePresenter(this);
    }

    /**
     * 4096 is the camera's answer: a cancelled shot changes nothing.
     */
    public final void onPageActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 4096 || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path;
        if (TextUtils.equals("system", cameraType)) {
            path = photoFile == null ? null : photoFile.getAbsolutePath();
        } else {
            path = data == null ? null : (String) CameraLaunchHelper.parseCaptureResult(data).get("camera_pic_path");
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (saveSystemAlbum) {
            try {
                MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, new File(path).getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isCrop) {
            PageBundle pageBundle = new PageBundle();
            pageBundle.putObject("key_crop_photo", path);
            pageBundle.putObject("maxLength", maxLength);
            pageBundle.putInt("cropFrameType", cropFrameType);
            pageBundle.putInt("key_crop_file_type", 2);
            startPageForResult(CropPhotoPage.class, pageBundle, 4098);
        } else {
            deliverPhoto(path);
        }
    }

    /**
     * The crop page's bitmap is written to the temporary folder and handed on from there.
     */
    public final void handleCroppedPhoto(Bitmap bitmap) {
        String path = BitmapFileHelper.saveJpeg(AppFolders.getTempDir().getAbsolutePath(), bitmap, "temp_" + System.currentTimeMillis());
        if (!TextUtils.isEmpty(path)) {
            deliverPhoto(path);
        }
    }

    private void deliverPhoto(String path) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("_action", action);
            if (!TextUtils.isEmpty(returnType) && returnType.toLowerCase().equals("filepath")) {
                BitmapFactory.Options options = ImageUtils.decodeBounds(path);
                result.put("filepath", "file://" + path);
                result.put("w", options.outWidth);
                result.put("h", options.outHeight);
            } else {
                result.put("imgbase64", ImageUtils.readFileToBase64(path, 0L, 0L));
            }
            // 2 is a camera shot, as the camera-and-gallery page reports it.
            result.put("source", 2);
            callback.callback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
