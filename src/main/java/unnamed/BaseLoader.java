package unnamed;

/**
 * Marker of the loader and module types whose instances are created once and cached by
 * ServiceProvider and ModuleManager.
 */
public interface BaseLoader {
}
