/*
 * A serializable data holder for an item's id, type, level and position with plain accessors. The
 * fields are also public, so code can read or change them directly.
 */
package unnamed;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public int type;
    public String id;
    public int level;
    public int position;

    public String getId() {
        return id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setId(String id) {
        this.id = id;
    }
}
