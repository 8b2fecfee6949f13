/*
 * Declares a loader, extending BaseLoader, whose added method returns a list of classes.
 */
package unnamed;

import java.util.List;

public interface BundleLoader extends BaseLoader {
    List<Class<?>> loadAllBundle();
}
