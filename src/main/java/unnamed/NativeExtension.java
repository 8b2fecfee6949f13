/*
 * Marker interface that adds nothing to BaseLoader.
 */
package unnamed;

public interface NativeExtension extends BaseLoader {

}
