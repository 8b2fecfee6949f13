package com.amap.api.services.support;

import com.google.zxing.ajx3.IQRCodeFinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * This class is a callback that we use with ZXing to find QR Code finder
 * patterns points.
 */
public final class FinderResultPointCallback implements ResultPointCallback {

  /**
   * Each point ZXing reports while scanning is forwarded here.
   */
  public final IQRCodeFinderView view;

  public FinderResultPointCallback(IQRCodeFinderView view) {
    this.view = view;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    view.addPossibleResultPoint(point);
  }

}
