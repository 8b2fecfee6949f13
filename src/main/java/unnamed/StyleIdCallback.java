/*
 * Single-method callback that delivers one string result, named dpi.
 */
package unnamed;

public interface StyleIdCallback {
    void onResult(String dpi);
}
