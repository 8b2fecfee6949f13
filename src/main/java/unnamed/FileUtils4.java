/*
 * File helpers: a stack-based delete of a file or directory tree that counts its delete calls, and
 * a close that ignores null and swallows checked exceptions while rethrowing runtime ones. A
 * US-ASCII Charset constant is also exposed.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Stack;

public final class FileUtils4 {
    public static final Charset ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Returns the number of delete calls made, whether or not each succeeded; any exception ends
     * the walk and the count so far is returned.
     */
    public static int deleteRecursively(File file) {
        int i = 0;
        Stack stack = new Stack();
        HashSet expanded = new HashSet();
        stack.push(file);
        try {
            int size = stack.size();
            while (size > 0) {
                File file2 = (File) stack.pop();
                File[] listFiles = file2.listFiles();
                // A directory is deleted once it has no entries or on its second pop. Example: d
                // holding file f and empty subdirectory s: f is deleted, d and s are pushed, s is
                // deleted, then d, giving 3.
                if (listFiles == null || listFiles.length == 0 || !expanded.add(file2)) {
                    file2.delete();
                    i++;
                } else {
                    stack.push(file2);
                    for (int j = 0; j < listFiles.length; j++) {
                        if (listFiles[j].isDirectory()) {
                            stack.push(listFiles[j]);
                        } else {
                            listFiles[j].delete();
                            i++;
                        }
                    }
                }
                size = stack.size();
            }
        } catch (Exception unused) {
        }
        return i;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception unused) {
            }
        }
    }
}
