/*
 * Adds four strings to a DrawableWhitelist in argument order, with one add call each.
 */
package unnamed;

public final class DrawableWhitelistUtils {
    public static void addAllStrings(DrawableWhitelist list, String str1, String str2, String str3, String str4) {
        list.add(str1);
        list.add(str2);
        list.add(str3);
        list.add(str4);
    }
}
