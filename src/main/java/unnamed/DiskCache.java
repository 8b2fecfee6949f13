package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

/**
 * A bounded cache of files in one directory: each key holds valueCount values, stored as
 * "md5(key).index". Entries are written through an Editor and become visible on commit; the least
 * recently used entries are removed once the total size or the number of files passes its limit.
 * A directory written with another appVersion or valueCount is cleared on open.
 */
public final class DiskCache {
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final int maxFileCount;
    private final Set<String> editing = new HashSet<>();

    /** Builds the disk cache of the image loader when it is first needed. */
    public interface Factory {
        /** Null when no cache can be made (no directory). */
        DiskCacheFactory build();
    }

    private DiskCache(File directory, int valueCount, long maxSize, int maxFileCount) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.maxFileCount = maxFileCount;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize, int maxFileCount)
            throws IOException {
        if (maxSize <= 0 || maxFileCount <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize, maxFileCount and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        String stamp = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!stamp.equals(readText(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(stamp.getBytes(StandardCharsets.UTF_8));
            }
        }
        DiskCache cache = new DiskCache(directory, valueCount, maxSize, maxFileCount);
        cache.trim();
        return cache;
    }

    /** Null while another edit of the key is open. */
    public synchronized Editor edit(String key) {
        String name = fileKey(key);
        if (!editing.add(name)) {
            return null;
        }
        return new Editor(name);
    }

    /** Null when the key has no complete entry. */
    public synchronized Snapshot getSnapshot(String key) throws IOException {
        String name = fileKey(key);
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = new File(directory, name + "." + i);
            if (!files[i].isFile()) {
                return null;
            }
        }
        for (File f : files) {
            f.setLastModified(now);
        }
        return new Snapshot(files);
    }

    public synchronized boolean remove(String key) {
        String name = fileKey(key);
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= new File(directory, name + "." + i).delete();
        }
        return removed;
    }

    private synchronized void complete(Editor editor, boolean success) {
        editing.remove(editor.name);
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, editor.name + "." + i + ".tmp");
            File clean = new File(directory, editor.name + "." + i);
            if (success && tmp.isFile()) {
                clean.delete();
                tmp.renameTo(clean);
            } else {
                tmp.delete();
            }
        }
        if (success) {
            trim();
        }
    }

    /** Removes the oldest entries' files until both limits hold. */
    private void trim() {
        File[] files = directory.listFiles(f -> f.isFile() && !f.getName().endsWith(".tmp")
                && !VERSION_FILE.equals(f.getName()));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (size <= maxSize && count <= maxFileCount) {
                break;
            }
            long length = f.length();
            if (f.delete()) {
                size -= length;
                count--;
            }
        }
    }

    private static String fileKey(String key) {
        return Md5Utils.md5StringOrDefault(key, Integer.toHexString(key.hashCode()), false);
    }

    private static String readText(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            return new String(data, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the values of one entry; nothing is visible until commit. */
    public final class Editor {
        private final String name;
        private boolean done;

        private Editor(String name) {
            this.name = name;
        }

        public OutputStream newOutputStream(int index) throws FileNotFoundException {
            return new FileOutputStream(getFile(index));
        }

        /** The file the value is written to; it becomes the entry's on commit. */
        public File getFile(int index) {
            return new File(directory, name + "." + index + ".tmp");
        }

        public void commit() throws IOException {
            if (!done) {
                done = true;
                complete(this, true);
            }
        }

        public void abort() throws IOException {
            if (!done) {
                done = true;
                complete(this, false);
            }
        }
    }

    /** The values of one entry as they were when it was read. */
    public static final class Snapshot {
        private final File[] files;

        private Snapshot(File[] files) {
            this.files = files;
        }

        public InputStream getInputStream(int index) throws FileNotFoundException {
            return new FileInputStream(files[index]);
        }

        public File getFile(int index) {
            return files[index];
        }
    }
}
