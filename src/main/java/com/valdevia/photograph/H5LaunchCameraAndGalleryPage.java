/*
 * Offers a transparent sheet for taking a photo or picking one from the gallery, then turns the
 * chosen image into a smaller saved copy and returns that copy's file URI as the page result. A
 * tap starts a camera capture with request code 4096 or a gallery pick with 4097, and the outcome
 * comes back through handleActivityResult. handleActivityResult resolves a file path and calls
 * uploadImage. uploadImage shows a loading dialog and runs processImage on a background executor.
 * processImage decodes, scales and saves the image and reports back through mHandler, whose
 * handleMessage closes the dialog, sets the result and finishes the page.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.autonavi.gdtaojin.camera.CameraInterface;
import com.autonavi.minimap.common.R;
import com.autonavi.utils.graphics.CameraUtil;
import com.autonavi.utils.os.ThreadExecutor;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.global.Callback;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.CameraGalleryPageDelegate;
import unnamed.CameraPermissionAlert;
import unnamed.FileUtil2;
import unnamed.ImageSaver;
import unnamed.CameraCaptureLauncher;
import unnamed.ImageUtils;
import unnamed.Logger7;
import unnamed.PageCallbacks;
import unnamed.PageView;
import unnamed.ProgressDialog;
import unnamed.ServiceLookup;
import unnamed.ValueStore;

public class H5LaunchCameraAndGalleryPage extends AbstractBasePage<CameraGalleryPageDelegate> implements PageTheme.Transparent{

    private View cameraItem, galleryItem, cancelButton;
    private View launchContainer;
    private ProgressDialog loadingDialog;

    /**
     * The handler is created with the page, so it is bound to the looper of the thread that builds
     * the page. processImage sends to it from the background thread, so closing the dialog and
     * finishing the page happen on that thread.
     */
    private final Handler mHandler = new ResultHandler(this);

    private static final String h5ImageDir;

    static {
        // Computed once when the class loads, and it ends with a separator. The scaled copies are
        // saved in this directory.
        h5ImageDir = FileUtil2.getExternalFilesDirPath() + File.separator + "h5_image" + File.separator;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setContentView(R.layout.h5_launch_camera_and_gallery_fragment);
    }

    @Override
    public CameraGalleryPageDelegate createDelegate() {
        return new CameraGalleryPageDelegate(this);
    }

    public void initView() {
        bindViews(getContentView());
    }

    private void bindViews(View view) {
        launchContainer = view.findViewById(R.id.launch_camera_container);
        cameraItem = view.findViewById(R.id.camera_item);
        galleryItem = view.findViewById(R.id.gallery_item);
        cancelButton = view.findViewById(R.id.cancel_button);

        // Tapping the area around the sheet closes the page without a result, the same as the
        // cancel button.
        NoDBClickUtil.setOnClickListener(launchContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        NoDBClickUtil.setOnClickListener(cameraItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera(H5LaunchCameraAndGalleryPage.this);
            }
        });

        NoDBClickUtil.setOnClickListener(galleryItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery pick uses request code 4097, which handleActivityResult sends to the
                // gallery path lookup.
                ImageSaver.pickImage(getActivity(), 4097);
            }
        });

        NoDBClickUtil.setOnClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 4096: camera, 4097: gallery
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including cancel, closes the page without
        // setting a result.
        if (Activity.RESULT_OK == resultCode) {
            // A RESULT_OK with any other request code matches no case in the switch, and the page
            // stays open.
            switch (requestCode) {
                case 4096:
                    // Both branches pass the same value of 3000. Only the way the URI becomes a
                    // path differs, chosen in uri2FilePath.
                    String path = uri2FilePath(data.getData(), 4096);
                    uploadImage(path, 3000);
                    break;
                case 4097:
                    String path2 = uri2FilePath(data.getData(), 4097);
                    uploadImage(path2, 3000);
                    break;
            }
        } else {
            finish();
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            return true;
        }
        return false;
    }

    /**
     * The handler is static and holds the page only weakly, so queued messages do not keep a
     * closed page alive. A message that arrives after the page has been collected is dropped.
     */
    private static class ResultHandler extends Handler {
        WeakReference<H5LaunchCameraAndGalleryPage> pageRef;
        public ResultHandler(H5LaunchCameraAndGalleryPage self){
            pageRef = new WeakReference<>(self);
        }

        @Override
        public void handleMessage(Message msg) {
            H5LaunchCameraAndGalleryPage page = pageRef.get();
            if(page == null) {
                return;
            }
            // what == 1 is sent by processImage after the scaled copy is saved, and msg.obj holds
            // the saved path. what == 2 is sent when no image could be decoded.
            if (msg.what == 2) {
                page.dismissLoading();
                page.finish();
            } else if (msg.what == 1) {
                page.dismissLoading(); // 关闭进度条
                String path = (String) msg.obj;
                ValueStore result = new ValueStore();
                // The caller receives the URI of the saved scaled copy, not the URI of the
                // original photo or gallery file.
                result.put("image_uri", Uri.fromFile(new File(path)));
                page.setResult(PageCallbacks.DialogResult.OK, result);
                page.finish();
            }
        }
    }

    /**
     * Returns null when the request code is neither 4096 nor 4097, or when the lookup throws.
     * processImage treats a null path like a failed decode and closes the page without a result.
     */
    private String uri2FilePath(Uri data, int requestCode) {
        String path = null;
        try {
            if (requestCode == 4096) {
                path = CameraInterface.getPicturePathByURI(data);
            }
            if (requestCode == 4097) {
                path = CameraUtil.getImagePath(getActivity(), data);
            }
        } catch (Exception e) {
            Logger7.logInfo("uri2FilePath", "uri2FilePath exception: " + e.getMessage());
        }
        return path;
    }

    /**
     * The dialog is shown on the calling thread first, and then the decoding and saving move to
     * the executor so that thread is not blocked.
     */
    private void uploadImage(final String imagePath, final int sampleSize) {
        showLoading("上传中...");
        ThreadExecutor.post(() -> processImage(imagePath, sampleSize, "Aragorn"));
    }

    private void processImage(final String imagePath, final int sampleSize, final String tag) {
        // The same sampleSize is passed to both the decode and the later scaling step.
        Bitmap b = imagePath == null ? null : ImageUtils.decodeSampledBitmap(imagePath, sampleSize);
        // If there is no path or decoding fails, the loading dialog is closed and the page
        // finishes without a result.
        if (b == null) {
            mHandler.sendEmptyMessage(2);
            return;
        }
        Logger7.logInfo(tag, "bmp.width = " + b.getWidth() + ", bmp.height = " + b.getHeight());

        Bitmap scaleBitmap = ImageUtils.scaleBitmap(b, sampleSize);
        // The original is recycled only when scaling produced a new bitmap. If scaleBitmap
        // returned the same object, recycling it would destroy the image that is about to be
        // saved.
        if (scaleBitmap != b) {
            ImageUtils.recycleBitmap(b);
        }
        Logger7.logInfo(tag, "scaledBmp.width = " + scaleBitmap.getWidth() + ", scaledBmp.height = " + scaleBitmap.getHeight());

        // 生成临时文件
        String tmpFile = ImageUtils.generateTempFileName(imagePath);
        // The temporary name is derived from the source path, and the file is written under
        // h5ImageDir.
        String mTmpImagePath = ImageUtils.saveBitmap(h5ImageDir, scaleBitmap, tmpFile);
        Logger7.logInfo(tag, "imagePath = " + imagePath);
        Logger7.logInfo(tag, "mTmpImagePath = " + mTmpImagePath);

        // The saved path travels in msg.obj with what set to 1, so handleMessage can build the
        // result URI from it.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = mTmpImagePath;
        mHandler.sendMessage(msg);
    }

    private void showLoading(final String msg) {
        try {
            // The dialog is built once against the current top activity and then reused.
            // dismissLoading clears the field, so the next call builds a new one.
            if (this.loadingDialog == null) {
                this.loadingDialog = new ProgressDialog(AMapAppGlobal.getTopActivity(), msg);
                // The back key and outside touches cannot cancel the dialog, so it stays until the
                // handler dismisses it.
                this.loadingDialog.setCancelable(false);
                this.loadingDialog.setCanceledOnTouchOutside(false);
                this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
            this.loadingDialog.setMessage(msg);
            // A call made while the dialog is showing only updates its message.
            if (!this.loadingDialog.isShowing()) {
                this.loadingDialog.show();
            }
        } catch (Exception e) {
            // If the dialog cannot be created or shown, the failure is logged and uploadImage
            // still starts the background work.
            Logger7.logException(e);
        }
    }

    private void dismissLoading() {
        if (this.loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Picks one of three paths for the camera permission. If the permission is granted, the camera
     * opens. If the user has denied it, an explanation alert is shown. Otherwise the permission is
     * requested, and onPermissionResult continues from there.
     */
    public void launchCamera(final PageView page) {
        if (page == null) {
            return;
        }
        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(Manifest.permission.CAMERA)) {
            openCamera();
        } else if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isPermissionDeniedByUser(Manifest.permission.CAMERA)) {
            CameraPermissionAlert.showCameraPermissionAlert(page);
        } else {
            ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermission(Manifest.permission.CAMERA, this::onPermissionResult);
        }
    }

    private void onPermissionResult(PermissionResult permissionResult) {
        // If any requested permission is refused, nothing more happens and the sheet stays open.
        if (permissionResult.isAllAccept()) {
            this.openCamera();
        }
    }

    /**
     * Starts a capture with request code 4096, whose outcome comes back through
     * handleActivityResult. If no camera activity can be found, a long toast is shown and the
     * sheet stays open.
     */
    private void openCamera() {
        try {
            CameraCaptureLauncher.launchCapture(FileUtil2.getPictureTempPath() + File.separator + "h5_image", false, getActivity(), 4096, new Callback<Object>() {
                @Override
                public void callback(Object value) {

                }

                @Override
                public void error(Throwable error, boolean isCancel) {

                }
            }, false, false);
        } catch (ActivityNotFoundException e) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast("您设备上的照相机功能异常，请确认。");
        }
    }
}
