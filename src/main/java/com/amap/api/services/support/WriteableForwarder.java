/*
 * Forwards each onWriteable call to the listener currently stored on the wrapped WriteableHolder.
 * The listener is read at call time, so one set later is still used, and when none is set the call
 * does nothing.
 */
package com.amap.api.services.support;

import unnamed.WriteableHolder;
import unnamed.WriteableListener;

public final class WriteableForwarder implements WriteableListener
{

    public WriteableForwarder(WriteableHolder writeableholder)
    {
        delegate = writeableholder;
    }

    @Override
    public final void onWriteable()
    {
        WriteableListener writeablelistener = delegate.listener;
        if(writeablelistener != null)
        {
            writeablelistener.onWriteable();
            return;
        } else
        {
            return;
        }
    }

    public final WriteableHolder delegate;
}
