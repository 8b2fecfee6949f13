package com.autonavi.minimap.photograph.page;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import com.amap.api.services.support.PhotoCaptureTask;
import com.amap.api.services.support.PickPhotoPresenter;
import com.amap.bundle.blutils.PermissionUtil;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * A dialog page that picks a photo: from the camera (into photoFile) or the gallery. The chosen
 * photo goes back to the starter as "photoPath" or "photoUri" with an OK result; cancel, back and
 * failures end with a cancel result, and a bind choice ends with its own result key.
 */
public abstract class PickPhotoBasePage extends MultiStyleBasePage<IMultiStylePagePresenter>
        implements View.OnClickListener {
    public static final int REQUEST_GALLERY = 12321;
    public static final int REQUEST_CAMERA = 12323;

    /** The dialog's title from the starter ("title"); the layout's text stays when it is empty. */
    public String title;
    /** The file the camera writes the photo into. */
    public File photoFile;

    public abstract int getLayoutId();

    public abstract View findDialogRoot(View root);

    public abstract void initViews(View root);

    public abstract PickPhotoPresenter createPickPresenter();

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        PageBundle arguments = getArguments();
        title = arguments == null ? null : arguments.getString("title");
        setContentView(getLayoutId());
        View root = getContentView();
        if (root != null) {
            initViews(root);
        }
    }

    /** Takes a photo with the camera once the camera permission is granted. */
    public void takePhoto() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PermissionUtil.checkSelfPermission(activity, new String[]{Manifest.permission.CAMERA}, new PhotoCaptureTask(this));
    }

    public void cancel() {
        setResult(Page.ResultType.CANCEL, null);
        finish();
    }

    public void handleBackPressed() {
        cancel();
    }

    public void onCaptureFailed() {
        cancel();
    }

    /** Ends the page with the bind the user chose (e.g. "RESULT_BIND_TAOBAO") as its result key. */
    public void bindAccount(String resultKey) {
        PageBundle result = new PageBundle();
        result.putString(resultKey, resultKey);
        setResult(Page.ResultType.OK, result);
        finish();
    }

    public void onPageActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            cancel();
            return;
        }
        PageBundle result = new PageBundle();
        if (requestCode == REQUEST_CAMERA && photoFile != null && photoFile.exists()) {
            result.putString("photoPath", photoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            result.putString("photoUri", data.getData().toString());
        } else {
            cancel();
            return;
        }
        setResult(Page.ResultType.OK, result);
        finish();
    }

    /** From Android 7 a file is handed to the camera through the app's file provider. */
    public static boolean needGrantUriPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static Uri getUriForFile(File file) {
        if (!needGrantUriPermission()) {
            return Uri.fromFile(file);
        }
        Context context = AMapAppGlobal.getApplication();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
