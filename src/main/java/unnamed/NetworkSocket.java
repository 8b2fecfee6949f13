package unnamed;

import com.amap.api.services.support.ByteDecoder;
import com.amap.api.services.support.ByteBufferQueue;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * A connected TCP socket as an async socket of a {@link SocketEventLoop}: a reader thread takes what
 * arrives and the server thread hands it to the data callback, holding it while paused; writes go
 * out at once. The end callback is told once, when the peer closes, a read or write fails or the
 * socket is closed here.
 */
public class NetworkSocket implements ServerHolder {
    public final SocketEventLoop server;
    public final Socket socket;
    public final ByteBufferQueue pending = new ByteBufferQueue();
    public DataAvailableListener dataCallback;
    public BaseListener endCallback;
    public BaseListener closedCallback;
    public WriteableListener writeableCallback;
    public boolean paused;
    public boolean ended;

    public NetworkSocket(SocketEventLoop server, Socket socket) {
        this.server = server;
        this.socket = socket;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "NetworkSocket-read");
        reader.setDaemon(true);
        reader.start();
    }

    public final void read() {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = socket.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                final byte[] data = new byte[n];
                System.arraycopy(buffer, 0, data, 0, n);
                server.post(new Runnable() {
                    @Override
                    public void run() {
                        pending.append(ByteBuffer.wrap(data));
                        emit();
                    }
                });
            }
            postEnd(null);
        } catch (IOException e) {
            postEnd(e);
        }
    }

    public final void postEnd(final Exception e) {
        server.post(new Runnable() {
            @Override
            public void run() {
                end(e);
            }
        });
    }

    /** Hands the held data to the data callback until it is paused or stops taking any. */
    public final void emit() {
        while (!paused && pending.remaining > 0 && dataCallback != null) {
            int before = pending.remaining;
            dataCallback.onDataAvailable(this, pending);
            if (pending.remaining == before) {
                break;
            }
        }
    }

    public final void end(Exception e) {
        if (ended) {
            return;
        }
        ended = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        if (closedCallback != null) {
            closedCallback.onCompleted(e);
        }
        if (endCallback != null) {
            endCallback.onCompleted(e);
        }
    }

    @Override
    public void setDataCallback(DataAvailableListener callback) {
        dataCallback = callback;
        server.post(new Runnable() {
            @Override
            public void run() {
                emit();
            }
        });
    }

    @Override
    public DataAvailableListener getDataCallback() {
        return dataCallback;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        server.post(new Runnable() {
            @Override
            public void run() {
                emit();
            }
        });
    }

    @Override
    public void close() {
        end(null);
    }

    @Override
    public void setEndCallback(BaseListener callback) {
        endCallback = callback;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public SocketEventLoop getServer() {
        return server;
    }

    @Override
    public String charset() {
        return "UTF-8";
    }

    @Override
    public void write(ByteDecoder data) {
        try {
            socket.getOutputStream().write(data.getAllBytes());
            socket.getOutputStream().flush();
        } catch (IOException e) {
            end(e);
            return;
        }
        if (writeableCallback != null) {
            writeableCallback.onWriteable();
        }
    }

    @Override
    public void setWriteableCallback(WriteableListener callback) {
        writeableCallback = callback;
    }

    @Override
    public void setClosedCallback(BaseListener callback) {
        closedCallback = callback;
    }
}
