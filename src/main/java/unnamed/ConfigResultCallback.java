/*
 * Deprecated callback that reports a configuration result as an integer status and an error
 * message.
 */
package unnamed;

@Deprecated
public interface ConfigResultCallback {

    @Deprecated
    void onConfigResultCallBack(int status, String errorMessage);
}
