package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Several errors that happened together, e.g. an error and the error of handling it. The first
 * is the cause.
 */
public final class CompositeException extends RuntimeException {
    public final List<Throwable> exceptions;

    public CompositeException(Throwable... errors) {
        super(errors == null || errors.length == 0 ? "no errors" : errors.length + " exceptions occurred",
                errors == null || errors.length == 0 ? null : errors[0]);
        List<Throwable> list = new ArrayList<>();
        if (errors != null) {
            for (Throwable error : Arrays.asList(errors)) {
                list.add(error != null ? error : new NullPointerException("Throwable was null"));
            }
        }
        this.exceptions = Collections.unmodifiableList(list);
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
