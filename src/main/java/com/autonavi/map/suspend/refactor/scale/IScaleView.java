package com.autonavi.map.suspend.refactor.scale;

import android.view.View;

/**
 * The scale line over the map, with the map logo beside it.
 */
public interface IScaleView {
    View view();

    /** Shows the logo in its compact (true) or full form. */
    void changeLogoStatus(boolean compact);

    void setScaleStatus(int status);
}
