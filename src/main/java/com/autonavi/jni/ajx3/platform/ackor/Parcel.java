package com.autonavi.jni.ajx3.platform.ackor;

/**
 * The ajx engine's parcel: the same flat buffer as the base engine's.
 */
public class Parcel extends com.autonavi.jni.ae.bl.Parcel {
}
