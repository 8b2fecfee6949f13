package unnamed;

/**
 * Hands out the Logger6 for a name. The app logs through Logger7 and AlcLogger, so every name
 * gets the no-operation logger.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger6 getLogger(String name) {
        return NopLogger.INSTANCE;
    }
}
