package com.amap.api.services.a;

/**
 * A limit on how often something may be done: d tells whether it may be done now, b the quota,
 * a(int) counts uses. a is the next limiter of a chain; without one there is no quota and nothing
 * to count.
 */
public abstract class UseLimiter {
    public UseLimiter a;

    public int b() {
        return a != null ? a.b() : Integer.MAX_VALUE;
    }

    public abstract boolean d();

    public void a(int delta) {
        if (a != null) {
            a.a(delta);
        }
    }
}
