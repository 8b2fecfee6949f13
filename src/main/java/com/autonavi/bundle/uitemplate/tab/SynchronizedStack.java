/*
 * A stack whose pop runs under the stack's own lock and returns null instead of throwing when
 * empty.
 */
package com.autonavi.bundle.uitemplate.tab;

import com.amap.api.services.support.SyncStackEntry;

import java.util.Stack;

public class SynchronizedStack extends Stack {
    @Override
    public final Object pop() {
        SyncStackEntry top;
        synchronized (this) {
            top = !isEmpty() ? (SyncStackEntry) super.pop() : null;
        }
        return top;
    }
}
