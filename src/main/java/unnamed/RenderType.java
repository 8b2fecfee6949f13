/*
 * Maps two render modes to integer codes, NORMAL to 0 and CUTOUT to 1, with fromValue as the
 * reverse lookup.
 */
package unnamed;

public enum RenderType {
    NORMAL(0),
    CUTOUT(1);

    public final int value;

    /**
     * 获取到编码值
     *
     * @return 编码值
     */
    public int getValue() {
        return value;
    }

    RenderType(int value) {
        this.value = value;
    }

    /**
     * 通过编码值，获取到对应的枚举实例
     * 如果没有，就返回空
     *
     * @param value 编码值
     * @return 枚举实例
     */
    public static RenderType fromValue(int value) {
        // The switch lists each code by hand, so a new constant needs its own case here or
        // fromValue will not find it.
        switch (value) {
            case 0:
                return NORMAL;
            case 1:
                return CUTOUT;
        }
        return null;
    }
}
