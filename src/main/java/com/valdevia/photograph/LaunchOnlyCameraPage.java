/*
 * Launches the camera from a transparent page once camera permission is settled. openCamera reads
 * the arguments first. checkCameraPermission then takes the photo at once, shows an alert when the
 * user has already denied the permission, or requests it with permissionDesc and routes the answer
 * to onPermissionResult. takePhoto builds a backup directory from the temp picture path and
 * businessName, then hands launchParams to CameraCaptureLauncher or falls back to launchCamera
 * with showAlbumAccess. initArguments sets autoFinish to true, and finishIfNotPending closes the
 * page only while it is false.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.global.Callback;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;

import org.json.JSONObject;

import unnamed.CameraPermissionAlert;
import unnamed.CameraPresenter;
import unnamed.FileUtil2;
import unnamed.CameraCaptureLauncher;
import unnamed.PageView;
import unnamed.ServiceLookup;

/**
 * Page with a transparent theme that only launches the camera. The argument "example" chooses
 * between the CameraCaptureLauncher route and launchCamera.
 */
public class LaunchOnlyCameraPage extends LaunchBasePage<CameraPresenter> implements PageTheme.Transparent {

    /**
     * Set to true by initArguments and back to false by clearPending; while it is true,
     * finishIfNotPending leaves the page open.
     */
    public boolean autoFinish = false;

    /**
     * 启动时传递过来的参数
     */
    public JSONObject launchParams;

    /**
     * 是否展示相册访问框
     */
    public boolean showAlbumAccess = false;

    /**
     * 权限描述
     */
    public String permissionDesc = "";


    /**
     * 当页面没有动作时，直接finish
     */
    public void finishIfNotPending() {
        // Finishes only after clearPending has run or before initArguments has set the flag.
        if (!autoFinish) {
            finish();
        }
    }

    public void clearPending() {
        autoFinish = false;
    }

    public void openCamera() {
        // Arguments must be read first, because checkCameraPermission uses permissionDesc and
        // takePhoto uses launchParams and showAlbumAccess.
        initArguments();
        checkCameraPermission(this);
    }

    /**
     * A rejected request clears the pending state and finishes the page.
     */
    private void onPermissionResult(PermissionResult result) {
        if (result.isAllAccept()) {
            // 授权通过，则拍照
            takePhoto();
        } else {
            // Clearing the flag first is what lets the next call actually finish the page.
            clearPending();
            finishIfNotPending();
        }
    }

    public final void takePhoto(){
        // An ActivityNotFoundException from either route ends in a long toast instead of
        // propagating.
        try {
            // For example, a temp path "/tmp/pic" and businessName "scan" give "/tmp/pic/scan" on
            // Android, where the separator is "/".
            String imageBackupDir = FileUtil2.getPictureTempPath() + File.separator + businessName;
            // When launch parameters are present they go to CameraCaptureLauncher as a JSON string with
            // request code 4096. Its callbacks are empty, so that call reports nothing back to
            // this page.
            if (launchParams != null) {
                CameraCaptureLauncher.startCamera(imageBackupDir, getActivity(), 4096,
                        new Callback<Object>() {
                            @Override
                            public void callback(Object result) {
                            }

                            @Override
                            public void error(Throwable error, boolean isLocalError) {
                            }
                        }, launchParams.toString());
            } else {
                launchCamera(imageBackupDir, showAlbumAccess);
            }
        } catch (ActivityNotFoundException notFoundException) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast("您设备上的照相机功能异常，请确认。");
        }
    }

    @Override
    public void initArguments() {
        super.initArguments();
        // The video page uses the same source value and the gallery page uses 0.
        source = 2;
        // A null value here leaves launchParams null, which sends takePhoto to launchCamera.
        launchParams = (JSONObject) arguments.getValue("example");
        autoFinish = true;
        showAlbumAccess = arguments.getBoolean("isShowAlbumAccess");
        permissionDesc = arguments.getString("permissionDesc");
    }

    @Override
    public boolean shouldWriteExif() {
        return false;
    }

    @Override
    public void setupLayout(Context context) {
        super.setupLayout(context);
        setLayoutRes(R.layout.launch_only_camera_fragment);
    }

    @Override
    public CameraPresenter createPresenter() {
        return new CameraPresenter(this);
    }

    /**
     * 检查相机权限
     */
    public void checkCameraPermission(PageView view) {
        // With a null view nothing is launched and the page stays open.
        if (view == null) {
            return;
        }

        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission(Manifest.permission.CAMERA)) {
            // 已经同意过了，则拍照
            takePhoto();
        } else {
            // 判断用户是否拒绝权限
            if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isPermissionDeniedByUser(Manifest.permission.CAMERA)) {
                // No request is made on this path, and the page is not finished here.
                CameraPermissionAlert.showCameraPermissionAlert(view);
            } else {
                // 请求用户授权
                ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class))
                        .requestPermission(Manifest.permission.CAMERA,permissionDesc, result -> onPermissionResult(result));

            }
        }
    }


}
