/*
 * Registers LottieServiceImpl in ServiceRegistry4 under both ILottieService and
 * AppLifecycleCallback, with the same name, 2900 and true.
 */
package unnamed;

import com.valdevia.android.lottie.api.ILottieService;

public class LottieServiceRegistrar {

    public static void registerServices() {
        ServiceRegistry4.register(ILottieService.class, "LottieServiceImpl", LottieServiceImpl.class, 2900, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "LottieServiceImpl", LottieServiceImpl.class, 2900, true);
    }
}
