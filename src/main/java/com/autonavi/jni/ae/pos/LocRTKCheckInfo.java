package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable holder; the no-argument constructor leaves state and exceptReason at 0.
 */
public class LocRTKCheckInfo implements Serializable {
    public int state;//状态：1有信任位置 0无信任位置
    //state的值为0时，exceptReason当前为定义无意义

    public int exceptReason;//异常原因
//0：未填充；
//1：误差卡方偏大；
//2：误差协方差卡方偏大；
//3：整周模糊度未满足条件；
//4：相对位置偏差过大；
//5：相对位置偏差协方差过大；
//6：Kalman计算的固定点位置偏差过大；



    public LocRTKCheckInfo(int rtkPosEnable, int exceptReason) {
        // The parameter named rtkPosEnable is stored as state, so 1 means a trusted position and 0
        // means none.
        this.state = rtkPosEnable;
        this.exceptReason = exceptReason;
    }

    public LocRTKCheckInfo() {

    }
}
