package unnamed;

import com.amap.main.api.HomeOverlayServiceImpl;
import com.amap.main.api.IHomeOverlayService;
import com.valdevia.android.main.api.IMainService;
import com.valdevia.android.main.api.MainServiceImpl;

public class MainServiceRegistrar {

	public static void registerMainService() {
		// Registered with priority 0 and the flag true.
		ServiceRegistry4.register(IMainService.class, "MainServiceImpl",
				MainServiceImpl.class, 0, true);
		// The home page's overlays (the immersive render's jigsaw transition lays its map capture there).
		ServiceRegistry4.register(IHomeOverlayService.class, "HomeOverlayServiceImpl",
				HomeOverlayServiceImpl.class, 0, true);
	}
}
