/*
 * Sets up a photo-cropping page when it is created. It wires the reset, cancel, confirm and back
 * buttons to the page and reads the source photo and crop settings from the page arguments. It
 * then posts a load task that fills the crop view. The source is a file path when the file type is
 * 2 and a content Uri when it is 0; any other type closes the page. After that, margins are
 * adjusted for the bottom safe-area inset and the status bar. On destroy, pending handler work is
 * dropped, and the first back key press cancels the page.
 */
package com.amap.api.services.support;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.services.a.CropPhotoLoadTask;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.map.fragmentcontainer.page.utils.SafeAreaManager;
import com.autonavi.minimap.photograph.CropPhotoPage;
import com.autonavi.minimap.photograph.view.CropPhotoView;
import com.autonavi.utils.ui.NoDBClickUtil;
import com.cynetia.solution.R;

public class CropPhotoPresenter extends MultiStyleBasePresenter<CropPhotoPage> {

    public CropPhotoPresenter(CropPhotoPage page) {
        super(page);
    }

    @Override
    public void onPageCreated() {
        super.onPageCreated();
        CropPhotoPage page = mPage;
        page.resetButton = page.findViewById(R.id.photo_crop_btn_reset);
        // The reset button starts unselected each time the page is built.
        page.resetButton.setSelected(false);
        page.cropView = (CropPhotoView) page.findViewById(R.id.photo_crop_view);
        NoDBClickUtil.setOnClickListener(page.resetButton, page);
        NoDBClickUtil.setOnClickListener(page.findViewById(R.id.photo_crop_btn_cancel), page);
        NoDBClickUtil.setOnClickListener(page.findViewById(R.id.photo_crop_btn_confirm), page);
        NoDBClickUtil.setOnClickListener(page.findViewById(R.id.photo_crop_view_back), page);

        // The crop view reports its edit-status changes through an InflateRequest built on this
        // page.
        page.cropView.setEditStatusChange(new InflateRequest(page));

        final PageBundle pageBundle = page.getArguments();
        final Object iPageParam = pageBundle.getObject("key_crop_photo");
        // A missing file type reads as -1, which falls through to the final branch and cancels the
        // page.
        final int cropFileType = pageBundle.getInt("key_crop_file_type", -1);
        final int maxLength = pageBundle.getInt("maxLength");
        final int cropFrameType = pageBundle.getInt("cropFrameType");
        // The crop frame style is applied before any photo is loaded into the view.
        page.cropView.setCropStyleType(cropFrameType);

        // 2: file path, 0: content Uri
        if (cropFileType == 2) {
            String path = String.valueOf(iPageParam);
            CropPhotoLoadTask bitmapTask = new CropPhotoLoadTask(page, path, maxLength);
            MainThreadPoster2.postDelayed(bitmapTask, 0);
        } else if (cropFileType == 0) {
            try {
                // If the argument is not a Uri, this cast throws, and the catch cancels the page
                // instead of letting the error escape.
                Uri uri = (Uri) iPageParam;
                CropUriBitmapTask cropUriTask = new CropUriBitmapTask(page, uri, maxLength);
                MainThreadPoster2.postDelayed(cropUriTask, 0);
            } catch (Throwable th) {
                page.cancelPage();
            }
        } else {
            page.cancelPage();
            // Returning here skips the margin setup, because the page is being closed.
            return;
        }

        page.container = (FrameLayout) page.findViewById(R.id.photo_crop_bottom_layout);
        if (page.container != null) {
            // The margin changes only when the bottom inset is positive. For example, an inset of
            // 30 px gives a bottom margin of 45 dp converted to pixels, plus 30.
            int bottom = SafeAreaManager.getInstance().getSafeArea().bottom;
            if (bottom > 0) {
                ViewGroup.MarginLayoutParams marginParams =
                        (ViewGroup.MarginLayoutParams) page.container.getLayoutParams();
                marginParams.bottomMargin = DimenConverter.toPx(page.getContext(), 45) + bottom;
                page.container.setLayoutParams(marginParams);
            }
        }

        // The title bar gets a top margin equal to the status bar height, so it is drawn below the
        // status bar.
        int marginTop = StatusBarUtils.getStatusBarHeight(page.getContext());
        View view = page.findViewById(R.id.photo_crop_title);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = marginTop;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so queued work cannot run
        // against a destroyed page.
        mPage.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        CropPhotoPage page = mPage;
        // Only the first event of a held back key cancels the page; repeats return false and are
        // left unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            page.cancelPage();
            return true;
        }
        return false;
    }
}
