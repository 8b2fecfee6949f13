/*
 * Contract for loading an ImageSource into a ResourceResult, with one boolean option.
 */
package unnamed;

public interface ResourceLoaderFactory<R> {
    ResourceResult<R> load(ImageSource imageSource, boolean flag);
}
