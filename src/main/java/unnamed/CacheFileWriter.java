/*
 * Writes strings to files in the background on one worker thread with an unbounded queue. Because
 * of that queue, writes run one at a time in submission order and writeFile returns without
 * waiting. Each write creates the file when needed and replaces any earlier content. Failures are
 * logged rather than thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheFileWriter {

    public static final Executor writeExecutor;

    static {
        String cacheFilePath = FileUtil2.getExternalFilesDirPath() + "/ajxhttpcache";
        // One core thread, one maximum thread and an unbounded LinkedBlockingQueue: tasks are
        // never turned away for lack of room and run first in, first out.
        writeExecutor = new ThreadPoolExecutor(1,
                1,
                0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        new HashMap<>();
        new HashMap<>();
        new HashSet<>();
        new ArrayList<>();
    }


    public static void writeFile(final String save, final String data) {
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fis = null;
                try {
                    File file = new File(save);
                    // A failed createNewFile only logs a warning; the open below is still tried,
                    // and its failure falls into the catch.
                    if(!file.exists()){
                        boolean isCreateNewFile = file.createNewFile();
                        if (!isCreateNewFile){
                            Logger7.logWarn("AjxInspector", "create new file fail");
                        }
                    }
                    // Opened without append, so any earlier content of the file is replaced.
                    fis = new FileOutputStream(file);
                    fis.write(data.getBytes());
                }catch (Exception e){
                    Logger7.logException(e);
                }finally {
                    // Runs even when the open or write fails, and fis is still null if the open
                    // failed.
                    AppStorageUtils.closeQuietly(fis);
                }
            }
        });
    }

}
