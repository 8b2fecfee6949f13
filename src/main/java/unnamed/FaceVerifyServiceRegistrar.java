package unnamed;

/**
 * Registers FaceVerifyServiceImpl under the interfaces and priority that its @RouterService names.
 */
public class FaceVerifyServiceRegistrar {
    public static void register() {
        ServiceRegistry4.register(IFaceVerifyService.class, "FaceVerifyServiceImpl", FaceVerifyServiceImpl.class, 3400, true);
        ServiceRegistry4.register(AppLifecycleCallback.class, "FaceVerifyServiceImpl", FaceVerifyServiceImpl.class, 3400, true);
    }
}
