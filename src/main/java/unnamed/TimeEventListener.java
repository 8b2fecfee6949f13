/*
 * Receives a server time with a reply channel, and time-difference changes.
 */
package unnamed;

/**
 * 时间事件监听器接口
 */
public interface TimeEventListener {
    void onTimeEvent(long serverTime, JsReplyChannel channel);

    void onTimeChanged(long timeDiff);
}
