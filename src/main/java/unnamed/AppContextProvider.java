package unnamed;

/**
 * Gives the app environment (application, config, action provider) that the component dispatcher
 * built at start.
 */
public interface AppContextProvider {
    AppContext getAppContext();
}
