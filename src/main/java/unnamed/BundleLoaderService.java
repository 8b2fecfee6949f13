/*
 * Bundle service contract: fetch a named bundle with a callback, look up a bundle's file info, and
 * ask whether a bundle's native library is loaded.
 */
package unnamed;

import com.autonavi.wing.IBundleService;

public interface BundleLoaderService extends IBundleService {

    interface EventListener {
        void onEvent(InitState initState);
    }

    final class BizFileInfo {
    }

    final class BizEntry {
    }

    enum InitState {
        UNINITED,
        INITED
    }

    String fetch(String name, FetchCallback callback);

    BizFileInfo getBizFileInfo(String name);

    boolean isSOLoaded(String bundleName, String soName);
}
