package unnamed;

import com.amap.api.services.support.ByteDecoder;

/**
 * The writing side of an async connection: it tells when more can be written and when it closed.
 */
public interface AsyncDataSink {

    /** Writes what it can of the buffer now; the rest stays in it for the next writeable call. */
    void write(ByteDecoder data);

    void setWriteableCallback(WriteableListener callback);

    void setClosedCallback(BaseListener callback);

    SocketEventLoop getServer();
}
