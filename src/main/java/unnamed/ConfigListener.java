package unnamed;

/**
 * Told the result of a config request: its type and the server's answer.
 */
public interface ConfigListener {
    void onConfigResultCallBack(int type, String responseString);
}
