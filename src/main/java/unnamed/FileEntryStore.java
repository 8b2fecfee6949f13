/*
 * Collects named files for a network request whose method code is 1. Entries keep insertion order
 * in a public list, which callers can read or change directly.
 */
package unnamed;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class FileEntryStore extends NetworkClientRequest {

    public final List<FileEntry> entries = new LinkedList<>();

    public FileEntryStore() {
        // The method code must be set before the name is looked up, because the name is derived
        // from this value.
        this.method = 1;
        this.state.methodName = MethodNames.httpMethodName(method);
    }

    public void addEntry(String name, File file) {
        FileEntry entry = new FileEntry(file, name);
        entries.add(entry);
    }

    public List<FileEntry> getEntries() {
        return entries;
    }

    public static class FileEntry {

        public File file;

        public String name;
        public String tag;

        public FileEntry(File file, String name) {
            this.file = file;
            this.name = name;
        }

        /**
         * A null file counts as size zero instead of throwing.
         */
        public long getFileSize() {
            return file == null ? 0L : file.length();
        }
    }
}
