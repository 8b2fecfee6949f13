/*
 * Forwards activity results and key presses to the wrapped gallery page and starts the gallery
 * once the page is created.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchOnlyGalleryPage;

public class GalleryPresenter extends AjxPageBase<LaunchOnlyGalleryPage> {

    public GalleryPresenter(LaunchOnlyGalleryPage page) {
        super(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        page.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The page's return value tells the caller whether the key was consumed.
        return page.handleKeyDown(keyCode,event);
    }

    @Override
    public void onPageCreated() {
        page.startGallery();
    }
}
