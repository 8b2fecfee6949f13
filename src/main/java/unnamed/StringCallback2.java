package unnamed;

public interface StringCallback2 {
    /**
     * Receives a single string result.
     */
    void onResult(String result);
}
