package unnamed;

import android.os.Handler;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.network.model.OCRInfo;
import com.dtf.toyger.base.face.ToygerFaceService;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import faceverify.BiometricHolder;
import faceverify.ChameleonInfo;
import faceverify.FaceDataHolder;

/**
 * Process-wide state of one face capture: the face service, the step the capture is at, what it
 * collected (face data, biometrics, colour-flash images, the OCR result) and the capture page's
 * handler with its timeout tasks. FaceVerifyManager holds the session around it.
 */
public class FaceCaptureState {
    private static final FaceCaptureState INSTANCE = new FaceCaptureState();

    /**
     * What the identity-card OCR step read.
     */
    public static final class OcrResult {
        public OCRInfo ocrInfo;
        public byte[] frontBitmap;
        public byte[] backBitmap;
    }

    public volatile ToygerFaceService faceService;
    public volatile FaceVerifyStep workState = FaceVerifyStep.INIT;
    public FaceDataHolder faceData = new FaceDataHolder();
    public BiometricHolder biometricHolder;
    public ChameleonInfo chameleonInfo;
    public final OcrResult ocrResult = new OcrResult();
    public SubProcessor subProcessor;
    public final Map<String, Object> algoConfig = new HashMap<>();
    public boolean configDirty;
    public int faceRetryCount;
    public boolean hasVideo;
    public boolean photinusEnabled;
    public AtomicBoolean completed = new AtomicBoolean(false);
    public boolean resultSent;
    public boolean initialized;
    public boolean destroyed;
    public Handler uiHandler;
    public CameraSurfaceView cameraView;
    public WeakReference<Object> callbackRef;
    public Object pendingCallback;
    public Runnable timeoutTask;
    public Runnable watchdogTask;

    public static FaceCaptureState getInstance() {
        return INSTANCE;
    }

    /**
     * Moves the capture to the step and returns the step it was at.
     */
    public synchronized FaceVerifyStep transitionTo(FaceVerifyStep step) {
        FaceVerifyStep previous = workState;
        workState = step;
        return previous;
    }

    public void updateStep(FaceVerifyStep step) {
        transitionTo(step);
    }

    /**
     * Takes a pending task off the capture page's handler.
     */
    public synchronized void removeTask(Runnable task) {
        if (task != null && uiHandler != null) {
            uiHandler.removeCallbacks(task);
        }
    }

    /**
     * Ends the capture with the result code, once: the session hands it to the host.
     */
    public void finishWithResult(String code, String message) {
        synchronized (this) {
            if (resultSent) {
                return;
            }
            resultSent = true;
            completed.set(true);
            workState = FaceVerifyStep.RET;
        }
        FaceVerifyManager.getInstance().sendErrorAndExit(code, message);
    }

    public void sendResultAndExit(String code, String message) {
        finishWithResult(code, message);
    }
}
