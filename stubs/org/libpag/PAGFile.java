// Stand-in for the outside SDK class PAGFile (not served by any registry reached here): only the members the project calls.
package org.libpag;

public class PAGFile {
    public PAGFile() {
    }
    public static org.libpag.PAGFile Load(byte[] a0) {
        return null;
    }
}
