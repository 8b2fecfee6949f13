package unnamed;

/**
 * 事件回调
 */

public abstract class EventCallback2 {
    /**
     * Free slot for the caller's own context; never read by this class.
     */
    public Object payload = null; //可以携带附加信息

    /**
     * @param event     事件
     * @param data      附加数据
     * @param eventType 事件类型
     * @param info      信息
     */
    public abstract void onResult(int event, Object data, int eventType, String info);
}
