/*
 * Finds a ZIP file's end of central directory record and reads fields from it. findZipEnd first
 * assumes no archive comment and reads only the last 22 bytes, then retries with room for a
 * 65535-byte comment. The result pairs a little-endian buffer that starts at the record with the
 * record's absolute file offset. The field readers take offsets relative to that buffer's position
 * and reject any buffer that is not little-endian.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ZipEocdReader {
    public static long readUnsignedInt(ByteBuffer buffer, int position) {
        // The mask makes the value unsigned, e.g. an int of -1 becomes 4294967295.
        return buffer.getInt(position) & 0xffffffffL;
    }

    public static Pair2<ByteBuffer, Long> findZipEnd(RandomAccessFile file) throws IOException {
        if (file.length() < 22L) {
            // file too small
            return null;
        }
        Pair2<ByteBuffer, Long> result = readEocdWithComment(file, 0);
        if (result == null) {
            result = readEocdWithComment(file, 65535);
        }
        return result;
    }

    public static int findEocdOffset(ByteBuffer byteBuffer) {
        checkLittleEndian(byteBuffer);
        int size = byteBuffer.capacity();
        if (size < 22) {
            // end of central directory is 22 bytes
            return -1;
        }
        // offset is in (0, byteBuffer.capacity() - 22]
        int offset = size - 22;
        // comment section is in [0, 65535]
        int comment = Math.min(offset, 65535);
        // Scans backwards from the last possible start. A match needs the record constant plus a
        // comment length, read at offset 20, equal to the bytes after the record. For example,
        // with capacity 30 the offset is 8, and i=8 matches a record at 0 followed by an 8-byte
        // comment.
        for (int i = 0; i <= comment; ++i) {
            if (byteBuffer.getInt(offset - i) == 101010256
                    && readUnsignedShort(byteBuffer, offset - i + 20) == i) {
                return offset - i;
            }
        }
        return -1;
    }

    public static int readUnsignedShort(ByteBuffer byteBuffer, int position) {
        return byteBuffer.getShort(position) & 0xffff;
    }

    public static long getCentralDirectorySize(ByteBuffer eocdContainer) {
        checkLittleEndian(eocdContainer);
        // Size is read at offset 12 and the central directory offset at 16, both relative to the
        // buffer's position, so a slice from readEocdWithComment works directly.
        return readUnsignedInt(eocdContainer, eocdContainer.position() + 12);
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocdContainer) {
        checkLittleEndian(eocdContainer);
        return readUnsignedInt(eocdContainer, eocdContainer.position() + 16);
    }

    public static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    public static Pair2<ByteBuffer, Long> readEocdWithComment(RandomAccessFile randomAccessFile, int commentLength) throws IOException {
        if (commentLength < 0 || commentLength > 65535) {
            throw new IllegalArgumentException("maxCommentSize: " + commentLength);
        }
        long length = randomAccessFile.length();
        if (length < 22) {
            // endDir record is 22 bytes
            return null;
        }

        // comment section is in [0, 65535]
        long offset = Math.min(commentLength, length - 22);
        // The buffer holds the record plus up to commentLength bytes: for a 100-byte file, 65535
        // reads all 100 bytes and 0 reads the last 22.
        ByteBuffer buffer = ByteBuffer.allocate((int) offset + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // copy last 22 + offset bytes from this file
        offset = length - buffer.capacity();
        // offset is reused as the file position where the buffer begins.
        randomAccessFile.seek(offset);
        randomAccessFile.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int obj = findEocdOffset(buffer);
        if (obj == -1) {
            return null;
        }
        buffer.position(obj);
        // Slicing makes index 0 the record's start; a slice resets to big-endian order, so
        // little-endian is set again.
        ByteBuffer buffer1 = buffer.slice();
        buffer1.order(ByteOrder.LITTLE_ENDIAN);
        // Adds the buffer's file position to the record's index within it to give the record's
        // absolute offset.
        return Pair2.of(buffer1, offset + obj);
    }

    public static final boolean hasZip64Locator(RandomAccessFile file, long fileLength) throws IOException {
        long loc = fileLength - 20L;
        // A length under 20 returns false without seeking.
        if (loc < 0) {
            return false;
        }
        file.seek(loc);
        // readInt reads big-endian, so the constant is compared in that byte order.
        return file.readInt() == 1347094023;
    }
}
