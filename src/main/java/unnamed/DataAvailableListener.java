/*
 * Callback for data arriving on an AsyncSocket; EmptyDataListener discards that data by clearing
 * the queue, so buffered bytes do not pile up.
 */
package unnamed;

import com.amap.api.services.support.ByteBufferQueue;

public interface DataAvailableListener {
    public void onDataAvailable(AsyncSocket socket, ByteBufferQueue bb);

    public static class EmptyDataListener implements DataAvailableListener {
        @Override
        public void onDataAvailable(AsyncSocket socket, ByteBufferQueue bb) {
            bb.clear();
        }
    }
}
