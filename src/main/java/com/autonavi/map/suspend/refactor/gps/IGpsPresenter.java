/*
 * Presenter contract holding a log version string, the click-stage listener and a plain click
 * callback for the GPS button.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.view.View;

public interface IGpsPresenter {

    void setLogVersionState(String sVersionState);

    void setGpsClickProcessListener(IGPSClickProcessListener listener);

    void registerButtonClick(IGPSButtonClick callBack);

    interface IGPSButtonClick {
        void onClick(View view);
    }

}
