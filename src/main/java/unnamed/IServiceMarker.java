package unnamed;

/**
 * The key that the upgrade service is also registered under, so that components which only
 * need "some service of the app" can find it.
 */
public interface IServiceMarker {
}
