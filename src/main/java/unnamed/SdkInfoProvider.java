package unnamed;

/**
 * Gives the security SDK's settings as JSON text. Nothing here constrains its content or nullness.
 */
public interface SdkInfoProvider {
    String getSdkJson();
}
