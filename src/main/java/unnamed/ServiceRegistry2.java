/*
 * Exposes a single ServiceState through both getState and getPageState; the constructor creates a
 * ServiceBootstrap and a ServiceWarmup without keeping either, and getName throws
 * UnsupportedOperationException.
 */
package unnamed;

public class ServiceRegistry2 implements PageInfo {
    public final ServiceState state = new ServiceState();

    public ServiceRegistry2() {
        new ServiceBootstrap();
        new ServiceWarmup();
    }

    public ServiceState getState() {
        return this.state;
    }

    @Override
    public String getName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void initialize() {
    }

    @Override
    public PageState getPageState() {
        return this.state;
    }
}
