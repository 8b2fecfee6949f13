/*
 * Holds the fully qualified class name of the generated service loader initializer.
 */
package unnamed;

public class RouterConstants {
    public static final String serviceLoaderInitClass = "com.valdevia.router.generated.ServiceLoaderInit";
}
