/*
 * Three static, mutable class lists, each filled with one provider class when registerClasses is
 * called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {

    public static List<Class<?>> primaryClasses = new ArrayList<>();

    public static List<Class<?>> secondaryClasses = new ArrayList<>();

    public static List<Class<?>> tertiaryClasses = new ArrayList<>();

    /**
     * Each call appends again, so calling it twice leaves duplicate entries in every list.
     */
    public static void registerClasses() {
        primaryClasses.add(PrimaryProvider.class);
        secondaryClasses.add(SecondaryProvider.class);
        tertiaryClasses.add(TertiaryProvider.class);
    }
}
