/*
 * Owns a single android.hardware.Camera and drives it through open, preview, frame capture, focus
 * and close. openCamera must run first: it opens the device if needed, sets it up once through the
 * config manager, chooses preview and picture sizes against the sensor dimensions in the supplied
 * settings, then applies parameters and asks the frame dispatcher for a frame. startPreview,
 * requestPreviewFrame and requestAutoFocus do nothing without an open camera, and the last two
 * also need previewing set. The framing rectangle is sized against the screen resolution, and a
 * size requested before setup is held and applied on the first open.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;

import java.io.IOException;
import java.util.List;

/**
 * This object wraps the Camera service object and expects to be the only one talking to it.
 */
public class CameraManager {

  /**
   * Supplies the screen resolution and performs the device setup and parameter pass used by
   * openCamera.
   */
  public final CameraConfigManager configManager;
  public Camera camera;

  /**
   * Passed unchanged to CameraOpener.open whenever no camera is held.
   */
  public int cameraId = -1;
  /**
   * Preview frames are delivered here, which we pass on to the registered handler.
   */
  public final PreviewFrameDispatcher previewCallback;
  /**
   * Autofocus callbacks arrive here, and are dispatched to the Handler which requested them.
   */
  public final AutoFocusHandler autoFocusCallback;
  /**
   * Screen-space rectangle centred by setDesiredSize; it stays null until a size is set after
   * setup, and closeCamera clears it.
   */
  public Rect framingRect;
  public boolean previewing;
  /**
   * Set by the first openCamera and never cleared in this class, so later opens skip
   * initFromCamera and the deferred size.
   */
  public boolean configured;
  /**
   * Size asked for before setup; openCamera applies it once, only when both sides are positive,
   * and then resets both to zero.
   */
  public int requestedWidth;
  public int requestedHeight;

  public int targetWidth = 0;
  public int displayRotation = 0;

  /**
   * Changing either of these, the target width or the display rotation does nothing more than
   * rerun updateFramingRect.
   */
  public int previewWidth = 720;
  public int previewHeight = 1280;

  public AutoFocusHelper focusMonitor;
  /**
   * Supplies the sensor dimensions for size matching and receives the chosen preview size;
   * openCamera assigns it before any size search.
   */
  public CameraConfig settings;

  public CameraManager(Context context) {
    this.configManager = new CameraConfigManager(context);
    this.previewCallback = new PreviewFrameDispatcher();
    this.autoFocusCallback = new AutoFocusHandler();
  }

  /**
   * The handler is registered before focusing starts so the result has a target; a camera error is
   * logged, not thrown.
   */
  public void requestAutoFocus(Handler handler, int message) {
    if (camera != null && previewing) {
      autoFocusCallback.setHandler(handler, message);
      try {
        camera.autoFocus(autoFocusCallback);
      } catch (Exception ignored) {
        Logger7.logException(ignored);
      }

    }
  }

  /**
   * Once configured, clamps each side to the screen and centres it: on a 1080x1920 screen a
   * 1200x600 request becomes 1080x600 at left 0, top 660, giving (0, 660, 1080, 1260). Before that
   * the request is only stored for openCamera.
   */
  public synchronized void setDesiredSize(int width, int height) {
    if (configured) {
      Point theScreenResolution = configManager.getScreenResolution();
      int screenWidth = theScreenResolution.x;
      int screenHeight = theScreenResolution.y;
      if (width > screenWidth) {
        width = screenWidth;
      }
      if (height > screenHeight) {
        height = screenHeight;
      }
      int leftOffset = (screenWidth - width) / 2;
      int topOffset = (screenHeight - height) / 2;
      framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    } else {
      requestedWidth = width;
      requestedHeight = height;
    }
  }

  public synchronized void closeCamera() {
    if (camera != null) {
      if (previewCallback != null) {
        // The pending frame request is cancelled while the camera is still valid, before it is
        // released.
        previewCallback.cancelRequest(camera);
      }
      camera.release();
      camera = null;
      previewing = false;
      // configured stays true, so after the next open the framing rect must be set again through
      // setDesiredSize.
      framingRect = null;
    }
  }

  public synchronized void setPreviewWidth(int previewWidth) {
    if (this.previewWidth == previewWidth) {
      return;
    }
    this.previewWidth = previewWidth;

    updateFramingRect();
  }

  public synchronized void setTargetWidth(int targetWidth) {
    if (this.targetWidth == targetWidth) {
      return;
    }
    this.targetWidth = targetWidth;

    updateFramingRect();
  }

  /**
   * Considers only sizes whose height is under half their width, scoring each by how far width is
   * from sensorHeight plus how far height is from sensorWidth; an exact match returns at once and
   * ties keep the earlier size. With sensorHeight 2400 and sensorWidth 1080, 2400x1080 scores 0
   * and wins, while 1920x1080 (ratio 0.5625) is skipped. If nothing qualifies it falls back to
   * findClosestSize.
   */
  public final Camera.Size findBestPreviewSize(List<Camera.Size> sizeList) {
    Camera.Size bestSize = null;
    int maxResolution = Integer.MAX_VALUE;
    for (Camera.Size size : sizeList) {
      int width = size.width;
      int height = size.height;
      double ratio = height * 1.0 / width * 1.0;
      if (ratio < 0.5) {
        int resolution = Math.abs((width - settings.sensorHeight)) + Math
            .abs((height - settings.sensorWidth));
        if (resolution == 0) {
          bestSize = size;
          break;
        }
        if (maxResolution > resolution) {
          maxResolution = resolution;
          bestSize = size;
        }
      }
    }
    if (bestSize == null) {
      bestSize = findClosestSize(sizeList);
    }
    return bestSize;
  }

  /**
   * Same scoring without the ratio filter; the result is null only when the list is empty.
   */
  public final Camera.Size findClosestSize(List<Camera.Size> sizeList) {
    Camera.Size bestSize = null;

    int minResolution = Integer.MAX_VALUE;
    for (Camera.Size size : sizeList) {
      int width = size.width;
      int height = size.height;
      int resolution = Math.abs((width - settings.sensorHeight)) + Math
          .abs((height - settings.sensorWidth));
      if (resolution == 0) {
        bestSize = size;
        break;
      }
      if (minResolution > resolution) {
        minResolution = resolution;
        bestSize = size;
      }
    }
    return bestSize;
  }

  public synchronized void setDisplayRotation(int displayRotation) {
    if (this.displayRotation == displayRotation) {
      return;
    }
    this.displayRotation = displayRotation;

    updateFramingRect();
  }

  public final void updateFramingRect() {
    // Acts only after setup and while a framing rect exists, rebuilding right and bottom from the
    // rect's current left, top, width and height.
    if (configured && framingRect != null) {
      int left = framingRect.left;
      int top = framingRect.top;
      int width = framingRect.width();
      int height = framingRect.height();

      framingRect.left = left;
      framingRect.top = top;
      framingRect.right = left + width;
      framingRect.bottom = top + height;
    }
  }

  public synchronized void openCamera(SurfaceTexture holder, CameraConfig settings)
      throws IOException {
    // An open camera is reused; only a missing one is opened, and a null result is reported as
    // IOException.
    Camera theCamera = this.camera;
    this.settings = settings;
    if (theCamera == null) {
      theCamera = CameraOpener.open(cameraId);
      if (theCamera == null) {
        throw new IOException();
      }
      this.camera = theCamera;
    }

    // Setup runs before the held size is applied, so setDesiredSize takes its configured branch
    // and builds the framing rect.
    if (!configured) {
      configured = true;
      configManager.initFromCamera(theCamera);
      if (requestedWidth > 0 && requestedHeight > 0) {
        setDesiredSize(requestedWidth, requestedHeight);
        requestedWidth = 0;
        requestedHeight = 0;
      }
    }

    theCamera.setPreviewTexture(holder);

    // The preview rotation is fixed at 90 degrees; displayRotation is not consulted.
    theCamera.setDisplayOrientation(90);

    Camera.Parameters parameters = theCamera.getParameters();

    parameters.setPictureFormat(ImageFormat.JPEG);

    Camera.Size bestSize = findBestPreviewSize(parameters.getSupportedPreviewSizes());
    if (bestSize != null) {
      // The chosen width and height are stored in the settings fields exposureLevel and
      // previewWidth and applied from there.
      settings.exposureLevel = bestSize.width;
      settings.previewWidth = bestSize.height;
      parameters.setPreviewSize(settings.exposureLevel, settings.previewWidth);
    }

    Camera.Size pictureSize = findClosestSize(parameters.getSupportedPictureSizes());
    if (pictureSize != null) {
      parameters.setPictureSize(pictureSize.width, pictureSize.height);
    }

    this.camera.setParameters(parameters);

    // Snapshot of the parameters just set; if the config manager's pass throws, it is restored and
    // a second pass runs with the flag true, and a second failure is only logged.
    String parametersFlattened = parameters.flatten();
    try {
      configManager.applyParameters(theCamera,false);
    } catch (RuntimeException re) {
      // retry with the flattened parameters restored
      if (parametersFlattened != null) {
        parameters = theCamera.getParameters();
        parameters.unflatten(parametersFlattened);
        try {
          theCamera.setParameters(parameters);
          configManager.applyParameters(theCamera,true);
        } catch (RuntimeException re2) {
          Logger7.logException(re2);
        }
      }
    }

    previewCallback.requestFrame(camera);
  }

  public synchronized void setPreviewHeight(int previewHeight) {
    if (this.previewHeight == previewHeight) {
      return;
    }
    this.previewHeight = previewHeight;

    updateFramingRect();
  }

  /**
   * Asks the camera hardware to begin drawing preview frames to the screen.
   */
  public synchronized void startPreview() {
    // previewing and the focus helper are set only if startPreview returns; on failure the error
    // is logged and previewing keeps its old value.
    Camera theCamera = camera;
    if (theCamera != null) {
      try {
        theCamera.startPreview();
        previewing = true;
        focusMonitor = new AutoFocusHelper(camera);
      } catch (Exception ignored) {
        Logger7.logException(ignored);
      }
    }
  }

  /**
   * Requests a single preview frame, delivered to the given handler.
   */
  public synchronized void requestPreviewFrame(Handler handler, int message) {
    // A one-shot callback delivers a single frame, so each further frame needs another call.
    Camera theCamera = camera;
    if (theCamera != null && previewing) {
      previewCallback.setMessageTarget(handler, message);
      theCamera.setOneShotPreviewCallback(previewCallback);
    }
  }

  /**
   * Tells the camera to stop drawing preview frames.
   */
  public synchronized void stopPreview() {
    // The focus helper is cancelled even when no camera is open or previewing.
    if (focusMonitor != null) {
      focusMonitor.cancelFocus();
      focusMonitor = null;
    }
    if (camera != null && previewing) {
      previewing = false;
      camera.stopPreview();
      previewCallback.setMessageTarget(null, 0);
      autoFocusCallback.setHandler(null, 0);
    }
  }
}
