// Stand-in for the outside SDK class Utils (not served by any registry reached here): only the members the project calls.
package anet.channel.strategy.utils;

public class Utils {
    public Utils() {
    }
    public static java.lang.Object stringNull2Empty(java.lang.String a0) {
        return null;
    }
}
