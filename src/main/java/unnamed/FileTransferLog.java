/*
 * Forwards info and error messages to one static LogImpl installed with setLogImpl; until one is
 * set, or after null is set, messages are dropped.
 */
package unnamed;

public class FileTransferLog {
    public static FileStore.LogImpl logImpl;

    public static void setLogImpl(FileStore.LogImpl impl) {
        String message = "init() logImpl:" + impl;
        logImpl = impl;
    }

    public static void info(String tag, String msg) {
        // Reading the field once into a local means a concurrent setLogImpl cannot change it
        // between the null check and the call.
        FileStore.LogImpl impl = logImpl;
        if (impl != null) {
            impl.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        FileStore.LogImpl impl = logImpl;
        if (impl != null) {
            impl.e(tag, msg);
        }
    }
}
