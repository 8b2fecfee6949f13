package unnamed;

/**
 * Where a RequestManager sits among the managers of nested fragments; handed to each manager
 * that RequestManagerRetriever builds.
 */
public interface RequestManagerSource {
}
