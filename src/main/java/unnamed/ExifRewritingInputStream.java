/*
 * Wraps a stream and inserts EXIF_HEADER followed by one orientation byte after the first two
 * source bytes. The field position counts bytes handed to the reader. Below 2, reads come from the
 * source. From 2 up to ORIENTATION_POSITION they come from EXIF_HEADER. At ORIENTATION_POSITION
 * the orientation byte is returned, and beyond it the source is read again. Mark and reset are
 * refused.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifRewritingInputStream extends FilterInputStream {
    public final byte orientation;
    public int position;

    public ExifRewritingInputStream(InputStream inputStream, int orientation) {
        super(inputStream);

        // Only -1 through 8 are accepted. Anything else is rejected at construction.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }

        this.orientation = (byte) orientation;
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int data;

        // The header is 29 bytes, so ORIENTATION_POSITION is 31. Position 2 yields EXIF_HEADER[0]
        // and position 30 yields the last header byte.
        if (position < 2 || position > ORIENTATION_POSITION) {
            data = super.read();
        } else if (position == ORIENTATION_POSITION) {
            data = orientation;
        } else {
            data = EXIF_HEADER[position - 2] & 0xFF;
        }

        // End of stream leaves position unchanged.
        if (data != -1) {
            ++position;
        }

        return data;
    }

    @Override
    public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;

        if (position > ORIENTATION_POSITION) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (position == ORIENTATION_POSITION) {
            // Only this one byte is produced, even when byteCount is larger. The next call reads
            // on from the source.
            buffer[byteOffset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Reads only the bytes left before position 2, so the header starts at its exact
            // offset.
            read = super.read(buffer, byteOffset, 2 - position);
        } else {
            // Copies header bytes up to the orientation slot. For example, at position 10 with
            // byteCount 64, 21 bytes are copied.
            read = Math.min(ORIENTATION_POSITION - position, byteCount);
            System.arraycopy(EXIF_HEADER, position - 2, buffer, byteOffset, read);
        }

        // A -1 end-of-stream result does not move position.
        if (read > 0) {
            position += read;
        }

        return read;
    }

    public static final byte[] EXIF_HEADER = new byte[] {
        (byte) 0xFF, (byte) 0xE1,

        // Length
        0x00, 0x1C,

        // Exif
        0x45, 0x78, 0x69, 0x66, 0x00, 0x00,

        // Big Endian
        0x4D, 0x4D, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08,

        // Tag count
        0x00, 0x01,

        // Tag = 0x112 (orientation)
        0x01, 0x12,

        // Type
        0x00, 0x02,

        // Data length
        0x00, 0x00, 0x00, 0x01,

        // Data
        0x00,
    };

    public static final int EXIF_HEADER_LENGTH = EXIF_HEADER.length;
    /**
     * The two passed-through source bytes plus the whole header.
     */
    public static final int ORIENTATION_POSITION = EXIF_HEADER_LENGTH + 2;

    @Override
    public void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips source bytes and advances position by the count that was actually skipped.
        long skipped = super.skip(n);

        if (skipped > 0) {
            position += skipped;
        }

        return skipped;
    }
}
