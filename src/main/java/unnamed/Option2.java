/*
 * Plain holder of a label, null by default, and an enabled flag, false by default.
 */
package unnamed;

public class Option2 {
    public String label = null;
    public boolean enabled = false;
}
