package unnamed;

/**
 * 生命周期回调
 */
public interface LifecycleCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     */
    void onFailure();
}
