package unnamed;

import com.valdevia.android.main.api.IMainService;
import com.valdevia.android.main.api.MainServiceImpl;

public class MainServiceRegistrar {

	public static void registerMainService() {
		// Registered with priority 0 and the flag true.
		ServiceRegistry4.register(IMainService.class, "MainServiceImpl",
				MainServiceImpl.class, 0, true);
	}
}
