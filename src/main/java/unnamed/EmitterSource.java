package unnamed;

import com.amap.api.services.support.ByteDecoder;

/**
 * A source of byte chunks: each chunk goes to the data callback, the end (null or the error) to
 * the end callback once.
 */
public interface EmitterSource {
    void setDataCallback(DataCallback callback);

    DataCallback getDataCallback();

    void setEndCallback(BaseListener callback);

    BaseListener getEndCallback();

    boolean isPaused();

    void pause();

    void resume();

    void close();

    interface DataCallback {
        /**
         * The callback takes what it wants out of data; what it leaves is handed again later.
         */
        void onDataAvailable(EmitterSource source, ByteDecoder data);
    }
}
