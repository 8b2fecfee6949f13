package unnamed;

/**
 * Makes the drawables of animated GIFs for the image utils.
 */
public interface GifFactory {
}
