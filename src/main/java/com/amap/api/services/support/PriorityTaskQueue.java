/*
 * Thin holder for a raw PriorityQueue with initial capacity 3, exposing its element count.
 */
package com.amap.api.services.support;

import java.util.PriorityQueue;

public final class PriorityTaskQueue {
    public final PriorityQueue queue = new PriorityQueue(3);

    public final int size() {
        return this.queue.size();
    }
}
