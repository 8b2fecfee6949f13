package com.autonavi.link.transmit.inter;

/**
 * Told of an error of a link's connection (a negative code); true when it was handled.
 */
public interface LinkProxyError {
    boolean onError(int error);
}
