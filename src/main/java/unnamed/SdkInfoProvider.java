package unnamed;

/**
 * Implementations return a text label. Nothing here constrains its content or nullness.
 */
public interface SdkInfoProvider {
    String getLabel();
}
