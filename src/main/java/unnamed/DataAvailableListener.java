package unnamed;

import com.amap.api.services.support.x5;

public interface DataAvailableListener {
    public void onDataAvailable(AsyncSocket socket, x5 bb);

    /**
     * Listener that drops incoming data by calling b() on the buffer without reading it.
     */
    public static class EmptyDataListener implements DataAvailableListener {
        @Override
        public void onDataAvailable(AsyncSocket socket, x5 bb) {
            bb.b();
        }
    }
}
