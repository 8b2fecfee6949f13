package com.amap.api.services.support;

import android.os.MessageQueue;

/**
 * Does nothing; it runs for one idle pass and is then removed.
 */
public final class NoOpIdleHandler implements MessageQueue.IdleHandler
{
    @Override
    public final boolean queueIdle()
    {
        // returning false removes this handler after its first run
        return false;
    }
}
