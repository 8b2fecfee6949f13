package unnamed;

/**
 * Told about a cloud resource bundle that is being fetched by name (see BundleLoaderService.fetch).
 */
public interface FetchCallback {
}
