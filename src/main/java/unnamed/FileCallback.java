/*
 * Callback interface that receives a File once it is ready.
 */
package unnamed;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
