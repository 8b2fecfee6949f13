/*
 * Returns true for a null array or one with no elements, otherwise false.
 */
package unnamed;

public class ArrayUtils {
    
        public static boolean isEmpty(Object[] array) {
            if (array == null || array.length == 0) {
                return true;
            }
            return false;
        }

}
