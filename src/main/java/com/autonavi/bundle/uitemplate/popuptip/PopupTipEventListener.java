/*
 * Callbacks a popup tip view sends on attach, detach with a reason, area click and animation end.
 */
package com.autonavi.bundle.uitemplate.popuptip;

public interface PopupTipEventListener {
    void onAttach();

    void onDetach(String reason);

    void onClick(int areaType);

    void onAnimEnd();
}
