package unnamed

import java.io.Serializable

/**
 * 可序列化的二元组, first 为 A 类型的值, second 为 B 类型的值
 */
public data class Pair3<out A, out B>(
    /**
     * 第一个值
     */
    public val first: A,
    /**
     * 第二个值
     */
    public val second: B
) : Serializable {

    /**
     * 以 "(first, second)" 的形式输出
     */
    public override fun toString(): String = "($first, $second)"
}
