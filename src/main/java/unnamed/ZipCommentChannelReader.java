package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel that a V1-signed APK carries as its zip comment: the text after the
 * end-of-central-directory record that ZipEocdReader finds.
 */
public final class ZipCommentChannelReader {

    private ZipCommentChannelReader() {
    }

    /**
     * The comment text, or null when the file has no end record or an empty comment.
     */
    public static String readChannel(File archive) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(archive, "r")) {
            Pair2<ByteBuffer, Long> end = ZipEocdReader.findZipEnd(file);
            if (end == null) {
                return null;
            }
            ByteBuffer record = end.first;
            int length = ZipEocdReader.readUnsignedShort(record, 20);
            if (length == 0) {
                return null;
            }
            byte[] comment = new byte[length];
            record.position(22);
            record.get(comment);
            String channel = new String(comment, StandardCharsets.UTF_8).trim();
            return channel.isEmpty() ? null : channel;
        }
    }
}
