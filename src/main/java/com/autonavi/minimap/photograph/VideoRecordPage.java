package com.autonavi.minimap.photograph;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.amap.api.services.support.VideoRecordPermissionCallback;
import com.amap.bundle.blutils.PermissionUtil;
import com.amap.media.camera.SelectStatus;
import com.autonavi.common.Callback;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.map.fragmentcontainer.page.PageTheme;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records one video with the system camera, once the camera and microphone permissions are
 * granted, and tells the caller's callback (argument "callback") how it ended: the status, and
 * for a recorded video its uri.
 */
public class VideoRecordPage extends MultiStyleBasePage<MultiStyleBasePresenter<VideoRecordPage>>
        implements PageTheme.Transparent {
    public static final int REQUEST_CODE_RECORD = 4097;

    @Override
    public MultiStyleBasePresenter<VideoRecordPage> createPresenter() {
        return new MultiStyleBasePresenter<VideoRecordPage>(this) {
            @Override
            public void onPageCreated() {
                PermissionUtil.checkSelfPermission(getActivity(),
                        new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                        new VideoRecordPermissionCallback(VideoRecordPage.this));
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                onRecordResult(requestCode, resultCode, data);
            }
        };
    }

    /**
     * Starts the system's video capture; with none to start the selection failed.
     */
    public void onPermissionGranted() {
        Activity activity = getActivity();
        if (activity == null) {
            notifySelectStatus(this, SelectStatus.SELECT_FAILED);
            return;
        }
        try {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CODE_RECORD);
        } catch (ActivityNotFoundException e) {
            notifySelectStatus(this, SelectStatus.SELECT_FAILED);
        }
    }

    private void onRecordResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_RECORD) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            notifySelectStatus(this, SelectStatus.SELECT_CANCEL);
        } else if (data == null || data.getData() == null) {
            notifySelectStatus(this, SelectStatus.SELECT_FAILED);
        } else {
            deliver(SelectStatus.SELECT_SUCCESS, data.getData().toString());
        }
    }

    /**
     * Reports a selection that ended without a video, and closes the page.
     */
    public static void notifySelectStatus(VideoRecordPage page, SelectStatus status) {
        page.deliver(status, null);
    }

    @SuppressWarnings("unchecked")
    private void deliver(SelectStatus status, String uri) {
        PageBundle arguments = getArguments();
        Object callback = arguments == null ? null : arguments.getObject("callback");
        if (callback instanceof Callback) {
            JSONObject result = new JSONObject();
            try {
                result.put("status", status.name());
                if (uri != null) {
                    result.put("uri", uri);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((Callback<JSONObject>) callback).callback(result);
        }
        finish();
    }
}
