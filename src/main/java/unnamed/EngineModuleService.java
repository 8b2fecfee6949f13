package unnamed;

/**
 * The engine's native modules: whether one is there, and loading one with its flags.
 */
public interface EngineModuleService {
    boolean exist(int moduleId);

    boolean require(int moduleId, int flags);
}
