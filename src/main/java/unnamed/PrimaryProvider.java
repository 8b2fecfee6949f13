package unnamed;

/**
 * The database's primary provider class, which ProviderRegistry lists in its primary classes; nothing
 * in the program asks more of it than its class.
 */
public final class PrimaryProvider {
}
