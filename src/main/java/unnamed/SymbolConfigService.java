package unnamed;

import com.autonavi.wing.IBundleService;

/**
 * Fetches a cloud-delivered set of config files by its key; the callback gets the folder that
 * holds them.
 */
public interface SymbolConfigService extends IBundleService {
    void fetch(String key, SymbolConfigCallback callback);
}
