package unnamed;

/**
 * Gives the media service the device's photo and video albums.
 */
public interface AlbumProvider {
}
