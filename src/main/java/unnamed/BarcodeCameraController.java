/*
 * Connects a CameraX preview and a barcode image-analysis use case to a PreviewView, and turns
 * touches on that view into focus, pinch zoom and double-tap events. The constructor stores its
 * arguments and runs init, which builds the analyser, the touch listeners and the beep/vibrate
 * feedback. start() unbinds, builds a fresh analyser and binds asynchronously: the provider
 * future's listener runs on the main looper through HandlerExecutor and sets the shared camera
 * field. Zoom, focus and torch calls do nothing until a camera is bound. Detected barcodes go
 * first to the feedback and then to the optional result callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.valdevia.multiscan.analyser.BarcodeAnalyser;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * <p>Controls the CameraX setup: preview, barcode analysis, zoom, focus and torch.</p>
 *
 */

public class BarcodeCameraController {

    /**
     * CameraX content
     */
    public final Context context;

    /**
     * Receives the preview surface and the touch listener; focusAt converts its view coordinates
     * to camera metering points through this view's factory.
     */
    public PreviewView previewView;

    /**
     * Read without a null check by initOverlay and initBarcodeAnalyser, so it must be non-null at
     * construction; the pinch-zoom flag is re-read on every touch event.
     */
    public ScannerSettings config;

    /**
     * Analysers
     */
    public BarcodeAnalyser analyser;

    /**
     * The current Camera
     */
    public Camera camera;

    /**
     * Future for camera provision
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    /**
     * Cast from the context in init, so a context that is not a LifecycleOwner fails there with
     * ClassCastException.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Executor of the analysis, kept across binds and shut down at stop
     */
    private ExecutorService boundAnalyserExecutor;

    /**
     * Callbacks for barcode detection.
     */
    public BarcodeCallback resultCallback;

    /**
     * A reference used to control audio/haptic feedback for scan events.
     */
    public BeepVibrator overlay;

    /**
     * May stay null, in which case a double tap is consumed but does nothing.
     */
    public DoubleTapListener listener;

    /**
     * The beep and vibrate flags are copied once when this runs, so later config changes take
     * effect only if this is called again.
     */
    public final void initOverlay() {
        overlay = new BeepVibrator(context);
        overlay.setBeepEnabled(config.isBeepEnabled());
        overlay.setVibrateEnabled(config.isVibrateEnabled());
    }

    /**
     * Constructor
     *
     * @param context
     */
    public BarcodeCameraController(Context context, PreviewView previewView, ScannerSettings config) {
        this.context = context;
        this.previewView = previewView;
        this.config = config;
        // Runs after all three fields are assigned because init reads context, config and
        // previewView.
        init();
    }

    /**
     * Set up the Barcode analyser, touch listeners and feedback
     */
    public final void init() {
        lifecycleOwner = (LifecycleOwner) context;
        initBarcodeAnalyser();
        initTouchListeners();
        initOverlay();
    }

    public void setListener(DoubleTapListener listener) {
        this.listener = listener;
    }

    /**
     * Apply the zoom level.
     *
     * @param zoomRatio
     */
    private boolean applyZoom(float zoomRatio) {
        // No clamping happens here; returning false tells the ML Kit zoom suggestion that nothing
        // was applied because no camera is bound yet.
        if(camera != null){
            camera.getCameraControl().setZoomRatio(zoomRatio);
            return true;
        }
        return false;
    }

    /**
     * start camera
     */
    public void start() {

        // Unbinding first clears use cases from an earlier start; the new analyser comes back
        // enabled, so an earlier setAnalysisEnabled(false) does not survive a restart.
        unbindCamera();

        initBarcodeAnalyser();

        bindCamera();
    }

    /**
     * stop camera
     */
    public void stop() {
        try {
            // The preview view and lifecycle owner are kept, so start() binds again after a stop.
            // Any exception from unbinding is ignored.
            unbindCamera();
            // Clearing the field makes the next bindCamera create a new executor instead of
            // reusing a shut-down one.
            if (boundAnalyserExecutor != null) {
                boundAnalyserExecutor.shutdown();
                boundAnalyserExecutor = null;
            }
        } catch (Exception ex) {

        }
    }


    /**
     * No-op until bindCamera has produced a camera; x and y are in previewView pixel coordinates,
     * as delivered by the tap listener.
     */
    public final void focusAt(float x, float y) {
        if (camera == null || previewView == null) {
            return;
        }

        PreviewView pv = previewView;

        MeteringPoint meteringPoint = pv.getMeteringPointFactory()
                .createPoint(x, y);

        camera.getCameraControl().startFocusAndMetering(
                new FocusMeteringAction.Builder(meteringPoint).build());
    }

    /**
     * Does nothing until a camera is bound.
     */
    public void enableTorch2() {
        if (camera == null) return;
        camera.getCameraControl().enableTorch(true);
    }

    public void disableTorch() {
        if (camera == null) return;
        camera.getCameraControl().enableTorch(false);
    }

    /**
     * unbind camera
     */
    public void unbindCamera() {
        // Before the first bindCamera there is no provider and so nothing to unbind; get() blocks
        // until the provider is ready.
        if (cameraProviderFuture == null) {
            return;
        }
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            cameraProvider.unbindAll();
        } catch (Exception ex) {

        }
    }

    /**
     * Bind the analysers to the lifecycle of the provided lifecycleOwner
     */
    public void bindCamera() {
        // Each bind requests the provider again; the listener below runs on the main thread, which
        // CameraX binding requires.
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {

                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                    Preview preview = new Preview.Builder()
                            .build();
                    preview.setSurfaceProvider(previewView.getSurfaceProvider());


                    CameraSelector cameraSelector = new CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build();

                    // KEEP_ONLY_LATEST drops frames that arrive while the analyser is busy instead
                    // of queueing them, so results reflect the newest frame.
                    ImageAnalysis imageAnalysis =
                            new ImageAnalysis.Builder()
                                    .setTargetResolution(PreviewSizeUtil.getPreviewSize(context))
                                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                    .build();

                    // Binds share one single-thread executor until stop, and the analyser gets the
                    // same one, so its follow-up work runs on the thread that delivers frames.
                    if (boundAnalyserExecutor == null) {
                        // Created lazily on the first bind after construction or after stop.
                        boundAnalyserExecutor = Executors.newSingleThreadExecutor();
                    }
                    ExecutorService analyserExecutor = boundAnalyserExecutor;

                    imageAnalysis.setAnalyzer(analyserExecutor, analyser);

                    analyser.setExecutor(analyserExecutor);

                    //if there is an old camera, release it
                    if (camera != null) {
                        cameraProviderFuture.get().unbindAll();
                    }

                    // Any exception in this block is swallowed, leaving camera at its previous
                    // value, which is null on the first bind.
                    camera = cameraProvider.bindToLifecycle(
                            lifecycleOwner,
                            cameraSelector,
                            imageAnalysis, preview);

                } catch (Exception ex) {
                }
            }
        }, new HandlerExecutor(new Handler(context.getMainLooper())));
    }

    public void setResultCallback(BarcodeCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Enable or disable barcode analysis.
     *
     * @param analysisEnabled {@code true} to enable barcode analysis; otherwise {@code false}
     */
    public void setAnalysisEnabled(boolean analysisEnabled) {
        // Affects only the current analyser; start() replaces it with a new one.
        this.analyser.setEnabled(analysisEnabled);
    }

    /**
     * For example, with min 1.0 and max 8.0, a request of 10.0 becomes 8.0 and 0.5 becomes 1.0;
     * nothing happens without a camera or zoom state.
     */
    public void setClampedZoomRatio(float zoomRatio) {

        if (camera == null) {
            return;
        }
        // Clamp between the camera's min and max zoom ratio.
        ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
        if (zoomState == null) {
            return;
        }
        float maxZoom = zoomState.getMaxZoomRatio();
        float minZoom = zoomState.getMinZoomRatio();
        zoomRatio = Math.max(Math.min(zoomRatio, maxZoom), minZoom);
        camera.getCameraControl().setZoomRatio(zoomRatio);

    }

    public final ScaleGestureDetector.OnScaleGestureListener scaleListener =
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Returning true marks the movement as handled, so the detector resets its
                    // scale factor instead of accumulating it while no camera is bound.
                    if (camera == null) {
                        return true;
                    }
                    ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                    if (zoomState == null) {
                        return true;
                    }
                    // The new ratio is relative to the current one: for example, zoom 2.0 times a
                    // scale factor of 1.1 requests 2.2, which is then clamped.
                    float currentZoomRatio = zoomState.getZoomRatio();
                    setClampedZoomRatio(currentZoomRatio * detector.getScaleFactor());
                    return true;
                }
            };

    public final GestureDetector.SimpleOnGestureListener tapListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent event) {
                    // onSingleTapConfirmed fires only once the tap is known not to be part of a
                    // double tap, so a double tap does not also trigger a focus.
                    focusAt(event.getX(), event.getY());
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // This only notifies the listener; the listener decides what zoom to apply.
                    if (listener != null) {
                        listener.onToggleZoom();
                    }
                    return true;
                }
            };

    /**
     * Set the on-touch listeners for zooming and focusing.
     * */
    public final void initTouchListeners() {
        ScaleGestureDetector scaleGestureDetector =
                new ScaleGestureDetector(context, scaleListener);
        GestureDetector gestureDetector = new GestureDetector(context, tapListener);

        // Marking the view clickable lets it receive the full touch sequence that the detectors
        // need.
        previewView.setClickable(true);

        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The gesture detector sees every event; the scale detector sees events only while
                // pinch zoom is enabled.
                boolean didConsume = gestureDetector.onTouchEvent(motionEvent);

                if (config != null && config.isPinchZoomEnabled()) {
                    // The scale call sits on the left of || so it runs even when the gesture
                    // detector already consumed the event.
                    didConsume = scaleGestureDetector.onTouchEvent(motionEvent)
                            || didConsume;
                }
                return didConsume;
            }
        });
    }

    /**
     * create barcode analyser
     */
    public final void initBarcodeAnalyser() {
        // The zoom callback stays null unless zoom suggestion is enabled, so the analyser can only
        // drive applyZoom when the config asks for it.
        ZoomSuggestionOptions.ZoomCallback zoomCallback = null;
        if (config.isZoomSuggestionEnabled()) {
            zoomCallback = this::applyZoom;
        }
        // Replaces any previous analyser; the next bind attaches this instance to the image
        // analysis.
        analyser = new BarcodeAnalyser(zoomCallback);
        analyser.setEnabled(true);
        analyser.setResultCallback(
                new BarcodeCallback() {
                    @Override
                    public void onBarcodesDetected(Bitmap bitmap, List<Barcode> barcodes) {
                        // Beep and vibrate.
                        overlay.playBeep();
                        // resultCallback is read at detection time, so a callback set after start
                        // still receives results; when it is null, only the feedback runs.
                        if (resultCallback != null) {
                            resultCallback.onBarcodesDetected(bitmap, barcodes);
                        }
                    }
                });
    }

    /**
     * double tap listener
     */
    public interface DoubleTapListener {
        void onToggleZoom();
    }

    /**
     * Executes the Runnable on the looper provided in the handler and throws a
     * RejectedExecutionException if the configured looper is exiting.
     */
    public static class HandlerExecutor implements Executor {

        @NonNull
        public final Handler handler;

        public HandlerExecutor(@NonNull Handler handler) {
            this.handler = handler;
        }

        @Override
        public void execute(Runnable command) {
            // Handler.post returns false when the looper is exiting; turning that into
            // RejectedExecutionException matches the Executor contract for a task that cannot be
            // accepted.
            if (!handler.post(command)) {
                throw new RejectedExecutionException(handler + " is shutting down");
            }
        }
    }
}
