package unnamed;

/**
 * The IM component of the app: registered as its own service key and as an app lifecycle
 * component, so the app creates it with the others.
 */
public class IMService extends BaseService {

    public IMService(AppEnvironment2 environment) {
        super(environment);
    }
}
