/*
 * Listener for alert button presses: the index is a constant declared here, and the listener
 * closes the dialog through the passed controller.
 */
package com.valdevia.android.alert.api;

public interface IAlertViewClickListener {

    int CANCEL_BUTTON_INDEX = 0;

    int OK_BUTTON_INDEX = 1;

    /**
     * 返回键反压
     */
    int BACK_KEY_INDEX = -1;

    /**
     * 确定 controller.dismiss()
     * 取消 controller.dismiss()
     */
    void onItemClick(IDismissCallback controller, int buttonIndex);

    /**
     * 仅针对返回键反压的监听
     */
    void onBackClick(IDismissCallback controller, int buttonIndex);

}
