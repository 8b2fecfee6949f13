package unnamed;

public interface ResultListener2 {
    /**
     * Receives the result as a string.
     */
    void onResult(String dpi);
}
