package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation (or message) ids an operation touched, for the debug log.
 */
public class ConvOpResult {
    public final List<String> ids = new ArrayList<>();

    public void add(String id) {
        ids.add(id);
    }

    public boolean isEmpty() {
        return ids.isEmpty();
    }

    @Override
    public String toString() {
        return ids.toString();
    }
}
