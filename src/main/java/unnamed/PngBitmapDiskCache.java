package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmaps kept as PNG files in one directory, one file a key.
 */
public class PngBitmapDiskCache {

    public final File directory;

    public PngBitmapDiskCache(File directory) {
        this.directory = directory;
    }

    public File fileOf(String key) {
        return new File(directory, Integer.toHexString(key.hashCode()) + "_" + key.length() + ".png");
    }

    public synchronized void put(String key, Bitmap bitmap) {
        if (!directory.exists() && !directory.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            fileOf(key).delete();
        }
    }

    /**
     * Null on a miss.
     */
    public synchronized Bitmap get(String key) {
        File file = fileOf(key);
        return file.isFile() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
