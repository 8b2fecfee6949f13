package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * An image load that failed on every path it tried; each path's failure is kept as a cause.
 */
public class MultiCauseLoadException extends Exception {

    private final List<Throwable> causes;

    public MultiCauseLoadException(String message, List<Throwable> causes) {
        super(message, causes != null && !causes.isEmpty() ? causes.get(0) : null);
        this.causes = causes != null ? causes : Collections.<Throwable>emptyList();
    }

    public List<Throwable> getCauses() {
        return causes;
    }

    @Override
    public String getMessage() {
        StringBuilder result = new StringBuilder(String.valueOf(super.getMessage()));
        result.append(", ").append(causes.size()).append(" cause(s)");
        for (Throwable cause : causes) {
            result.append("; ").append(cause);
        }
        return result.toString();
    }
}
