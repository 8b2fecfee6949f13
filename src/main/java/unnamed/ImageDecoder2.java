package unnamed;

/**
 * Decodes an animated image from its encoded bytes; getData gives those bytes.
 */
public interface ImageDecoder2 {
    byte[] getData();
}
