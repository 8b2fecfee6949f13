package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsers that turn a push intent into a message ({@link MessageParser}), in the order they
 * were registered.
 */
public final class PushModeManager {
    private static final PushModeManager INSTANCE = new PushModeManager();

    public final List<PushModeParser> modes = new ArrayList<>();

    public static PushModeManager getInstance() {
        return INSTANCE;
    }

    public List<PushModeParser> getModes() {
        return modes;
    }
}
