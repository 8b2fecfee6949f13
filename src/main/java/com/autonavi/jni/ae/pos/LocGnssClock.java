package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * The receiver clock of a GNSS measurement set, as the position engine reads it.
 */
public class LocGnssClock implements Serializable {
}
