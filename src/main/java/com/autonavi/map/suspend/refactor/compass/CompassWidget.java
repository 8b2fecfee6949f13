package com.autonavi.map.suspend.refactor.compass;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * The compass needle: drawn turned against the map's angle so that it points north.
 */
public class CompassWidget extends ImageView implements ICompassWidget {
    private float mMapAngle;
    private float mCameraAngle;
    private IMapCompassAngleListener mAngleListener;

    public CompassWidget(Context context) {
        super(context);
        setContentDescription("compass");
    }

    @NonNull
    @Override
    public android.view.View view() {
        return this;
    }

    /** Keeps the map's angles and tells the angle listener, if any. */
    void setAngles(float mapAngle, float cameraAngle) {
        mMapAngle = mapAngle;
        mCameraAngle = cameraAngle;
        if (mAngleListener != null) {
            mAngleListener.onCompassAngleChanged(mapAngle, cameraAngle);
        }
    }

    @Override
    public void paintCompass() {
        setRotation(-mMapAngle);
        setRotationX(mCameraAngle);
    }

    @Override
    public void setAngleListener(IMapCompassAngleListener iMapCompassAngleListener) {
        mAngleListener = iMapCompassAngleListener;
    }

    @Override
    public void setCompassRes(int resId) {
        setImageResource(resId);
    }
}
