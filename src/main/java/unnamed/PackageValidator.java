package unnamed;

import com.autonavi.minimap.ajx3.TarGzipUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks an H5 offline package (a tar, or a gzipped tar from the server) into the folder beside
 * it that has its name without the ".tar" / ".tar.gz" ending, which the package's files are read
 * from. An entry whose path leads out of that folder makes the whole package invalid.
 */
public class PackageValidator {

    /** The downloaded .tar.gz; true when it unpacked whole. */
    public static boolean validate(File archive) {
        return unpack(archive);
    }

    /** The .tar or .tar.gz; true when it unpacked whole. */
    public static boolean unpack(File archive) {
        if (archive == null || !archive.isFile()) {
            return false;
        }
        String name = archive.getName();
        boolean gzipped = name.endsWith(".gz");
        String dirName = name.replaceAll("(\\.tar)?(\\.gz)?$", "");
        File dir = new File(archive.getParentFile(), dirName);
        FileUtil2.deletePath(dir.getAbsolutePath());
        try (InputStream raw = new BufferedInputStream(new FileInputStream(archive));
             InputStream in = gzipped ? new GZIPInputStream(raw) : raw) {
            TarGzipUtil.unTar(in, dir);
            return true;
        } catch (IOException e) {
            Logger7.logException(e);
            FileUtil2.deletePath(dir.getAbsolutePath());
            return false;
        }
    }
}
