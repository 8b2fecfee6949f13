/*
 * Exception subtype that only forwards its detail message to InputBufferTooShortException.
 */
package unnamed;

public class ConfigException extends InputBufferTooShortException {
    public ConfigException(String detailMessage) {
        super(detailMessage);
    }
}
