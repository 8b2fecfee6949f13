/*
 * Shows a captured frame and overlays one tappable marker for each detected barcode, placing each
 * marker by scaling its bounding box from bitmap pixels into the preview area. setResult stores
 * the barcodes, bitmap and preview size and calls refresh. refresh clears the old markers, then
 * either draws new ones or reports to the listener that there is no result. Marker size, corner
 * radius, stroke and colours come from a ScannerSettings through loadScanConfig, which uses
 * defaults for zero sizes and empty colours. Tapping a marker reports that barcode's display
 * value.
 */
package com.valdevia.multiscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.autonavi.minimap.common.R;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;

import unnamed.ScannerSettings;
import unnamed.DimensionUtils;

public class ScanResultPointView extends FrameLayout {

  public int pointSize;

  public int cornerRadius;

  public int strokeWidth;

  public int fillColor;

  public int strokeColor;

  public ImageView resultImage;

  public FrameLayout resultContainer;

  public ResultPointClickListener listener;

  public ScannerSettings scanConfig;

  public Size previewSize;

  public Bitmap sourceBitmap;

  public List<Barcode> barcodes;

  /**
   * onPointsReset fires before markers are rebuilt; onNoResult fires when the list is null or
   * empty, or when no barcode has a bounding box.
   */
  public interface ResultPointClickListener {

    void onPointClick(String value);

    void onPointsReset();

    void onNoResult();
  }

  public ScanResultPointView(final Context context) {
    this(context, null);
  }

  public ScanResultPointView(final Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScanResultPointView(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public final void initViews() {
    // Inflating with this view as root attaches the layout's children directly to this
    // FrameLayout.
    final View root = LayoutInflater.from(getContext())
        .inflate(R.layout.multi_scan_result_point_view, this);
    this.resultImage = root.findViewById(R.id.iv_show_result);
    this.resultContainer = root.findViewById(R.id.fl_result_point_root);
  }

  public void setResult(List<Barcode> barcodes, Bitmap sourceBitmap, Size previewSize) {
    this.barcodes = barcodes;
    this.sourceBitmap = sourceBitmap;
    this.previewSize = previewSize;
    refresh();
  }

  public final void refresh() {
    this.resultImage.setImageBitmap(sourceBitmap);
    // Clearing first stops markers from a previous result from stacking up with the new ones.
    clearPoints();
    if (barcodes != null && !barcodes.isEmpty()) {
      // A default config is built only once, the first time there is something to draw;
      // loadScanConfig then fills in the sizes and colours from it.
      if (this.scanConfig == null) {
        this.scanConfig = new ScannerSettings.Builder().build();
        loadScanConfig();
      }
      // With result mode "1" the image is shown but no markers are drawn; the container stays
      // hidden and the listener is not called.
      if (!"1".equals(this.scanConfig.getResultMode())) {
        drawPoints();
      }
    } else {
      if (this.listener != null) {
        this.listener.onNoResult();
      }
    }
  }

  public void clearPoints() {
    this.resultContainer.setVisibility(GONE);
    this.resultContainer.removeAllViews();
  }

  public final void drawPoints() {
    if (this.listener != null) {
      this.listener.onPointsReset();
    }
    Matrix scMatrix = new Matrix();
    int bitmapWidth = sourceBitmap.getWidth();
    int bitmapHeight = sourceBitmap.getHeight();
    float scale = 1;
    int viewWidth =
        this.previewSize.getWidth() - getPaddingLeft() - getPaddingRight();
    int viewHeight =
        this.previewSize.getHeight() - getPaddingTop() - getPaddingBottom();
    float dx = 0;
    float dy = 0;
    // Compares aspect ratios by cross-multiplying, which avoids division. Example: a 1000x500
    // bitmap in a 400x400 view gives 400000 > 200000, so scale is 0.8 and dx is (400-800)/2 =
    // -200. The image fills the height and overflows the width equally on both sides.
    if (bitmapWidth * viewHeight > viewWidth * bitmapHeight) {
      scale = (float) viewHeight / (float) bitmapHeight;
      dx = (viewWidth - bitmapWidth * scale) * 0.5f;
    } else {
      scale = (float) viewWidth / (float) bitmapWidth;
      dy = (viewHeight - bitmapHeight * scale) * 0.5f;
    }
    // The matrix only scales; the centring offset dx or dy is added when each marker is
    // positioned.
    scMatrix.setScale(scale, scale);
    for (int j = 0; j < barcodes.size(); j++) {
      final Barcode barcode = this.barcodes.get(j);
      final Rect boundingBox = barcode.getBoundingBox();
      if (boundingBox == null) {
        // Barcodes without a bounding box get no marker.
        continue;
      }
      RectF oriBox = new RectF(boundingBox);
      RectF rect = new RectF();
      scMatrix.mapRect(rect, oriBox);
      int x = (int) rect.centerX();
      int y = (int) rect.centerY();
      View itemView = LayoutInflater.from(getContext()).inflate(R.layout.multi_scan_result_point_item_view, null);
      RelativeLayout rl_root = itemView.findViewById(R.id.rl_root);
      ImageView iv_point_bg = itemView.findViewById(R.id.iv_point_bg);
      ImageView iv_point_arrow = itemView.findViewById(R.id.iv_point_arrow);
      // pointSize is set by loadScanConfig, which runs for a supplied config and for the
      // default-built config in refresh.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.pointSize, this.pointSize);
      rl_root.setLayoutParams(layoutParams);
      // Subtracting half of pointSize centres the marker on the box centre: with x=300, dx=-200
      // and pointSize=120, the left edge is at 40.
      rl_root.setX(x + dx - this.pointSize / 1.0f / 2);
      rl_root.setY(y + dy - this.pointSize / 1.0f / 2);
      final GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius(this.cornerRadius);
      drawable.setShape(GradientDrawable.RECTANGLE);
      drawable.setStroke(this.strokeWidth, this.strokeColor);
      drawable.setColor(this.fillColor);
      iv_point_bg.setImageDrawable(drawable);
      ViewGroup.LayoutParams layoutParams1 = iv_point_bg.getLayoutParams();
      layoutParams1.width = this.pointSize;
      layoutParams1.height = this.pointSize;
      iv_point_bg.setLayoutParams(layoutParams1);
      // The arrow is shown only when there are several barcodes, at half the marker size.
      if (barcodes.size() > 1) {
        ViewGroup.LayoutParams layoutParams2 = iv_point_arrow.getLayoutParams();
        layoutParams2.width = this.pointSize / 2;
        layoutParams2.height = this.pointSize / 2;
        iv_point_arrow.setLayoutParams(layoutParams2);
        iv_point_arrow.setVisibility(VISIBLE);
      } else {
        iv_point_arrow.setVisibility(GONE);
      }
      iv_point_bg.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener == null) {
            return;
          }
          listener.onPointClick(barcode.getDisplayValue());
        }
      });
      this.resultContainer.addView(itemView);
    }
    // When every box was missing and a listener is set, onNoResult is called and the container
    // stays hidden.
    if (this.resultContainer.getChildCount() <= 0 && this.listener != null) {
      this.listener.onNoResult();
    } else {
      this.resultContainer.setVisibility(VISIBLE);
    }
  }

  public void setOnResultPointClickListener(ResultPointClickListener listener) {
    this.listener = listener;
  }

  public void setScanConfig(ScannerSettings scanConfig) {
    // Passing null keeps the previously loaded sizes and colours, because loadScanConfig returns
    // early.
    this.scanConfig = scanConfig;
    loadScanConfig();
  }

  public final void loadScanConfig() {
    if (this.scanConfig == null) {
      return;
    }
    // Sizes are converted from dp through DimensionUtils.dpToPx before the zero checks below.
    this.cornerRadius = DimensionUtils.dpToPx(getContext(), this.scanConfig.getCornerRadius());
    this.pointSize = DimensionUtils.dpToPx(getContext(), this.scanConfig.getPointSize());
    this.strokeWidth = DimensionUtils.dpToPx(getContext(), this.scanConfig.getStrokeWidth());
    String sfillColor = this.scanConfig.getFillColor();
    String sstrokeColor = this.scanConfig.getStrokeColor();
    // 默认值
    if (this.pointSize == 0) {
      this.pointSize = DimensionUtils.dpToPx(getContext(), 40);
    }
    if (this.cornerRadius == 0) {
      this.cornerRadius = DimensionUtils.dpToPx(getContext(), 40);
    }
    if (this.strokeWidth == 0) {
      this.strokeWidth = DimensionUtils.dpToPx(getContext(), 2);
    }
    if (!TextUtils.isEmpty(sfillColor)) {
      // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
      this.fillColor = Color.parseColor(sfillColor);
    } else {
      this.fillColor = Color.parseColor("#176AF0");
    }
    if (!TextUtils.isEmpty(sstrokeColor)) {
      this.strokeColor = Color.parseColor(sstrokeColor);
    } else {
      this.strokeColor = Color.parseColor("#FFFFFF");
    }
  }
}
