/*
 * Full-screen, auto-rotating crop page whose clicks decide the result. Reset restores the crop
 * view, cancel or back returns CANCEL, and confirm returns the cropped Bitmap under
 * "key_crop_photo" with OK. Both outcomes finish the page, and a failure while cropping is
 * reported as a cancel.
 */
package com.autonavi.minimap.photograph;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.services.support.CropPhotoPagePresenter;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.IMultiStylePagePresenter;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.autonavi.minimap.photograph.view.CropPhotoView;
import com.cynetia.solution.R;

public class CropPhotoPage extends MultiStyleBasePage implements View.OnClickListener {
    /**
     * The view fields are public and are not assigned in this class, so they must be set before
     * onClick runs.
     */
    public CropPhotoView cropView;
    public View resetButton;
    public FrameLayout container;
    public final Handler handler;

    public CropPhotoPage() {
        this.handler = new Handler();
    }

    @Override
    public final IMultiStylePagePresenter createPresenter() {
        return new CropPhotoPagePresenter(this);
    }

    @Override
    public final void onCreate(Context context) {
        super.onCreate(context);
        setContentView(R.layout.crop_photo_layout);
    }

    @Override
    public final ScreenAdapter.Style screenStyle() {
        return ScreenAdapter.Style.full;
    }

    @Override
    public final boolean isPhoneSupportAutoRotate() {
        return true;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.photo_crop_btn_reset) {
            // Reset only acts while the button is selected and then clears that state, so a second
            // tap does nothing until something selects it again.
            if (this.resetButton.isSelected()) {
                this.cropView.reset();
                this.resetButton.setSelected(false);
            }
        } else if (view.getId() == R.id.photo_crop_btn_cancel || view.getId() == R.id.photo_crop_view_back) {
            cancelPage();
        } else if (view.getId() == R.id.photo_crop_btn_confirm) {
            try {
                Bitmap cropImage = this.cropView.getCropImage();
                PageBundle pageBundle = new PageBundle();
                pageBundle.putObject("key_crop_photo", cropImage);
                setResult(Page.ResultType.OK, pageBundle);
                finish();
            } catch (Exception e) {
                cancelPage();
            }
        }
    }

    public final void cancelPage() {
        setResult(Page.ResultType.CANCEL, null);
        finish();
    }
}
