package unnamed;

/**
 * Marker of the module interfaces that ModuleManager resolves to an implementation.
 */
public interface BaseInterface {
}
