/*
 * Abstract buffered coder: a subclass's encode writes output into buffer and advances limit, and
 * callers drain it with read, which moves readPos until the buffer is dropped. processAll runs a
 * whole input through this cycle after reset, which discards the state of any earlier conversion.
 */
package unnamed;

public abstract class Base64StreamCoder {

    public boolean eof;
    /**
     * Buffer holding processed bytes waiting to be read.
     */
    protected byte[] buffer;
    /**
     * Position of next byte to read from {@link #buffer}.
     */
    protected int readPos;
    /**
     * Number of bytes written into {@link #buffer}.
     */
    protected int limit;

    public int pending;

    /*
    ///////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////
     */
    public Base64StreamCoder(int dataMask, int bytesPerInQuantum, int bytesPerOutQuantum, int processQuantum) {
        if (bytesPerOutQuantum > 0 && processQuantum > 0) {
            int quanta = bytesPerOutQuantum / bytesPerInQuantum;
        }
    }

    /*
    ///////////////////////////////////////////////////////////////////////
    // Simple query methods
    ///////////////////////////////////////////////////////////////////////
     */
    public abstract boolean isBase64Char(byte b);

    public boolean containsBase64Char(byte[] input) {
        if (input == null) {
            return false;
        }
        for (byte b : input) {
            // '=' counts as a match even if the subclass's isBase64Char does not accept it.
            if ('=' == b || isBase64Char(b)) {
                return true;
            }
        }
        return false;
    }


    /*
    ///////////////////////////////////////////////////////////////////////
    // Actual coding
    ///////////////////////////////////////////////////////////////////////
     */

    public abstract void encode(byte[] data, int offset, int len);

    public byte[] processAll(byte[] input) {
        reset();
        // Null or empty input is returned as is, the same reference, without calling encode.
        if (input == null || input.length == 0) {
            return input;
        }
        encode(input, 0, input.length);
        // A second call with length -1 follows the data; since the output size is read from limit
        // only afterwards, anything the subclass writes on that call is included.
        encode(input, 0, -1);
        final int outSize = limit;
        byte[] result = new byte[outSize];
        read(result, 0, outSize);
        return result;
    }

    public void ensureCapacity(int needed) {
        if (buffer == null || buffer.length < limit+needed) {
            growBuffer();
        }
    }

    public final void growBuffer() {
        byte[] oldBuffer = buffer;
        // First allocation uses the default size and resets both positions; later growth doubles
        // the length and copies the old bytes, keeping readPos and limit.
        if (oldBuffer == null) {
            buffer = new byte[getDefaultBufferSize()];
            limit = 0;
            readPos = 0;
        } else {
            buffer = new byte[oldBuffer.length * 2];
            System.arraycopy(oldBuffer, 0, buffer, 0, oldBuffer.length);
        }
    }

    public int getDefaultBufferSize() {
        return 8192;
    }

    public final void reset() {
        this.buffer = null;
        limit = readPos = pending = 0;
        eof = false;
    }

    public int read(byte[] buf, int ptr, int size) {
        byte[] buffer = this.buffer;
        if (buffer != null) {
            final int avail = available();
            // Example: limit 10, readPos 4 and size 8 copy 6 bytes; readPos reaches 10, the buffer
            // is dropped, and the next call returns -1 if eof is set, else 0.
            if (size > avail) {
                size = avail;
            }
            System.arraycopy(this.buffer, readPos, buf, ptr, size);
            if ((readPos += size) >= limit) {
                this.buffer = null;
            }
            return size;
        }
        if (this.eof) {
            return -1;
        }
        return 0;
    }

    public int available() {
        return (buffer == null) ? 0 : (limit - readPos);
    }

    public byte[] processString(String input) {
        return processAll(Base64TextBytes.toBytes(input));
    }


}
