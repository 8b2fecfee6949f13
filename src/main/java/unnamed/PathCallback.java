/*
 * Callback that receives one file path or a list of paths, or is cancelled.
 */
package unnamed;

import java.util.ArrayList;

public interface PathCallback {
    void cancel();

    void onFileReady(String str);

    void onFilesReady(ArrayList<String> arrayList);
}
