package unnamed;

/**
 * 优先级：HIGH->NORMAL->LOW
 */
public enum Priority {
    /**
     * 低
     */
    LOW,
    /**
     * 普通
     */
    NORMAL,
    /**
     * 高
     */
    HIGH,
}
