/*
 * Single-method interface that combines two strings into one result.
 */
package unnamed;

public interface StringMerger {
    
   String merge(String string1, String string2);
}
