/*
 * Presenter contract that joins compass angle updates and repaint requests with a compass view,
 * which is attached, queried and detached through it. Click and configuration-change events also
 * pass through this presenter.
 */
package com.autonavi.map.suspend.refactor.compass;

import android.content.res.Configuration;
import android.view.View;

public interface ICompassPresenterForPage extends IMapCompassAngleListener, CompassEventListener {

    void attachView(ICompassView view);

    void detachView();

    ICompassView getCompassView();

    void onClick(View view);

    @Override
    void onCompassAngleChanged(float mapAngle, float cameraAngle);

    void onConfigurationChanged(Configuration newConfig);

    @Override
    void paintCompass();
}
