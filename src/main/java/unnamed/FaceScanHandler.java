/*
 * Runs on a decode thread's looper and turns each NV21 camera frame into a rotated, scaled and
 * cropped bitmap, saves it as a JPEG under the external cache scan folder, and counts faces in it
 * with the platform FaceDetector. Results go back through the handler returned by
 * host.getScanHandler, when one exists: decode_succeeded carries the saved file path and face
 * count in a Bundle, and decode_failed is sent for missing input or any throwable. Once a quit
 * message arrives, running turns false and the looper quits, so later messages are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.minimap.ajx3.R;
import com.valdevia.global.AMapAppGlobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FaceScanHandler extends Handler {

  public CameraConfig config;
  public boolean running = true;
  public final DataSource host ;

  public FaceScanHandler(DataSource decodeThread, CameraConfig cameraConfig) {
    this.config = cameraConfig;
    host = decodeThread;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    if (!running) {
      return;
    }
    // For decode messages, obj holds the NV21 bytes, arg1 the frame width and arg2 its height.
    if (paramMessage.what == R.id.decode) {
      decodeAndDetectFaces((byte[]) paramMessage.obj, paramMessage.arg1, paramMessage.arg2);
      return;
    }
    if (paramMessage.what == R.id.quit) {
      running = false;
      Looper.myLooper().quit();
    }
  }

  /**
   * Shrinks an offset by tenths until offset plus size fits; for example 100, 500, 450 steps
   * through 90, 81, 72, 64, 57, 51 and returns 45 because 45 + 450 = 495. A size larger than
   * available returns 0, and since 0 + size then fits, the recursion ends.
   */
  public static int computeCropOffset(int rawOffset, int available, int size) {
    if (size > available) {
      return 0;
    }
    if (rawOffset + size > available) {
      return computeCropOffset(rawOffset * 9 / 10, available, size);
    }
    return rawOffset;
  }

  public static Bitmap rotateAndCrop(Bitmap source, int degrees, int x, int y, int w, int h) {
    Matrix m = new Matrix();
    m.postRotate(degrees);
    // A non-positive width means no crop region, so the whole bitmap is only rotated.
    if (w > 0) {
      return Bitmap.createBitmap(source, x, y, w, h, m, true);
    }
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
  }

  public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
    int srcWidth = source.getWidth();
    int srcHeight = source.getHeight();
    float scaleX = (float) width / srcWidth;
    float scaleY = (float) height / srcHeight;
    Matrix m = new Matrix();
    m.postScale(scaleX, scaleY);
    return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, m, true);
  }

  /* 输入是YUV格式的 */
  public final void decodeAndDetectFaces(byte[] data, int width, int height) {
    if (host == null) {
      return;
    }
    Handler scanHandler = host.getScanHandler();

    Bitmap faceBmp = null;
    Bitmap bigBmp = null;
    // Stays 1, meaning failure, unless face detection finishes and the success message is built;
    // any early exit leaves it at 1.
    int decodeStatus = 1;
    try {
      // yuv数据转bitmap
      if (host.getCameraManager() != null && data != null && width > 0 && height > 0) {
        float scale = 1.0f;
        int shortcut = config.sensorHeight;
        if (shortcut > 0 && config.sensorWidth > 0) {
          // Scale is the frame's short side over the sensor's short side; a 640x480 frame with a
          // 960x1920 sensor gives 480 / 960 = 0.5.
          int screenBase = height > width ? width : height;
          int cameraBase = shortcut > config.sensorWidth ? config.sensorWidth : shortcut;
          scale = (float) screenBase / cameraBase;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos); // JPG图片的质量[0-100],100最高
        byte[] jdata = baos.toByteArray();
        BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
        bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.RGB_565;

        bigBmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
        Bitmap noRotateBitmap = bigBmp;

        // A 270 degree turn swaps width and height; if rotateBitmap returns null after running out
        // of memory, the size reads below throw and the frame ends as decode_failed.
        bigBmp = rotateBitmap(bigBmp, 270);

        int left, top, qr_width, qr_height;
        // At scale 1 or above the crop values from config are multiplied by scale; below 1 they
        // stay as they are and the bitmap is enlarged instead, so the 480x640 rotated bitmap in
        // the 0.5 example becomes 960x1280.
        if (scale >= 1) {
          left = (int) (config.zoomLevel * scale);
          top = config.rotation;
          qr_width = (int) (config.frameCount * scale);
          qr_height = (int) (config.timeoutMs * scale);
        } else {
          left = config.zoomLevel;
          top = config.rotation;
          qr_width = config.frameCount;
          qr_height = config.timeoutMs;

          bigBmp = scaleBitmap(bigBmp, (int) (bigBmp.getWidth() / scale),
                  (int) (bigBmp.getHeight() / scale));
        }

        left = computeCropOffset(left, bigBmp.getWidth(), qr_width);
        top = computeCropOffset(top, bigBmp.getHeight(), qr_height);

        // If the crop is still wider than the bitmap, it becomes a square as wide as the bitmap,
        // anchored at the left edge, with top reset to 0 when the square would run past the
        // bottom.
        if (qr_width > bigBmp.getWidth()) {
          qr_width = bigBmp.getWidth();
          qr_height = bigBmp.getWidth();
          if ((top + qr_height) > bigBmp.getHeight()) {
            top = 0;
          }
          left = 0;
        }

        Map<String, String> map = new HashMap<>();
        map.put("action", "cutCameraBitmap");
        map.put("flag", "CameraManager");
        map.put("data", "bitmapWidth:" + bigBmp.getWidth() + " bitmapHeight:" + bigBmp.getHeight()
                + " top:" + top + " left:" + left + " width:" + qr_width + " height:" + qr_height
                + " scale:" + scale + " screenWidth:" + config.sensorWidth + " screenHeight:"
                + config.sensorHeight + " density:" + config.aspectRatio);
        AlcLogger.reportLogMap("native", "facescan", map);

        bigBmp = rotateAndCrop(bigBmp, 0, left, top, qr_width, qr_height);
        String pictureFilePath = AMapAppGlobal.getApplication().getExternalCacheDir().getPath() + "/scan/";
        File pictureDir = new File(pictureFilePath);
        if (!pictureDir.exists()) {
          try {
            pictureDir.mkdirs();
          } catch (Exception e) {
            Logger7.logException(e);
          }
        }

        // The file name is the current time in milliseconds, with no extension.
        File pictureFile = new File(pictureFilePath + "" + System.currentTimeMillis());
        if (bigBmp != null) {
          ImageUtils.saveJpegWithQuality(bigBmp, pictureFile.getPath(), 90);
        } else {
          ImageUtils.saveJpegWithQuality(noRotateBitmap, pictureFile.getPath(), 90);
        }


        faceBmp = bigBmp != null ? bigBmp : noRotateBitmap;

        if (faceBmp != null) {

          // FaceDetector needs an RGB_565 bitmap, so a mutable RGB_565 copy is passed in.
          Bitmap bitmapCopy = faceBmp.copy(Bitmap.Config.RGB_565, true);

          // 一张图片最多只检测这数量的人脸
          final int MAX_FACES = 10;
          // 检测到的人脸数量
          int numberOfFaces = MAX_FACES;
          // 默认创建一个FaceDetector
          FaceDetector fd = new FaceDetector(bitmapCopy.getWidth(), bitmapCopy.getHeight(), numberOfFaces);
          // 创建保存人脸信息的 Face 数组
          FaceDetector.Face[] faces = new FaceDetector.Face[numberOfFaces];
          //人脸计算会阻塞线程，做一次
          numberOfFaces = fd.findFaces(bitmapCopy, faces);
          // Zero faces is still reported as decode_succeeded; failure comes only from missing
          // input, a null bitmap or a thrown error.
          if (scanHandler != null) {
            Message message = Message.obtain(scanHandler, R.id.decode_succeeded);
            Bundle bundle = new Bundle();
            bundle.putString("face_image_file_path", pictureFile.getPath());
            bundle.putInt("face_number", numberOfFaces);
            message.setData(bundle);
            message.sendToTarget();
          }
          decodeStatus = 0;
        }
      }
    } catch (Throwable e) {
      // 失败统一在下面通知
    }
    if (decodeStatus == 1) {
      if (scanHandler != null) {
        Message message = Message.obtain(scanHandler, R.id.decode_failed);
        message.sendToTarget();
      }
    }
  }


  public Bitmap rotateBitmap(Bitmap origin, int alpha) {
    int width = origin.getWidth();
    int height = origin.getHeight();
    Matrix matrix = new Matrix();
    matrix.setRotate(alpha,((float) width) / 2.0f,((float) height) / 2.0f);
    try {
      Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
      return newBM;
    } catch (OutOfMemoryError e) {
      Logger7.logException(e);
      return null;
    }
  }
}
