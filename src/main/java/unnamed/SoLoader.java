package unnamed;

/**
 * Loads a native library by name (as System.loadLibrary takes it).
 */
public interface SoLoader {
    void loadLibrary(String libraryName);
}
