/*
 * Mutable record of one selected media item: type, URL, titles, size, cover image and string
 * extras. Extras start as an empty map.
 */
package unnamed;

import java.util.HashMap;

public class SelectionData {
    public String mediaType;
    public String url;
    public String title;
    public String label;
    public int width;
    public int height;
    public String coverUrl;
    public HashMap<String, String> extras = new HashMap<>();
}
