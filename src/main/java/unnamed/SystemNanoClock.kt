package unnamed

/**
 * [TimeSource] 的实现类, 继承并重写 nanoTime 函数, 通过 System.nanoTime 实现
 */
public object SystemNanoClock : TimeSource() {

    /**
     * Monotonic with arbitrary origin; only differences between two readings are meaningful.
     */
    override fun nanoTime(): Long {
        return System.nanoTime()
    }
}
