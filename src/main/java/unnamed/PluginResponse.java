package unnamed;

/**
 * Where a plug-in puts its answer.
 */
public class PluginResponse {
}
