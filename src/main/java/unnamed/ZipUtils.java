/*
 * Writes a file or directory tree into a zip archive. zipPath opens the output stream and hands
 * the source, or each top-level child of a source directory, to addToZip. addToZip recurses into
 * directories and copies each file's bytes into one entry per file.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    /**
     * Entry names are dir plus the file name, and directories recurse with "name/" appended, so
     * "a/b.txt" keeps its path. IOExceptions are rethrown to the caller.
     */
    public static void addToZip(ZipOutputStream zos, File file, String dir) throws IOException {
        FileInputStream fis = null;
        try {
            if (!file.isDirectory()) {// 压缩文件
                // Copies in 4096-byte chunks between putNextEntry and closeEntry, so each file's
                // bytes land in its own entry.
                byte[] buf = new byte[4096];
                int len;
                final String f = dir + file.getName();
                fis = new FileInputStream(file);// 读取文件数据.
                ZipEntry ze = new ZipEntry(f);
                zos.putNextEntry(ze);
                while ((len = fis.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();
            } else {// 压缩目录
                // Directories add no entry of their own, so an empty directory leaves nothing in
                // the archive.
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    /**
                     * 是否为文件夹,递归调用压缩
                     */
                    addToZip(zos, files[i], dir + file.getName() + "/");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // A failure while closing the input is printed rather than thrown, so it does not
            // replace an exception already being thrown.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void zipPath(String zipPath, String savePath) throws IOException {
        ZipOutputStream zos = null;
        try {
            File savefile = new File(savePath);
            File file = new File(zipPath);
            zos = new ZipOutputStream(new FileOutputStream(savefile));
            // A source directory's own name is left out: for logs containing a.txt and sub/b.txt,
            // the entries are a.txt and sub/b.txt.
            if (file.isFile()) {
                // 压缩单文件
                addToZip(zos, file, "");
            } else {// 压缩目录
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    addToZip(zos, files[i], "");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                if (zos != null) {
                    // Closing finishes the archive; errors here are printed, not rethrown.
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
