package unnamed;

import com.valdevia.global.AMapAppGlobal;

import java.io.File;

/**
 * Where files received over the Wi-Fi P2P socket are saved, and the callbacks of that transfer:
 * the log sink that FileTransferLog writes to and the socket server's status and file listener.
 */
public final class FileStore {
    private static final FileStore INSTANCE = new FileStore();

    private File directory;

    public static FileStore getInstance() {
        return INSTANCE;
    }

    /**
     * The receive folder below the app's files dir; created on first use.
     */
    public synchronized File getDirectory() {
        if (directory == null) {
            directory = new File(AMapAppGlobal.getApplication().getFilesDir(), "p2p_receive");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    public interface LogImpl {
        void i(String tag, String msg);

        void e(String tag, String msg);
    }

    public interface OnSocketServerListener {
        /**
         * @param status 8 once the socket is connected or bound, 5 when setting up the server failed
         *               (msg holds the error)
         */
        void onStatusChanged(int status, String msg);

        /**
         * @param path the saved file, or "" when receiving failed
         */
        void onFileReceived(String path);
    }
}
