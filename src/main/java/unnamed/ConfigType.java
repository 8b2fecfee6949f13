package unnamed;

/**
 * How a config value is kept; DEFAULT when the caller does not say.
 */
public enum ConfigType {
    DEFAULT
}
