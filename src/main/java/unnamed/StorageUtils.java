/*
 * Keeps the app's audio storage tree. getAudioDir sits under StorageUtils2's storage directory and
 * getRecordDir sits under it; each creates its directory on demand and replaces a plain file that
 * holds its name. getRecordFilePath joins a name onto the record directory, and cleanOldRecords
 * prunes stale files there. getSdRootDir separately resolves a configured folder inside the
 * external files directory, but only when getStorageState reports storage as mounted.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StorageUtils
{
    public static void cleanOldRecords()
    {
        File dir = getRecordDir();
        if (dir.exists() && !dir.isFile())
        {
            // listFiles can return null; a null or empty array skips the loop.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0)
            {
                // Records older than 30 days are removed
                long l = System.currentTimeMillis() - 2592000000L;
                int j = files.length;
                int i = 0;
                while (i < j)
                {
                    File file = files[i];
                    if (file.exists() && file.lastModified() < l)
                        LoggingFileUtils.delete(file);
                    i += 1;
                }
            }
        }
    }

    public static File getAudioDir()
    {
        File dir = new File(StorageUtils2.getStorageDir(), "audio");
        if (dir.exists())
        {
            if (dir.isFile())
            {
                LoggingFileUtils.delete(dir);
                LoggingFileUtils.mkdirs(dir);
            }
            return dir;
        }
        LoggingFileUtils.mkdirs(dir);
        return dir;
    }

    public static String getSdRootDir()
    {
        File file = null;
        // getStorageState returns an empty string on failure, so an exception there makes this
        // method return null rather than a path.
        if (getStorageState().equals("mounted"))
        {
            file = new File(((AppContextProvider)ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getContext().getExternalFilesDir(null), ((AppContextProvider)ServiceLookup.getDefaultImpl(AppContextProvider.class)).getAppContext().getConfig().getString("sdRoot"));
            if (!file.exists())
                file.mkdir();
        }
        if (file == null)
            return null;
        return file.toString();
    }

    public static String getRecordFilePath(String fileName)
    {
        // Calling getRecordDir also creates the audio and record directories if they are missing.
        return getRecordDir().getAbsolutePath() + File.separator + fileName;
    }

    public static File getRecordDir()
    {
        File dir = new File(getAudioDir(), "record");
        if (dir.exists())
        {
            if (dir.isFile())
            {
                LoggingFileUtils.delete(dir);
                LoggingFileUtils.mkdirs(dir);
            }
            return dir;
        }
        LoggingFileUtils.mkdirs(dir);
        return dir;
    }

    public static String getStorageState()
    {
        String state = "";
        try {
            state = Environment.getExternalStorageState();
            return state;
        } catch (Exception e) {
            Logger7.logException(e);
            return "";
        }
    }
}
