/*
 * Three-valued style choice: none, dark or light.
 */
package unnamed;

public enum BarStyle {
    NONE,
    DARK,
    LIGHT
}
