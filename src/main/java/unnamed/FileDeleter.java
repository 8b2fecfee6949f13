/*
 * Deletes the file at a path, returning false if it does not exist or cannot be deleted.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class FileDeleter
{
    static
    {
        Environment.getExternalStorageDirectory();
    }

    public static boolean deleteFile(String path)
    {
        boolean flag = false;
        File file = new File(path);
        if (file.exists())
            flag = file.delete();
        return flag;
    }
}
