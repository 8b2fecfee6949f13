/*
 * Holds two mutable static int values, both zero at class load, shared by any code in the same
 * class loader that reads or writes them.
 */
package unnamed;

public class IntFlags {

    public static int first = 0;

    public static int second = 0;
}
