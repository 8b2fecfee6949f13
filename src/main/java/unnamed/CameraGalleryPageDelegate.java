/*
 * Passes page creation, activity results and key presses to the wrapped camera-and-gallery page.
 * The key handler returns the page's own result, so the page decides whether a back press is
 * consumed.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.H5LaunchCameraAndGalleryPage;

public class CameraGalleryPageDelegate extends AjxPageBase<H5LaunchCameraAndGalleryPage> {
    public CameraGalleryPageDelegate(H5LaunchCameraAndGalleryPage page) {
        super(page);
    }

    @Override
    public void onPageCreated() {
        page.initView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        page.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.handleBackKey(keyCode, event);
    }

}
