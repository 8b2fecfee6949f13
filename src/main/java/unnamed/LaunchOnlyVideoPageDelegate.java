/*
 * Forwards page events to a LaunchOnlyVideoPage. Creating the page starts recording, activity
 * results are passed straight through, and every key press goes to onBackKeyPressed, whose result
 * is returned as the key-handling result.
 */
package unnamed;

import android.content.Intent;
import android.view.KeyEvent;

import com.valdevia.photograph.LaunchOnlyVideoPage;

public class LaunchOnlyVideoPageDelegate extends BasePageDelegate<LaunchOnlyVideoPage> {
    public LaunchOnlyVideoPageDelegate(LaunchOnlyVideoPage page) {
        super(page);
    }

    @Override
    public void onPageCreated() {
        this.page.startRecording();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.page.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.page.onBackKeyPressed(keyCode, event);
    }
}
