/*
 * Page delegate for a NativeDownLoadPage that tells the page when the back key is pressed.
 */
package unnamed;

import android.view.KeyEvent;

import com.valdevia.ajx3.upgrade.NativeDownLoadPage;

public class DownloadPageController extends BasePageDelegate<NativeDownLoadPage> {

    public NativeDownLoadPage mNativeDownLoadPage;

    public DownloadPageController(NativeDownLoadPage page) {
        super(page);

        this.mNativeDownLoadPage = page;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The page is notified first, and the key event then still reaches the base delegate
            // whatever the page did.
            mNativeDownLoadPage.onBackKeyDown();
        }
        return super.onKeyDown(keyCode, event);
    }
}
