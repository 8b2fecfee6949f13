/*
 * Single-method listener that receives a ServerHolder through onResult.
 */
package unnamed;

public interface ServerHolderCallback extends BaseListener {
    void onResult(ServerHolder serverDemo);
}
