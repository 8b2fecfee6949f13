package com.amap.jni.ar.data;

/**
 * NOT_AVAILABLE is the initial state; LIMITED requires resetting the session.
 */
public enum ARTrackingState {

    // AR Tracking not available, 初始化状态
    NOT_AVAILABLE,
    // AR Tracking Normal, 正常跟踪状态
    NORMAL,
    // AR Tracking Limited
    // (accompanied by failure reason chosen from one of the following),
    // 跟踪受限状态，特征点少，或移动过快导致跟踪运动模糊等
    // return this state, should reset ARSession
    LIMITED
}
