/*
 * Declares a lookup that returns the classes found for a router path.
 */
package unnamed;

import java.util.List;

public interface RouterLookup extends BaseLoader {

    List<Class<?>> findRouterClass(String routerPath);
}
