package unnamed;

/**
 * The place of the application-wide RequestManager: it has no fragment and nothing nested.
 */
public final class EmptyTreeNode implements RequestManagerSource {
}
