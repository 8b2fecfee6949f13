package unnamed;

/**
 * The navigation SDK's cloud resources: bundles (data and native libraries) fetched by name, on
 * top of the bundle loader's calls.
 */
public interface CloudResourceService extends BundleLoaderService {
    /** Where the cloud resources are in their setup. */
    enum ResourceState {
        UNINITED,
        INITED
    }

    /** Told when the resources' state changes. */
    interface StateListener {
    }

    /** The outcome of loading a native library of a bundle. */
    final class SoLoadResult {
    }
}
