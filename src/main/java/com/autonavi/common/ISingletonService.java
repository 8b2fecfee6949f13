package com.autonavi.common;

/**
 * Marks a bundle service of which one instance serves the whole app.
 */
public interface ISingletonService {
}
