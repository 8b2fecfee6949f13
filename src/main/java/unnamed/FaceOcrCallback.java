/*
 * Answers configuration queries from FaceVerifyManager and writes the OCR name, number and card
 * images into FaceCaptureState's ocrResult, so code that later reads that state sees what the OCR
 * step produced.
 */
package unnamed;

import android.app.Activity;

import com.dtf.face.api.IDTUIListener;
import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.face.ui.ToygerLandActivity;
import com.dtf.face.ui.ToygerPortActivity;
import com.dtf.face.verify.IOcrResultCallback;

/**
 * Forwards OCR callbacks to the FaceVerifyManager and FaceCaptureState singletons; results live
 * on shared state, so a later call overwrites an earlier one.
 */
public class FaceOcrCallback implements IOcrResultCallback {

    @Override
    public Class<? extends Activity> getFaceVerifyClazz() {
        // ToygerLandActivity is returned when isSkipVerify is true, and ToygerPortActivity
        // otherwise.
        FaceVerifyManager verifyManager = FaceVerifyManager.getInstance();
        if (verifyManager.isSkipVerify()) {
            return ToygerLandActivity.class;
        } else {
            return ToygerPortActivity.class;
        }
    }

    @Override
    public IDTUIListener getUiCustomListener() {
        FaceVerifyManager verifyManager = FaceVerifyManager.getInstance();
        return verifyManager.getCustomUiListener();
    }

    @Override
    public OSSConfig getOSSConfig() {
        FaceVerifyManager verifyManager = FaceVerifyManager.getInstance();
        return verifyManager.getOssConfig();
    }

    @Override
    public boolean needUseOss() {
        FaceVerifyManager verifyManager = FaceVerifyManager.getInstance();
        return verifyManager.useOss();
    }

    @Override
    public void updateOcrInfo(String name, String number) {
        // A fresh OCRInfo replaces any earlier one instead of updating its fields in place.
        OCRInfo ocrInfo = new OCRInfo();
        ocrInfo.name = name;
        ocrInfo.num = number;
        FaceCaptureState captureState = FaceCaptureState.getInstance();
        captureState.ocrResult.ocrInfo = ocrInfo;
    }

    @Override
    public void updateFrontBitmap(byte[] frontBitmap) {
        FaceCaptureState captureState = FaceCaptureState.getInstance();
        // Only the array reference is stored, so later changes the caller makes to the array show
        // through in ocrResult.
        captureState.ocrResult.frontBitmap = frontBitmap;
    }

    @Override
    public void updateBackBitmap(byte[] backBitmap) {
        FaceCaptureState captureState = FaceCaptureState.getInstance();
        captureState.ocrResult.backBitmap = backBitmap;
    }

    @Override
    public void init() {
        FaceCaptureState captureState = FaceCaptureState.getInstance();
        // Moves the shared capture state to the INIT step; init takes no other action.
        captureState.updateStep(FaceVerifyStep.INIT);
    }

    @Override
    public void sendResAndExit(String resMsg) {
        FaceCaptureState captureState = FaceCaptureState.getInstance();
        // The message is passed with an empty string as the second argument.
        captureState.sendResultAndExit(resMsg,"");
    }
}
