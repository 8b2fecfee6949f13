package unnamed;

import java.util.List;

/**
 * A parking lot near the user, as the parking data gives it: position (1e6 degrees), type,
 * accuracy, poi id and its exits. The replay reads the record keys a to g into it with the setters
 * named after the record (position, level, floor, infos); the position engine reads the getters.
 */
public class Item {

    private int lon;
    private int lat;
    private String type;
    private int acc;
    private String id;
    private List<ItemInfo> exits;

    public int getLon() {
        return lon;
    }

    public void setPosition(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLevel(int lat) {
        this.lat = lat;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAcc() {
        return acc;
    }

    public void setFloor(int acc) {
        this.acc = acc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ItemInfo> getExits() {
        return exits;
    }

    public void setInfos(List<ItemInfo> exits) {
        this.exits = exits;
    }
}
