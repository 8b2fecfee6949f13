/*
 * Holds color resource names that get an empty color fallback when missing.
 */
package unnamed;

import java.util.HashSet;

public class ColorWhitelist extends HashSet<String> {

    public ColorWhitelist() {
        add("openlayer_item_text_color");
    }
}
