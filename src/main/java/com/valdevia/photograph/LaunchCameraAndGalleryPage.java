/*
 * Page that shows camera, gallery and cancel choices, with an optional title and example picture,
 * and reuses LaunchBasePage for launching and reporting results. onAttach sets the layout and
 * initPage then reads the arguments before binding views, so the content view exists by the time
 * views are found. The camera choice checks the CAMERA permission: if granted, it opens the
 * camera; if the user denied it earlier, it shows an alert; otherwise it requests the permission
 * and opens the camera once that is accepted. shouldWriteExif returns true, so image results sent
 * as file paths here carry EXIF location and shot angle.
 */
package com.valdevia.photograph;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import java.io.File;

import org.json.JSONObject;

import unnamed.ServiceLookup;
import unnamed.PageView;
import unnamed.CameraPermissionAlert;
import unnamed.FileUtil2;
import unnamed.LaunchCameraAndGalleryHandler;

public class LaunchCameraAndGalleryPage extends LaunchBasePage<LaunchCameraAndGalleryHandler>
        implements PageTheme.Transparent {
    /**
     * Read from "isShowAlbumAccess" and forwarded to the camera launcher.
     */
    public boolean showAlbumAccess = false;
    public String titleText = "";
    public View launchContainer;
    public View cameraItem;
    public View galleryItem;
    public TextView captionView;
    public TextView sampleTextView;
    public TextView sampleTitleView;
    public ImageView sampleImage;
    public View sampleContainer;
    /**
     * Optional "example" argument; when present it shows the sample area and supplies picName,
     * text and title.
     */
    public JSONObject exampleObject;
    public String examplePicName;
    public String exampleText;
    public String exampleTitle;
    public View cancelButton;
    /**
     * Explanation passed along with the CAMERA permission request.
     */
    public String permissionDesc;

    @Override
    public LaunchCameraAndGalleryHandler createPresenter() {
        return new LaunchCameraAndGalleryHandler(this);
    }

    /**
     * Arguments must be parsed first because initViews reads titleText and the example fields.
     */
    public void initPage() {
        this.initArguments();
        this.initViews(this.getContentView());
    }

    public final void takePhoto() {
        try {
            // The folder is the temp picture path plus businessName, without the trailing
            // separator that saveDir has. A device with no camera activity gets a toast instead.
            this.launchCamera(FileUtil2.getPictureTempPath() + File.separator + businessName, showAlbumAccess);
        } catch (ActivityNotFoundException e) {
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast("您设备上的照相机功能异常，请确认。");
        }
    }

    @Override
    public void initArguments() {
        // The base parsing runs first and fills arguments, which the extra keys below read.
        super.initArguments();
        this.titleText = this.arguments.getString("titleText");
        this.exampleObject = (JSONObject) this.arguments.getValue("example");
        if (exampleObject != null) {
            // Each example field defaults to an empty string when its key is missing.
            this.examplePicName = this.exampleObject.optString("picName", "");
            this.exampleText = this.exampleObject.optString("text", "");
            this.exampleTitle = this.exampleObject.optString("title", "");
        }
        this.showAlbumAccess = this.arguments.getBoolean("isShowAlbumAccess");
        this.permissionDesc = this.arguments.getString("permissionDesc");
    }

    public final void initViews(View parent) {
        this.launchContainer = parent.findViewById(R.id.launch_camera_container);
        this.cameraItem = parent.findViewById(R.id.camera_item);
        this.galleryItem = parent.findViewById(R.id.gallery_item);
        this.captionView = parent.findViewById(R.id.caption);
        this.sampleTextView = parent.findViewById(R.id.tvSampleText);
        this.sampleTitleView = parent.findViewById(R.id.tvSampleTitle);
        this.sampleImage = parent.findViewById(R.id.ivSamplePicture);
        View middleDivider = parent.findViewById(R.id.divider_middle_1);
        this.sampleContainer = parent.findViewById(R.id.llSamplePicture);
        this.cancelButton = parent.findViewById(R.id.cancel_button);

        // Tapping outside the options, like Cancel, closes the page without sending any status
        // callback.
        NoDBClickUtil.setOnClickListener(this.launchContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With a title, the caption and divider show and the camera row gets a plain white
        // background; without one, the camera row takes the bottom_dialog_bg drawable instead.
        if (!TextUtils.isEmpty(this.titleText)) {
            this.captionView.setText(this.titleText);
            this.captionView.setVisibility(View.VISIBLE);
            middleDivider.setVisibility(View.VISIBLE);
            this.cameraItem.setBackgroundColor(getPageResources().getColor(R.color.white));
        } else {
            this.captionView.setVisibility(View.GONE);
            middleDivider.setVisibility(View.GONE);
            this.cameraItem.setBackgroundResource(R.drawable.bottom_dialog_bg);
        }

        if (this.exampleObject != null) {
            this.sampleContainer.setVisibility(View.VISIBLE);
            this.sampleTextView.setText(this.exampleText);
            this.sampleTitleView.setText(this.exampleTitle);
            // The drawable is looked up by name, e.g. picName "idcard" gives example_idcard; a
            // missing name returns 0 and leaves the image unchanged.
            int resId = this.getActivity().getResources().getIdentifier("example_" +
                    this.examplePicName, "drawable", this.getActivity().getPackageName());
            if (resId > 0) {
                this.sampleImage.setImageResource(resId);
            }
        } else {
            this.sampleContainer.setVisibility(View.GONE);
        }

        // Setting a listener makes the caption clickable, so taps on it do not fall through to the
        // container, which would close the page.
        this.captionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        NoDBClickUtil.setOnClickListener(this.cameraItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCameraPermission(LaunchCameraAndGalleryPage.this, 4096);
            }
        });

        NoDBClickUtil.setOnClickListener(this.galleryItem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery(LaunchCameraAndGalleryPage.this);
            }
        });

        NoDBClickUtil.setOnClickListener(this.cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The layout is set on attach so getContentView has a view by the time initPage runs.
        this.setContentView(R.layout.launch_camera_and_gallery_fragment);
    }

    @Override
    public boolean shouldWriteExif() {
        return true;
    }

    public void openGallery(PageView pageView) {
        if (pageView == null) {
            return;
        }

        this.launchGallery();
    }

    public void checkCameraPermission(PageView pageView, int requestCode) {
        if (pageView == null) {
            return;
        }

        // Each check fetches the permission service again through ServiceLookup.
        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission("android.permission.CAMERA")) {
            this.takePhoto();
        } else if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isPermissionDeniedByUser("android.permission.CAMERA")) {
            CameraPermissionAlert.showCameraPermissionAlert(pageView);
        } else {
            ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermission("android.permission.CAMERA", this.permissionDesc, this::onPermissionResult);
        }
    }

    /**
     * Only full acceptance opens the camera; a refusal leaves the page open with no callback.
     */
    private void onPermissionResult(PermissionResult result) {
        if (result.isAllAccept()) {
            this.takePhoto();
        }
    }
}
