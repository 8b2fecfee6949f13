/*
 * Callback interface that receives one boolean result.
 */
package unnamed;

/**
 * 标识监听
 */
public interface FlagListener {
    void onResult(boolean result);
}
