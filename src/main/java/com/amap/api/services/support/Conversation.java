package com.amap.api.services.support;

/**
 * When cached logs go up: once enough of them have gathered (hasTooManyFiles) and the day's
 * allowance of the limiter is not used up. With no limiter there is no daily bound.
 */
public abstract class Conversation {
    public final DailyCountLimiter limiter;

    public Conversation(DailyCountLimiter limiter) {
        this.limiter = limiter;
    }

    public abstract boolean hasTooManyFiles();

    public boolean canAcquire() {
        return hasTooManyFiles() && (limiter == null || limiter.canAcquire());
    }

    public void acquire() {
        if (limiter != null) {
            limiter.acquire();
        }
    }

    public void consume(int length) {
        if (limiter != null) {
            limiter.consume(length);
        }
    }

    /**
     * The bytes that may still go up; Integer.MAX_VALUE with no limiter.
     */
    public int getRemaining() {
        return limiter == null ? Integer.MAX_VALUE : limiter.getRemaining();
    }
}
