/*
 * A queue for one producer and one consumer, built on a power-of-two array ring that grows by
 * chaining new arrays instead of refusing elements. offer() writes a slot and then advances
 * producerIndex with lazySet; poll() reads a slot, nulls it and advances consumerIndex. A null
 * slot means free, so null elements are rejected. When the ring is full, the producer puts the
 * element in a new array, links it from the old array's extra last slot and leaves jumpMarker in
 * the old slot for the consumer to follow.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<T> implements NullablePollable<T> {//单生产者单消费者的环形队列
    public static final int maxLookAheadStep;

    static {
        // The cap on the look-ahead distance is read from a system property and defaults to 4096.
        maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    }

    public final AtomicLong producerIndex;

    public final int producerMask;

    public final AtomicLong consumerIndex;

    public AtomicReferenceArray<Object> consumerBuffer;

    public long producerLimit;

    public int lookAheadStep;

    public AtomicReferenceArray<Object> producerBuffer;
    public final int consumerMask;

    public static final Object jumpMarker = new Object();

    public SpscArrayQueue(int capacity/*队列容量*/) {
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // Capacity is at least 8. With 128, the mask is 127 and the array gets 129 slots; the last
        // slot holds the link to a next array and is never reached by masking.
        int p2capacity = PowerOfTwo.roundUp(Math.max(8, capacity));
        int mask = p2capacity - 1;
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(p2capacity + 1);
        producerBuffer = buffer;
        producerMask = mask;
        // For a capacity of 128, lookAheadStep becomes min(32, 4096) = 32.
        setLookAheadStep(p2capacity);
        consumerBuffer = buffer;
        consumerMask = mask;
        // Until producerIndex reaches this limit (126 for a mask of 127), offer() stores without
        // inspecting any slot.
        producerLimit = mask - 1;
        setProducerIndex(0);
    }

    public static int calcCircularIndex(long index/*索引*/, int mask/*掩码*/) {
        // Keeps the low bits of the long index: index 130 with mask 127 gives slot 2.
        return identity((int) index & mask);//返回环形索引
    }

    public static int identity(int index) {
        return index;
    }

    public static Object readElement(AtomicReferenceArray<Object> buffer, int index) {
        return buffer.get(index);
    }

    public static void writeElement(AtomicReferenceArray<Object> buffer, int index/*位置*/, Object value) {
        // lazySet is an ordered write, so the other thread sees the value only together with the
        // writes made before it.
        buffer.lazySet(index, value);//写入数据
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    @Override
    public boolean isEmpty() {
        return loadProducerIndex() == loadConsumerIndex();
    }

    public final long getProducerIndex() {
        return producerIndex.get();
    }

    public final void linkNextBuffer(AtomicReferenceArray<Object> buffer, AtomicReferenceArray<Object> nextBuffer) {
        // The link goes into the final slot, index length - 1, which the mask never produces.
        int offset = buffer.length() - 1;
        writeElement(buffer, identity(offset), nextBuffer);
    }

    /**
     * The new array has the same length and receives the element at the same offset. producerLimit
     * moves a full mask ahead. The link is written before jumpMarker, so a consumer that sees the
     * marker always finds the link set.
     */
    public final void resize(AtomicReferenceArray<Object> producerBuffer, long producerIndex, int offsetInBuffer, T value, long mask) {
        int newBufferLength = producerBuffer.length();
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(newBufferLength);
        this.producerBuffer = newBuffer;
        this.producerLimit = producerIndex + mask - 1;
        writeElement(newBuffer, offsetInBuffer, value);
        linkNextBuffer(producerBuffer, newBuffer);
        writeElement(producerBuffer, offsetInBuffer, jumpMarker);
        setProducerIndex(producerIndex + 1);
    }

    public final T pollAfterJump(AtomicReferenceArray<Object> nextBuffer, long consumerIndex, int mask) {
        this.consumerBuffer = nextBuffer;
        // The consumer moves to the new array and reads the same offset at which the producer
        // placed the element.
        int offsetInNewBuffer = calcCircularIndex(consumerIndex, mask);
        Object e = readElement(nextBuffer, offsetInNewBuffer);
        if (e == null) {
            return null;
        }
        writeElement(nextBuffer, offsetInNewBuffer, null);
        setConsumerIndex(consumerIndex + 1);
        return (T) e;
    }

    public final AtomicReferenceArray<Object> takeNextBuffer(AtomicReferenceArray<Object> buffer, int index/*当前位置*/) {
        int nextBufferIndex = identity(index);
        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) readElement(buffer, nextBufferIndex);
        // Nulls the link slot so the old array no longer refers to the new one.
        writeElement(buffer, nextBufferIndex, null);
        return nextBuffer;
    }

    public final void setLookAheadStep(int capacity/*队列容量*/) {
        this.lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
    }

    public final long loadProducerIndex() {
        return producerIndex.get();
    }

    public final long getConsumerIndex() {
        return consumerIndex.get();
    }

    public final void setConsumerIndex(long index) {
        consumerIndex.lazySet(index);
    }

    public final long loadConsumerIndex() {
        return consumerIndex.get();
    }

    @Override
    public boolean offer(T e) {
        Objects.requireNonNull(e, "Null is not a valid element");
        AtomicReferenceArray<Object> producerBuffer = this.producerBuffer;
        long producerIndex = getProducerIndex();
        int producerMask = this.producerMask;
        int offset = calcCircularIndex(producerIndex, producerMask);//计算环形索引
        // Fast path: the slot is known to be free without reading it.
        if (producerIndex < this.producerLimit) {
            return storeAndAdvance(producerBuffer, e/*数据*/, producerIndex, offset/*位置*/);//存储数据并更新索引
        }

        // Probes the slot lookAheadStep ahead. Because the consumer frees slots in order, a free
        // slot there lets the limit rise to that index minus one. For example, producerIndex 126
        // with step 32 and slot 30 free gives a limit of 157.
        long lookAheadElementOffset = producerIndex + lookAheadStep;

        if (null == readElement(producerBuffer, calcCircularIndex(lookAheadElementOffset, producerMask))) {
            this.producerLimit = lookAheadElementOffset - 1;
            return storeAndAdvance(producerBuffer, e/*数据*/, producerIndex, offset/*位置*/);//存储数据并更新索引
        } else if (null == readElement(producerBuffer, calcCircularIndex(producerIndex + 1, producerMask))) {
            return storeAndAdvance(producerBuffer, e/*数据*/, producerIndex, offset/*位置*/);//存储数据并更新索引
        } else {
            // Both probed slots are occupied, so the queue grows instead of failing; offer()
            // therefore always returns true.
            resize(producerBuffer, producerIndex, offset, e, producerMask);
            return true;
        }
    }

    public final boolean storeAndAdvance(AtomicReferenceArray<Object> buffer, T value/*数据*/, long pi, int offset/*位置*/) {
        writeElement(buffer, offset, value);//写入数据
        setProducerIndex(pi + 1);//更新producerIndex索引值
        return true;
    }

    public final void setProducerIndex(long index) {
        producerIndex.lazySet(index);//更新生产者当前索引值
    }

    @Override
    @Nullable
    public T poll() {
        AtomicReferenceArray<Object> consumerBuffer = this.consumerBuffer;
        long consumerIndex = getConsumerIndex();
        int consumerMask = this.consumerMask;
        int offset = calcCircularIndex(consumerIndex, consumerMask);
        Object e = readElement(consumerBuffer, offset);
        // A jumpMarker is not an element; it means the rest of the data continues in the linked
        // array.
        boolean isNextBuffer = e == jumpMarker;
        if (null != e && !isNextBuffer) {
            writeElement(consumerBuffer, offset, null);//从环形队列取出数据后置空当前位置，为生产者新数据赋值准备
            setConsumerIndex(consumerIndex + 1);//更新消费者当前索引值
            return (T) e;
        } else if (isNextBuffer) {
            // consumerMask + 1 is the index of the link slot, since the array has capacity + 1
            // slots.
            AtomicReferenceArray<Object> nextBuffer = takeNextBuffer(consumerBuffer, consumerMask + 1);
            return pollAfterJump(nextBuffer, consumerIndex, consumerMask);//取出数据
        } else {
            // An empty slot means the producer has not written here yet, so the queue looks empty.
            return null;
        }
    }
}
