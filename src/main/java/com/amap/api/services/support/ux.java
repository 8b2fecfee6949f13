package com.amap.api.services.support;

/**
 * The navigation SDK's init marker (see tj): made when initApplication finishes, with the time.
 */
public final class ux {
    public final long createdAt = System.currentTimeMillis();
}
