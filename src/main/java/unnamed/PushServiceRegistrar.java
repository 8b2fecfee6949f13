/*
 * Registers PushServiceImpl twice through ServiceRegistry4: once for IPushService and once for
 * AppLifecycleCallback. Both calls use the same name, 2000 and true.
 */
package unnamed;

import com.valdevia.android.push.api.inter.IPushService;

public class PushServiceRegistrar {

	public static void registerPushService() {
		ServiceRegistry4.register(IPushService.class, "PushServiceImpl",
				PushServiceImpl.class, 2000, true);
		ServiceRegistry4.register(AppLifecycleCallback.class, "PushServiceImpl",
				PushServiceImpl.class, 2000, true);
	}

}
