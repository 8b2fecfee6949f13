/*
 * Registers BasaltService as the IBasaltService implementation named "BasaltComponent" with
 * ServiceRegistry4.
 */
package unnamed;

import com.valdevia.android.basalt.api.IBasaltService;

public class BasaltComponentRegistrar {

    public static void register() {
        ServiceRegistry4.registerService(IBasaltService.class, "BasaltComponent",
            BasaltService.class, 0, true
        );
    }

}
