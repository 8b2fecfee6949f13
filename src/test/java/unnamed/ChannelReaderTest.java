package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ChannelReaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File zip(String comment) throws IOException {
        File file = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return file;
    }

    @Test
    public void channelIsReadFromTheZipComment() throws IOException {
        assertEquals("store_42", ChannelReader.readChannelFromZipComment(zip("store_42")));
    }

    @Test
    public void noCommentOrNoZipGivesNoChannel() throws IOException {
        assertNull(ChannelReader.readChannelFromZipComment(zip(null)));
        File plain = folder.newFile();
        java.nio.file.Files.write(plain.toPath(), "not a zip archive at all".getBytes());
        assertNull(ChannelReader.readChannelFromZipComment(plain));
        assertNull(ChannelReader.readChannelFromZipComment(new File(folder.getRoot(), "missing.apk")));
    }
}
