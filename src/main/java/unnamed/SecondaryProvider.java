package unnamed;

/**
 * The database's secondary provider class, which ProviderRegistry lists in its secondary classes; nothing
 * in the program asks more of it than its class.
 */
public final class SecondaryProvider {
}
