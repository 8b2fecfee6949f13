/*
 * Callback interface through which one LocRTKCheckInfo result is handed to a single method.
 */
package com.autonavi.jni.ae.pos;

public interface LocRTKCheckListener {
    /**
     *
     * @param locRTKCheckInfo RTK检验出的信息（内有POS是否有信任位置、POS没信任位置的原因）
     */
    void updateRTKCheckInfo(LocRTKCheckInfo locRTKCheckInfo);

}
