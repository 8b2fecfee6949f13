/*
 * Adds four strings to the given LayoutWhitelist in argument order, with one add call for each.
 */
package unnamed;

public final class StringListFiller {
    public static void addPermissionStrings(LayoutWhitelist layoutWhitelist, String str, String str2, String str3, String str4) {
        layoutWhitelist.add(str);
        layoutWhitelist.add(str2);
        layoutWhitelist.add(str3);
        layoutWhitelist.add(str4);
    }
}
