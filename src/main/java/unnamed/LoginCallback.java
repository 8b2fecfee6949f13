/*
 * Single-method callback that receives one string result.
 */
package unnamed;

public interface LoginCallback {
    void onResult(String str);
}
