package unnamed;

/**
 * What a plug-in is asked to handle.
 */
public class PluginRequest {
}
