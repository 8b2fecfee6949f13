package unnamed;

import android.view.View;

/**
 * Callbacks from the map view for touch zoom and for a due data refresh.
 */
public interface ZoomTipListener {
    /**
     * 触摸控制缩放
     *
     * @param mapView
     */
    void touchToZoom(View mapView);

    /**
     * 准备更新数据
     *
     * @param mapView
     */
    void timeIsComing(View mapView);
}
