/*
 * Provider interface that also exposes a MediaFileInfo through getComponentConfig.
 */
package unnamed;

public interface AudioSink extends BaseProvider {
    MediaFileInfo getComponentConfig();
}
