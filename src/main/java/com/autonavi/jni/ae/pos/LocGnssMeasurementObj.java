package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * One satellite measurement of a GNSS measurement set, as the position engine reads it.
 */
public class LocGnssMeasurementObj implements Serializable {
}
