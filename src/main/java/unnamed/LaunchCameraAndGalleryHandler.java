/*
 * Adapts the wrapped LaunchCameraAndGalleryPage to the AjxPageBase host by forwarding activity
 * results, mapping page creation to initPage and routing key presses to onBackKeyPressed.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchCameraAndGalleryPage;

public class LaunchCameraAndGalleryHandler extends AjxPageBase<LaunchCameraAndGalleryPage> {
    public LaunchCameraAndGalleryHandler(LaunchCameraAndGalleryPage launchCameraAndGalleryPage) {
        super(launchCameraAndGalleryPage);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        this.page.onActivityResult(i, i2, intent);
    }

    @Override
    public void onPageCreated() {
        this.page.initPage();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Every key press goes there, not only Back, and its boolean is returned unchanged.
        return this.page.onBackKeyPressed(i, keyEvent);
    }
}
