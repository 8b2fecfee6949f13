/*
 * Checked exception that carries only a message string, with no cause or code.
 */
package unnamed;

public class MapException extends Exception {

    public MapException(String info) {
        super(info);
    }
}
