/*
 * Disk cache source that stores nothing: every lookup returns null and load notices never reach
 * the listener.
 */
package unnamed;

import java.io.File;

/**
 * 空实现，不读写任何文件
 */
public class FileSourceImpl implements DiskCacheFactory{

    @Override
    public File getFile(Key key) {
        return null;
    }
    @Override
    public void notifyLoaded(Key key, Listener listener) {

    }
}
