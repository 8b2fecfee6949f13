/*
 * Serializable response holding a numeric code and a list of items, exposed through plain getters
 * and setters; items stays null until it is set.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class ItemResponse implements Serializable {
    public int code;
    public List<Item> items;

    public void setCode(int code) {
        this.code = code;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }

    public int getCode() {
        return code;
    }
}
