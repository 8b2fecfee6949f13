/*
 * Plain mutable holder for a configuration entry's text, flags, links and position, with no
 * behavior.
 */
package unnamed;

public class AjxPageConfigItem {
    public String content;
    public boolean isEnabled;
    public boolean isSelected;
    public String label;
    public String name;
    public String subtitle;
    public String description;
    /**
     * The position starts at -1 rather than 0.
     */
    public int position = -1;
    public String title;
    public String tag;
    public String url;
    public String iconUrl;
}
