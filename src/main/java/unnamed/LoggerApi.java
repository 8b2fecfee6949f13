package unnamed;

/**
 * The full logger: Logger6 and a plain warning.
 */
public interface LoggerApi extends Logger6 {

    void warn(String message);
}
