/*
 * Holds a copy-on-write list and a long counter that starts at 0.
 */
package com.amap.api.services.a;

import java.util.concurrent.CopyOnWriteArrayList;

public final class wc {
    public final CopyOnWriteArrayList a = new CopyOnWriteArrayList<>();
    public long b = 0;
}
