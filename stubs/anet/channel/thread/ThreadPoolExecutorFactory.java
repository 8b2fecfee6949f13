// Stand-in for the outside SDK class ThreadPoolExecutorFactory (not served by any registry reached here): only the members the project calls; the pool that runs backup (multi-path) request tasks.
package anet.channel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadPoolExecutorFactory {
    private static final ExecutorService BACKUP = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AWCN Backup");
        t.setDaemon(true);
        return t;
    });

    public ThreadPoolExecutorFactory() {
    }

    public static Future<?> submitBackupTask(Runnable task) {
        return BACKUP.submit(task);
    }
}
