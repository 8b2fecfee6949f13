package unnamed;

/**
 * A provider of a component, with the component's configuration.
 */
public interface BaseProvider {
    Object getComponentConfig();
}
