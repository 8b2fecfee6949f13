/*
 * Records a video from a transparent page. startRecording reads the arguments and requests CAMERA
 * and RECORD_AUDIO together. onPermissionResult records only when every permission is granted and
 * otherwise finishes the page. recordVideo fills a ConfigBuilder, attaches it to a RecorderBuilder
 * from PickerBuilder that is filtered to video types, and adds a listener that turns recorder
 * events into toasts. It then sets album storage under the SD root and starts the recorder with
 * request code 4098.
 */
package com.valdevia.photograph;

import android.Manifest;
import android.content.Context;

import com.autonavi.minimap.common.R;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import unnamed.AppConfigs;
import unnamed.CacheListener;
import unnamed.ConfigBuilder;
import unnamed.ConfigItem;
import unnamed.LaunchOnlyVideoPageDelegate;
import unnamed.PickerBuilder;
import unnamed.VideoRecordListener;
import unnamed.RecorderBuilder;
import unnamed.ServiceLookup;

/**
 * @desc : 开始录制视频
 */
public class LaunchOnlyVideoPage extends LaunchBasePage<LaunchOnlyVideoPageDelegate> implements PageTheme.Transparent {

    private void onPermissionResult(PermissionResult result) {
        // One refused permission out of the two is enough to finish the page.
        if (result.isAllAccept()) {
            recordVideo();
        } else {
            finish();
        }
    }

    public void startRecording() {
        // Unlike the camera page, no description text goes with this request, and the user is not
        // checked for an earlier denial.
        initArguments();
        // 请求用户授权
        ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class))
                .requestPermission(new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO}, result -> onPermissionResult(result));
    }

    @Override
    public LaunchOnlyVideoPageDelegate createPresenter() {
        return new LaunchOnlyVideoPageDelegate(this);
    }

    @Override
    public void initArguments() {
        super.initArguments();
        source = 2;
    }

    @Override
    public boolean shouldWriteExif() {
        return false;
    }

    /**
     * 录制视频
     */
    public void recordVideo() {
        ConfigBuilder configBuilder = new ConfigBuilder();
        // 支持MP4格式
        configBuilder.setListeners(CacheListener.of(CacheListener.MP4));
        // These limits are passed to ConfigBuilder unchanged.
        configBuilder.setCapacity(30);
        configBuilder.setSize(1000);
        configBuilder.setRange(1000, 2000);
        configBuilder.setTimeout(2000000);
        RecorderBuilder builder = PickerBuilder
                .from(getActivity())
                .filter(CacheListener.videoTypes());
        builder.setCameraSetting(configBuilder);
        builder
                .setRecorderSetting(new VideoRecordListener() {
                    @Override
                    public void onMaxDurationReached(int duration) {
                        ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast("视频录制最长仅支持" + duration + "s");
                    }

                    @Override
                    public void onLongPressRequired() {
                        ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast("请长按拍摄");
                    }

                    @Override
                    public void onError(int i) {
                        ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showToast("拍摄出现异常，请重试");
                    }
                });
        builder
                .setAlbumSetting(new ConfigItem(false, "com.zhongjh.cameraapp.fileprovider",
                        AppConfigs.getSdRoot() + "/video/tmp"));
        builder.setVideoParams(1, 1, 1);
        builder.startRecorder(4098);
    }


    @Override
    public void setupLayout(Context context) {
        super.setupLayout(context);
        // Uses the same layout as LaunchOnlyGalleryPage.
        setLayoutRes(R.layout.launch_gallery_fragment);
    }
}
