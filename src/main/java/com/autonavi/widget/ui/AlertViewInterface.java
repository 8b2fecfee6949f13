package com.autonavi.widget.ui;

/**
 * An alert shown inside a page, as its button listeners see it.
 */
public interface AlertViewInterface {

    /**
     * Told which button of the alert was pressed (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or
     * _NEUTRAL); the alert is null when it was already closed.
     */
    interface OnClickListener {
        void onClick(AlertViewInterface alert, int which);
    }
}
