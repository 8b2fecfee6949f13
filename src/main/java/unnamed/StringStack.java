/*
 * A lazily created shared instance that keeps non-empty strings as a stack: push appends to the
 * end of the list and pop removes the last entry.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringStack {
    public List<String> items;

    public static final class InstanceHolder {
        public static final StringStack INSTANCE = new StringStack();

        public static StringStack getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public StringStack() {
        this.items = new ArrayList<>();
    }

    public static StringStack getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Null or empty values are skipped, so a later pop removes the most recent non-empty entry
     * instead.
     */
    public void push(String url) {
        if (!TextUtils.isEmpty(url)) {
            items.add(url);
        }
    }

    /**
     * Popping an empty stack does nothing.
     */
    public void pop() {
        if (!items.isEmpty()) {
            items.remove(items.size() - 1);
        }
    }
}
