/*
 * Three group speaking states, each bound to a fixed integer code 0, 1 or 2, readable through the
 * public value field or through getValue.
 */
package unnamed;

public enum GroupSilenceStatus {
    GROUP_SILENCE_STATUS_NORMAL(0),//正常发言
    GROUP_SILENCE_STATUS_IN_WHITELIST(1),//发言白名单
    GROUP_SILENCE_STATUS_IN_BLACKLIST(2); //发言黑名单
    /*
     * 对应的整形值。
     */
    public int value;

    private GroupSilenceStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
