/*
 * Runs a camera-only capture page through its lifecycle. On creation it copies the launch
 * arguments into the page's fields and clamps maxLength into 10..2000. It then either requests the
 * camera permission, when GNSS locating is reported on, or opens a dialog that links to location
 * settings. onPageCreated sets the page's justCreated flag and onStop clears it, so onStart closes
 * a page that returns after a stop unless cropping is on. A result with request code 4098 hands
 * the cropped bitmap back to the page. An orientation helper starts and stops with the page.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.amap.AppInterfaces;
import com.amap.api.services.a.LocationSettingsClickListener;
import com.amap.bundle.blutils.PermissionUtil;
import com.autonavi.common.Callback;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.map.fragmentcontainer.page.dialog.NodeAlertDialogPage;
import com.autonavi.minimap.photograph.LaunchOnlyCameraPage;
import com.autonavi.minimap.photograph.PhotoPermissionCallback;
import com.cynetia.solution.R;

import org.json.JSONObject;

public final class CameraPagePresenter extends MultiStyleBasePresenter<LaunchOnlyCameraPage> {
    /**
     * Built from the page's context in the constructor, started in onStart and stopped in onStop.
     */
    public final CameraOrientationHelper cameraHelper;

    public CameraPagePresenter(LaunchOnlyCameraPage launchOnlyCameraPage) {
        super(launchOnlyCameraPage);
        this.cameraHelper = new CameraOrientationHelper(launchOnlyCameraPage.getContext());
    }

    /**
     * The page is finished before the result is inspected, so any returning result closes it,
     * including a cancelled one. Only request code 4098 with OK and a non-null "key_crop_photo"
     * object reaches handleCroppedPhoto, and that object is cast to Bitmap.
     */
    @Override
    public void onResult(int i, Page.ResultType resultType, PageBundle pageBundle) {
        LaunchOnlyCameraPage launchOnlyCameraPage = (LaunchOnlyCameraPage) this.mPage;
        launchOnlyCameraPage.finish();
        if (i == 4098 && resultType == Page.ResultType.OK) {
            Object object = pageBundle.getObject("key_crop_photo");
            if (object != null) {
                launchOnlyCameraPage.handleCroppedPhoto((Bitmap) object);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        ((LaunchOnlyCameraPage) this.mPage).onPageActivityResult(i, i2, intent);
    }

    /**
     * Launch options are read only when arguments exist; with null arguments the page keeps its
     * field defaults and justCreated is not set here. returnType goes into a static field, so
     * every instance of the page shares it.
     */
    @Override
    public void onPageCreated() {
        LaunchOnlyCameraPage launchOnlyCameraPage = (LaunchOnlyCameraPage) this.mPage;
        PageBundle arguments = launchOnlyCameraPage.getArguments();
        if (arguments != null) {
            launchOnlyCameraPage.exampleJson = (JSONObject) arguments.getObject("example");
            launchOnlyCameraPage.action = arguments.getString("_action");
            launchOnlyCameraPage.callback = (Callback) arguments.getObject("callback");
            launchOnlyCameraPage.businessName = arguments.getString("businessName", "photos");
            arguments.getString("titleText");
            LaunchOnlyCameraPage.returnType = arguments.getString("returnType");
            launchOnlyCameraPage.isCrop = arguments.getBoolean("isCrop");
            launchOnlyCameraPage.cropFrameType = arguments.getInt("cropFrameType", 0);
            launchOnlyCameraPage.cameraType = arguments.getString("cameraType", "gxd");
            launchOnlyCameraPage.saveSystemAlbum = arguments.getBoolean("saveSystemAlbum", false);
            // Lets the first onStart after creation pass without finishing the page.
            launchOnlyCameraPage.justCreated = true;
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, and an empty
            // or missing value leaves maxLength as it was. Example: "5" becomes 10, "500" stays
            // 500 and "5000" becomes 2000.
            String string3 = arguments.getString("maxLength");
            if (!TextUtils.isEmpty(string3)) {
                int i = Integer.parseInt(string3);
                if (i <= 10) {
                    launchOnlyCameraPage.maxLength = 10;
                } else if (i >= 2000) {
                    launchOnlyCameraPage.maxLength = 2000;
                } else {
                    launchOnlyCameraPage.maxLength = i;
                }
            }
        }
        // The camera permission check happens only on this branch; when GNSS is off, only the
        // settings alert is shown.
        if (AppInterfaces.getLocationService().isGnssLocating()) {
            PhotoPermissionCallback permissionCallback = new PhotoPermissionCallback(launchOnlyCameraPage);
            PermissionUtil.checkSelfPermission(launchOnlyCameraPage.getActivity(), new String[]{"android.permission.CAMERA"}, permissionCallback);
        } else if (!AppInterfaces.getLocationService().isGnssLocating()) {
            Activity activity = launchOnlyCameraPage.getActivity();
            launchOnlyCameraPage.startAlertDialogPage(new NodeAlertDialogPage.Builder(activity).setTitle(R.string.real_scene_gps_tip)
                    .setPositiveButton(R.string.audio_guide_set_gps, new LocationSettingsClickListener(activity)));
        }
    }

    /**
     * After onStop has cleared justCreated, a non-crop page closes itself on its next start. The
     * helper is started either way.
     */
    @Override
    public void onStart() {
        LaunchOnlyCameraPage launchOnlyCameraPage = (LaunchOnlyCameraPage) this.mPage;
        if (!launchOnlyCameraPage.justCreated && !launchOnlyCameraPage.isCrop) {
            launchOnlyCameraPage.finish();
        }
        this.cameraHelper.start();
    }

    /**
     * Once this flag is cleared, every later onStart is treated as a return rather than a fresh
     * creation.
     */
    @Override
    public void onStop() {
        ((LaunchOnlyCameraPage) this.mPage).justCreated = false;
        this.cameraHelper.stop();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        AbstractBasePage page = this.mPage;
        // Only the first BACK press, not auto-repeat, finishes the page.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            page.finish();
            return true;
        }
        // Any other key, or a repeated BACK, returns false so default handling continues.
        return false;
    }
}
