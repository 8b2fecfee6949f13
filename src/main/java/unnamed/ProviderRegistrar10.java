package unnamed;

/**
 * Generated registrar slot. Every @RouterService implementation in this tree is registered by one
 * of the other registrars, so this one has nothing left to register.
 */
public class ProviderRegistrar10 {
    public static void register() {
    }
}
