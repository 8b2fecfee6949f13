/*
 * Pairs a value with a ConfigType, replacing a null type with ConfigType.DEFAULT.
 */
package unnamed;

public class ConfigValue<E>
{
    public final ConfigType config;
    
    public final E value;
    
    public ConfigValue(ConfigType config, E value)
    {
        this.config = config != null ? config : ConfigType.DEFAULT;
        this.value = value;
    }
}
