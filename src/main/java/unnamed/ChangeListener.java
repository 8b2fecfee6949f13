package unnamed;

/**
 * 开关状态改变监听.
 */
public interface ChangeListener {
    /**
     * 开关状态发生变化时，该方法将被调用.
     *
     * @param key   key
     * @param value value.
     */
    void onChanged(String key, boolean value);
}
