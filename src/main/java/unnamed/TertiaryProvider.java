package unnamed;

/**
 * The database's tertiary provider class, which ProviderRegistry lists in its tertiary classes; nothing
 * in the program asks more of it than its class.
 */
public final class TertiaryProvider {
}
