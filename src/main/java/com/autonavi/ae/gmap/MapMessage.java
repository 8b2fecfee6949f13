package com.autonavi.ae.gmap;

/**
 * A message for the map engine; the engine reads its type and user data.
 */
public abstract class MapMessage {
    /** The kind of message (e.g. 1 scale, 2 rotate). */
    public abstract int getType();

    /** A value the message carries for the engine; 0 if none. */
    public int getMapUserData() {
        return 0;
    }
}
