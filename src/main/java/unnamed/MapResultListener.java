/*
 * Callbacks receiving integer-keyed FileUriPair maps when items load or change.
 */
package unnamed;

import java.util.HashMap;

public interface MapResultListener {
    void onItemsLoaded(HashMap<Integer, FileUriPair> uriMap);
    void onItemsChanged(HashMap<Integer, FileUriPair> uriMap);
}
