package unnamed;

/**
 * Gets the results of the security models: the data type, the result, its attachment and the id
 * of the run.
 */
public interface ModelResultCallback {
    void onResult(int dataType, String result, String attachment, String uuid);
}
