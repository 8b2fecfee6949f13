package com.autonavi.minimap.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.a.BitmapFileHelper;
import com.amap.api.services.support.BitmapLoadTask;
import com.amap.api.services.support.BackgroundScheduler;
import com.amap.api.services.support.AppFolders;
import com.autonavi.common.Callback;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.map.fragmentcontainer.page.PageTheme;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageUtils;

/**
 * Picks one image from the gallery and hands it to the caller's callback, scaled to maxLength,
 * as a file path or as base64 (returnType), like the camera-only page does for a shot.
 */
public class LaunchOnlyGalleryPage extends MultiStyleBasePage<MultiStyleBasePresenter<LaunchOnlyGalleryPage>> implements PageTheme.Transparent {
    /**
     * The gallery's answer comes back under this request code.
     */
    public static final int REQUEST_GALLERY = 4097;

    public String action;
    public Callback callback;
    /**
     * "filepath" hands back the file; anything else the image as base64.
     */
    public String returnType = "imgbase64";
    public int maxLength = 500;
    public Uri imageUri;
    /**
     * The picked image's own file, where one resolves.
     */
    public String imagePath;

    @Override
    public MultiStyleBasePresenter<LaunchOnlyGalleryPage> createPresenter() {
        return new MultiStyleBasePresenter<LaunchOnlyGalleryPage>(this) {
            @Override
            public void onPageCreated() {
                LaunchOnlyGalleryPage page = LaunchOnlyGalleryPage.this;
                PageBundle arguments = page.getArguments();
                if (arguments != null) {
                    page.action = arguments.getString("_action");
                    page.callback = (Callback) arguments.getObject("callback");
                    page.returnType = arguments.getString("returnType", page.returnType);
                    String maxLength = arguments.getString("maxLength");
                    if (!TextUtils.isEmpty(maxLength)) {
                        page.maxLength = Math.max(10, Math.min(2000, Integer.parseInt(maxLength)));
                    }
                }
                page.openGallery();
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                LaunchOnlyGalleryPage.this.onPageActivityResult(requestCode, resultCode, data);
            }
        };
    }

    public final void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * The page closes on any answer; a picked image is loaded off the main thread.
     */
    public final void onPageActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        finish();
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        imageUri = data.getData();
        BackgroundScheduler.schedule(new BitmapLoadTask(this, imageUri, maxLength), 0L);
    }

    /**
     * The loaded and scaled image: written to the temporary folder and handed on from there.
     */
    public static void showBitmap(LaunchOnlyGalleryPage page, Bitmap bitmap) {
        String name = BitmapFileHelper.tempFileName(page.imagePath);
        if (TextUtils.isEmpty(name)) {
            name = "temp_" + System.currentTimeMillis();
        }
        String path = BitmapFileHelper.saveJpeg(AppFolders.getTempDir().getAbsolutePath(), bitmap, name);
        if (!TextUtils.isEmpty(path)) {
            new Handler(Looper.getMainLooper()).post(() -> page.deliverImage(path, bitmap.getWidth(), bitmap.getHeight()));
        }
    }

    /**
     * An image of the picked Uri that was decoded elsewhere: handed on the same way.
     */
    public static void onBitmapReady(LaunchOnlyGalleryPage page, Bitmap bitmap) {
        if (bitmap != null) {
            showBitmap(page, bitmap);
        }
    }

    private void deliverImage(String path, int width, int height) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("_action", action);
            if ("filepath".equalsIgnoreCase(returnType)) {
                result.put("filepath", "file://" + path);
                result.put("w", width);
                result.put("h", height);
            } else {
                result.put("imgbase64", ImageUtils.readFileToBase64(path, 0L, 0L));
            }
            // 0 is a gallery pick, as the camera-and-gallery page reports it.
            result.put("source", 0);
            callback.callback(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
