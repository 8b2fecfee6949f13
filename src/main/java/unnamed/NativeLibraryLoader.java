package unnamed;

/**
 * Pluggable hook for loading a native library by the given name.
 */
public interface NativeLibraryLoader {
    void loadLibrary(String str);
}
