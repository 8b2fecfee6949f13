/*
 * Loads native libraries by name; the nested implementation delegates to System.loadLibrary and
 * System.load and answers NativeLibLoader's environment queries.
 */
package unnamed;

import android.os.Build;

public interface NativeLibraryLoader {
    void loadLibrary(String str);

    /**
     * 对外提供的给<code>NativeLibLoader</code>使用的接口
     */
    final class SystemLibraryLoader implements NativeLibraryLoader, NativeLibLoader.LibraryEnvironment {

        @Override
        public void loadLibrary(String libraryName) {
            System.loadLibrary(libraryName);
        }

        /**
         * Uses Build.SUPPORTED_ABIS on Lollipop and later when non-empty; otherwise CPU_ABI, plus
         * CPU_ABI2 only when AbiUtils.isValidAbi accepts it.
         */
        @Override
        public String[] getLibraryPaths() {
            String[] abis = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_ABIS.length > 0) {
                    abis = Build.SUPPORTED_ABIS;
                }
            }

            if (abis == null || abis.length == 0) {
                if (AbiUtils.isValidAbi(Build.CPU_ABI2)) {
                    abis = new String[]{ Build.CPU_ABI, Build.CPU_ABI2 };
                } else {
                    abis = new String[]{ Build.CPU_ABI };
                }
            }

            return abis;
        }

        /**
         * Expects a full file name: "libfoo.so" gives "foo"; a name shorter than six characters
         * makes substring throw StringIndexOutOfBoundsException.
         */
        @Override
        public String getLibraryFile(String initName) {
            // 跳过 'lib' 和结尾的 '.so'
            return initName.substring(3, initName.length() - 3);
        }

        /**
         * Names already shaped "lib...so" pass through; a bare "foo" goes through
         * System.mapLibraryName, which on Android yields "libfoo.so".
         */
        @Override
        public String getLibraryAbi(String lib) {
            if (lib.startsWith("lib") && lib.endsWith(".so")) {
                return lib;
            }
            return System.mapLibraryName(lib);
        }

        @Override
        public void loadPath(String path) {
            System.load(path);
        }

        @Override
        public void setLogTag(String tag) {
            // System.loadLibrary logs nothing of its own, so there is no tag to set.
        }
    }
}
