package unnamed;

/**
 * Answer of SymbolConfigService.fetch: the folder of the fetched files, or the error.
 */
public interface SymbolConfigCallback {
    void success(String path);

    void failure(int errorNo, String errorMessage);
}
