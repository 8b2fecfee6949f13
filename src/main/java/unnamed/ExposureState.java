package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The exposure tracking of one page: whether each exposure id is in view, so an exposure is
 * reported only when it comes into view.
 */
public class ExposureState {
    public String pageName;
    public String pathName;
    public final Map<String, Boolean> exposures = new HashMap<>();

    public void release() {
        exposures.clear();
    }
}
