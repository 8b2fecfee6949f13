package com.autonavi.map.poi;

import android.view.View;

/**
 * The tip shown for a selected point; T is the data it shows.
 */
public interface IPoiTipView<T> {
    /** What a tip's buttons do. */
    interface IPoiTipItemEvent {
    }

    View getView();
}
