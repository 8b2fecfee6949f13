/*
 * Handles activity results for the code-scanning page. After any result it tells the scan
 * controller that the activity returned. Only when the result is RESULT_OK and the request code is
 * 666 does it copy the chosen image URI to a file asynchronously and scan that file's path.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.valdevia.ajx3.upgrade.QrScanPage;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;

public class QrScanResultHandler extends BasePageDelegate<QrScanPage> {

    public QrScanPage page;

    public QrScanResultHandler(QrScanPage page) {
        super(page);
        this.page = page;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        page.scanController.onActivityReturned();
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            Uri uri = data.getData();
            ImageSaver.copyUriToFileAsync(AMapAppGlobal.getApplication(), uri, new ImageSaver.FileResultCallback() {
                @Override
                public void onResult(File file) {
                    // If no file comes back, nothing is scanned.
                    if (file == null) {
                        return;
                    }
                    page.scanController.scanImageFile(file.getAbsolutePath());
                }
            });
        }
    }

}
