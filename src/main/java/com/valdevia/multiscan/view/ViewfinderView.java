/*
 * Draws the scanner overlay: an optional translucent mask over the whole view, and a laser bitmap
 * that an endless ValueAnimator moves from scanTop down to viewHeight minus scanBottomMargin every
 * 3 seconds. onSizeChanged records the size, builds clipRect and rescales the laser to the view
 * width, then restarts the animation. Each animator update stores scanLineY and requests a redraw.
 * The animation starts on attach and stops on detach, and refreshAnimation rebuilds it only while
 * the view is attached.
 */
package com.valdevia.multiscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.minimap.common.R;

import unnamed.ScannerSettings;

public final class ViewfinderView extends View {

  public final Paint maskPaint;

  public Rect clipRect;

  public ValueAnimator scanAnimator;

  public Bitmap laserBitmap;

  /**
   * Stays 0 until the first animator update; onDraw then places it at the top of the range.
   */
  public int scanLineY = 0;

  public int viewWidth = 0;

  public int viewHeight = 0;

  public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public int scanTop = 0;
  public int scanBottomMargin = 0;

  public ScannerSettings scanConfig;

  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  }

  public void setScanConfig(ScannerSettings scanConfig) {
    this.scanConfig = scanConfig;
  }

  private void updateScanLine(ValueAnimator animator) {
    this.scanLineY = (int) animator.getAnimatedValue();
    // postInvalidate can be called from any thread and schedules onDraw.
    postInvalidate();
  }

  public void setScanRange(int top, int bottomMargin) {
    this.scanTop = top;
    this.scanBottomMargin = bottomMargin;
    // When detached, the new range is only stored and takes effect at the next attach.
    refreshAnimation();
  }

  /**
   * draw laser.
   *
   * @param canvas canvas
   */
  public final void drawLaser(Canvas canvas) {
    if (laserBitmap != null) {
      canvas.drawBitmap(laserBitmap, 0, scanLineY, bitmapPaint);
    }
  }

  /**
   * load laser bitmap
   */
  public final void loadLaserBitmap() {
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_scan);
    // The bitmap is stretched to the view width, while scaleHeight is always 1, so the height
    // stays unchanged. For example, a 540 px wide bitmap in a 1080 px view is scaled 2.0x wide.
    float scaleWidth = (float) viewWidth / bitmap.getWidth();//计算缩放比例
    float scaleHeight = (float) bitmap.getHeight() / bitmap.getHeight();
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);//进行缩放
    this.laserBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    refreshAnimation();
  }

  public final void refreshAnimation() {
    // While detached, onAttachedToWindow starts the animation instead.
    if (!isAttachedToWindow()) {
      return;
    }
    if (scanAnimator != null) {
      stopAnimation();
    }
    startAnimation();
  }

  public void stopAnimation() {
    if (scanAnimator == null) {
      return;
    }
    // Listeners are removed before cancel and end, so the final update does not write scanLineY.
    scanAnimator.removeAllUpdateListeners();
    scanAnimator.cancel();
    scanAnimator.end();
    scanAnimator = null;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // If the size is not known yet, the range ends at minus scanBottomMargin; onSizeChanged later
    // rebuilds it through loadLaserBitmap.
    startAnimation();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Only clipRect.top is read in this method, as the laser's starting line.
    clipRect.top = scanTop;
    clipRect.bottom = viewHeight - scanBottomMargin;
    clipRect.left = 0;
    clipRect.right = viewWidth;
    // 遮罩层
    if (scanConfig != null && scanConfig.isMaskEnabled()) {
      // Black at alpha 0x60, about 38% opacity.
      maskPaint.setColor(0x60000000);
      canvas.drawRect(0, 0, viewWidth, viewHeight, maskPaint);
    }
    // 初始化激光线，起始位置
    if (scanLineY <= 0) {
      scanLineY = clipRect.top;
    }
    drawLaser(canvas);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    clipRect = new Rect(0, 0, viewWidth, viewHeight);
    loadLaserBitmap();
  }

  public void startAnimation() {
    if (scanAnimator != null) {
      return;
    }
    // The range is captured here, so a change to the size or margins needs a restart to take
    // effect.
    scanAnimator = ValueAnimator.ofInt(scanTop, viewHeight - scanBottomMargin);
    scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
    scanAnimator.setRepeatMode(ValueAnimator.RESTART);
    scanAnimator.setDuration(3000L);
    scanAnimator.addUpdateListener(animation -> updateScanLine(animation));
    scanAnimator.start();
  }
}
