/*
 * Tests device storage in two steps: a free-space comparison, then a probe write. Both methods
 * return true to signal a low-storage condition rather than success.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.autonavi.utils.io.IOUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * <pre>
 *     desc   : 判断存储空间
 * </pre>
 */
public class StorageChecker {
    public static boolean hasEnoughStorage(Context context, int reservedSpace) {
        // getUsableSpace is in bytes, so reservedSpace is a byte count; a true result here skips
        // the probe write.
        boolean lowSystemStorage = Environment.getDataDirectory().getUsableSpace() < reservedSpace;
        // Returns true when free space is low; otherwise returns the probe's result.
        return lowSystemStorage ? lowSystemStorage : canWriteFilesDir(context);
    }

    public static boolean canWriteFilesDir(Context context) {
        BufferedOutputStream bos = null;
        File file = new File(context.getFilesDir(), "checkNoSpace.txt");
        boolean noSpaceLeft = false;
        try {
            if (!file.exists() && !file.createNewFile()) {
                // If the probe file cannot be created the method returns false straight away,
                // without running the delete below.
                return false;
            }
            bos = new BufferedOutputStream(new FileOutputStream(file, false));
            // Writes 1 KiB of zero bytes, overwriting any earlier probe content because append is
            // false.
            bos.write(new byte[1024]);
            bos.flush();
        } catch (Throwable th) {
            String message = th.toString();
            // Only an error whose text contains this phrase counts as out of space; other failures
            // leave the result false.
            noSpaceLeft = message.contains("No space left on device");
        } finally {
            IOUtil.closeQuietly(bos);
        }

        try {
            LoggingFileUtils.delete(file);
        } catch (Throwable th) {
            Logger7.logException(th);
        }
        return noSpaceLeft;
    }
}
