/*
 * Reports the outcome of an IM operation, passing an IMException on failure.
 */
package unnamed;

public interface ImCallback {
    /**
     * 成功回调
     */
    void onSuccess();


    /**
     * 失败回调
     */
    void onFailure(IMException ex);

}
