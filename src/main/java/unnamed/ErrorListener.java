package unnamed;

/**
 * Receives each header of a request, by name and value.
 */
public interface ErrorListener {
    void onHeader(String name, String value);
}
