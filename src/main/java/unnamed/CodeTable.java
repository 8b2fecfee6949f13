package unnamed;

import java.util.HashMap;

/** Fixed mapping between two-digit codes. */
public final class CodeTable extends HashMap<String, String> {

    /**
     * Holds exactly two entries. Any other key returns null.
     */
    public CodeTable() {
        this.put("02", "10");
        this.put("04", "22");
    }
}
