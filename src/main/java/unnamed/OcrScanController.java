/*
 * Holds one shared controller that links an OCR scanner and a result callback set through the
 * setters; notifyResult, resetScanner and stopScanning forward to them only when set, and
 * clearListeners drops both.
 */
package unnamed;

import com.valdevia.ajx3.ocr.Ajx3OcrScanView;

public class OcrScanController {
    public Ajx3OcrScanView.Scanner scanner;
    public Ajx3OcrScanView.ResultCallback resultCallback;

    public static class SingletonHolder {
        /**
         * obtain always returns this field, so what one caller sets is seen by every other caller.
         */
        public static OcrScanController INSTANCE = new OcrScanController();

        public static OcrScanController getInstance() {
            return INSTANCE;
        }
    }

    public static OcrScanController obtain() {
        return OcrScanController.SingletonHolder.getInstance();
    }

    public void notifyResult(String result) {
        if(resultCallback != null) {
            resultCallback.onResult(result);
        }

    }

    public void resetScanner() {
        if(scanner != null) {
            scanner.reset();
        }

    }

    public void clearListeners() {
        scanner = null;
        resultCallback = null;
    }

    public void setResultCallback(Ajx3OcrScanView.ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setScanner(Ajx3OcrScanView.Scanner scanner) {
        this.scanner = scanner;
    }

    public void stopScanning() {
        if(scanner != null) {
            scanner.stopScan();
        }

    }
}
