package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchOnlyCameraPage;

/**
 * Opens the camera as soon as the page is created; activity results and key events go to the
 * page unchanged. When the page shows again with nothing pending it closes.
 */
public class CameraPresenter extends AjxPageBase<LaunchOnlyCameraPage> {

    public CameraPresenter(LaunchOnlyCameraPage page) {
        super(page);
    }

    @Override
    public void onPageCreated() {
        page.openCamera();
    }

    @Override
    public void onResume() {
        page.finishIfNotPending();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        page.clearPending();
        page.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return page.onBackKeyPressed(keyCode, event);
    }
}
