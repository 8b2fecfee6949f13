/*
 * Contract for loading a resource into an image source, with an error callback and access to the
 * loaded result.
 */
package unnamed;

public interface ResourceRequestHandler {
    void setCallback(ImageLoadException callback);
    void load(Resource<?> panelInfo, ImageSource imageView, boolean viewedUrl);
    Object getResource();
}
