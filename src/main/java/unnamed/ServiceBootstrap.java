package unnamed;

/**
 * Made by ServiceRegistry2 as it starts; it holds nothing that the program reads.
 */
public final class ServiceBootstrap {
}
