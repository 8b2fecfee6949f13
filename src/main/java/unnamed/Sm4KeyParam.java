package unnamed;

/**
 * An SM4 key: a copy of the first length bytes of the given key.
 */
public class Sm4KeyParam {
    public final byte[] key;

    public Sm4KeyParam(byte[] key, int length) {
        this.key = new byte[length];
        System.arraycopy(key, 0, this.key, 0, length);
    }
}
