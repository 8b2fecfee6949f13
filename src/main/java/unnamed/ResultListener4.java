/*
 * Callback that receives a single string result through onResult.
 */
package unnamed;

public interface ResultListener4 {
    void onResult(String profile);
}
