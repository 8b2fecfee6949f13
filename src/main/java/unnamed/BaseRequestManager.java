package unnamed;

/**
 * A request manager as an {@link ImageLoader.Engine} builds it: prepare readies it once, before
 * {@link ImageLoaderContext} hands it out.
 */
public interface BaseRequestManager {
    void prepare();
}
