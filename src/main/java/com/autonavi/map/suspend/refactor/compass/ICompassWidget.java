/*
 * Compass element that returns a non-null view, repaints itself, and takes an angle listener and
 * an icon resource.
 */
package com.autonavi.map.suspend.refactor.compass;

import android.view.View;

import androidx.annotation.NonNull;

public interface ICompassWidget {
    @NonNull
    View view();

    void paintCompass();

    void setAngleListener(IMapCompassAngleListener iMapCompassAngleListener);

    void setCompassRes(int resId);
}
