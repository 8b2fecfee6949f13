/*
 * Plain holder for a named configuration value and whether it is enabled, all set once by the
 * constructor.
 */
package unnamed;

/**
 * 配置对象
 *
 */
public class ConfigItem {
    public boolean enabled;

    public String name;

    public String value;

    public ConfigItem(boolean enabled, String name, String value) {
        this.enabled = enabled;
        this.name = name;
        this.value = value;
    }
}
