/*
 * Single-method callback accepting any number of arguments and returning an Object.
 */
package unnamed;

public interface WebLoadDataCallback {

    Object callback(Object... param);
}
