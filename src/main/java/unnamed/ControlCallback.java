/*
 * Callback contract with two operations: a reset notification and an enabled-state toggle.
 */
package unnamed;

public interface ControlCallback {

    void onReset();

    void setEnabled(boolean enabled);
}
