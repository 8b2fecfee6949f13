/*
 * Runs ML Kit QR-code detection on CameraX analysis frames and hands one settled result to a
 * callback on the main thread: a bitmap of the frame plus its barcodes. analyze submits each frame
 * to the scanner, and the success listener passes the detections to onBarcodesDetected. That
 * method applies a one-second warm-up and then a stop rule built on the shared volatile timing
 * fields. When the rule fires, stop disables further handling and closes the scanner, and
 * deliverResult converts the frame and posts the callback.
 */
package com.valdevia.multiscan.analyser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

import unnamed.ImageUtils;
import unnamed.ExceptionLogger;
import unnamed.BarcodeCallback;

/**
 * Stops itself after a stable or timed-out QR detection. Frames with an image are closed from the
 * scan task's completion listener, so executor must be set before analysis starts.
 */
public class BarcodeAnalyser implements ImageAnalysis.Analyzer {

  public final BarcodeScanner scanner;
  public volatile boolean enabled = true;
  public BarcodeCallback resultCallback;
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Zero means no barcode has been seen yet; the field is set once, at the first non-empty frame
   * handled while enabled, even during warm-up.
   */
  public volatile long firstDetectTime;
  public volatile long lastSizeChangeTime;
  /**
   * lastSizeChangeTime and lastBarcodeCount start at 0, so the first frame after warm-up always
   * passes the 200 ms check and records its count rather than stopping.
   */
  public volatile int lastBarcodeCount;
  public volatile long startTime;
  public Executor executor;

  public BarcodeAnalyser(ZoomSuggestionOptions.ZoomCallback zoomCallback) {
    BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder()
      .setBarcodeFormats(Barcode.FORMAT_QR_CODE);
    // The zoom callback is optional; without it no zoom suggestions are requested.
    if (zoomCallback != null) {
      builder.setZoomSuggestionOptions(new ZoomSuggestionOptions.Builder(zoomCallback).build());
    }
    scanner = BarcodeScanning.getClient(builder.build());

    // Warm-up is measured from construction, not from the first analysed frame.
    startTime = SystemClock.elapsedRealtime();
  }

  @SuppressLint("UnsafeOptInUsageError")
  @Override
  public void analyze(@NonNull ImageProxy imageProxy) {
    try {
      Image mediaImage = imageProxy.getImage();
      // A frame without an image is closed here before returning.
      if (mediaImage == null) {
        imageProxy.close();
        return;
      }
      InputImage inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
      Task<List<Barcode>> task = scanner.process(inputImage);
      // The proxy is passed to the success handler so deliverResult can turn the frame into a
      // bitmap; the complete listener closes it whether the scan succeeded or failed.
      task.addOnSuccessListener(this.executor, barcodes -> onBarcodesDetected(imageProxy, barcodes))
        .addOnCompleteListener(this.executor, task1 -> imageProxy.close());
    } catch (Exception e) {
      // Failures in image access or scanner submission are logged and not rethrown.
      ExceptionLogger.logException(e);
    }
  }

  private void onBarcodesDetected(ImageProxy imageProxy, List<Barcode> barcodes) {
    // Returning before any timing update means frames after stop leave the state unchanged.
    if (barcodes.isEmpty() || !enabled) {
      return;
    }
      // 第一次检测到条形码
      if (firstDetectTime == 0) {
        this.firstDetectTime = SystemClock.elapsedRealtime();
      }
      //跳过相机刚打开时的条形码识别
      if (SystemClock.elapsedRealtime() - startTime < 1000) {
        return;
      }
      //超过1s，或者检测到条形码数量持续200ms不变则终止
      if (SystemClock.elapsedRealtime() - firstDetectTime > 1000) {
        stop();
        deliverResult(imageProxy, barcodes);
      } else {
        // Example: a count of 2 is recorded at t=2100, frames until 2300 are ignored, and another
        // 2 at t=2350 stops; a different count instead restarts the 200 ms window.
        if (SystemClock.elapsedRealtime() - lastSizeChangeTime > 200) {
          if (this.lastBarcodeCount != barcodes.size()) {
            this.lastSizeChangeTime = SystemClock.elapsedRealtime();
            this.lastBarcodeCount = barcodes.size();
          } else {
            stop();
            deliverResult(imageProxy, barcodes);
          }
        }
      }
  }

  @SuppressLint("UnsafeOptInUsageError")
  public final void deliverResult(ImageProxy imageProxy, List<Barcode> barcodes) {
    if (resultCallback != null) {
      Bitmap bitmap = ImageUtils.toBitmap(imageProxy);
      if (bitmap != null) {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            resultCallback.onBarcodesDetected(bitmap, barcodes);
          }
        });
      }
    }
  }

  public final void stop() {
    enabled = false;
    scanner.close();
  }

  public void setEnabled(boolean enabled) {
    // Only flips the flag; the timing fields and the closed scanner are left as they are.
    this.enabled = enabled;
  }

  public void setResultCallback(BarcodeCallback callback) {
    this.resultCallback = callback;
  }

  public void setExecutor(Executor executor) {
    this.executor = executor;
  }
}
