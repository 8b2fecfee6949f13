/*
 * Callback that receives a bitmap together with the list of ML Kit barcodes detected in it.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

public interface BarcodeCallback {
    void onBarcodesDetected(Bitmap bitmap, List<Barcode> barcodes);
}
