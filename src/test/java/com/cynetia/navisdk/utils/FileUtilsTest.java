package com.cynetia.navisdk.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Unpacking an archive tells its caller whether it came out whole: a complete archive does, one
 * cut short or missing does not.
 */
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unZipFileTellsWhetherTheArchiveUnpacked() throws Exception {
        byte[] voice = new byte[20000];
        new Random(3).nextBytes(voice);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("tts/readme.txt"));
            out.write("voice pack".getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("tts/voice.dat"));
            out.write(voice);
        }
        File whole = folder.newFile("whole.zip");
        Files.write(whole.toPath(), zip.toByteArray());
        File cut = folder.newFile("cut.zip");
        Files.write(cut.toPath(), Arrays.copyOf(zip.toByteArray(), zip.size() / 2));

        File out = folder.newFolder("whole");
        assertTrue(FileUtils.unZipFile(whole.getPath(), out.getPath()));
        assertArrayEquals(voice, Files.readAllBytes(new File(out, "tts/voice.dat").toPath()));
        assertFalse(FileUtils.unZipFile(cut.getPath(), folder.newFolder("cut").getPath()));
        assertFalse(FileUtils.unZipFile(new File(folder.getRoot(), "none.zip").getPath(), out.getPath()));
    }
}
