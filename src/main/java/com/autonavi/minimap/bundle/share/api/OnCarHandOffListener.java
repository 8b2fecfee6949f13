/*
 * Callback that receives a car hand-off event as an integer code.
 */
package com.autonavi.minimap.bundle.share.api;

public interface OnCarHandOffListener {
        public void onHandOff(int event);
}
