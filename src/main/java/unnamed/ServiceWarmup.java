package unnamed;

/**
 * Made by ServiceRegistry2 after ServiceBootstrap; it holds nothing that the program reads.
 */
public final class ServiceWarmup {
}
