package unnamed;

/**
 * Generated registrar slot. SplashAdService, the @RouterService implementation of this slot, is
 * the advertised component that AdvertisedComponentRegistrar registers once, so this one has
 * nothing left to register.
 */
public class ProviderRegistrar7 {
    public static void register() {
    }
}
