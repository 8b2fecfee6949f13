// Stand-in for the AMR-NB encoder library's AmrEncoder (its native codec is not to be had here):
// it takes frames but produces no AMR bytes.
package io.kvh.media.amr;

public class AmrEncoder {
    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    /** The same modes under the name that the obfuscated callers use. */
    public enum o0o0o00o0o00oo {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    private static boolean initialized;

    private AmrEncoder() {
    }

    public static void init(int dtx) {
        initialized = true;
    }

    /** init under the name that the obfuscated callers use. */
    public static void o0o0o00o0o00oo(int dtx) {
        init(dtx);
    }

    /** Encodes one 160-sample PCM frame; returns the number of bytes written, 0 without the codec. */
    public static int encode(int mode, short[] in, byte[] out) {
        return 0;
    }

    public static void exit() {
        initialized = false;
    }
}
