/*
 * Checked-change listener that saves the new switch state as the debug-window setting, then
 * forwards that state to an optional callback.
 */
package unnamed;

import android.widget.CompoundButton;

public class DebugWindowToggle implements CompoundButton.OnCheckedChangeListener {
    public final MockDialogs.SwitchCallback listener;

    public DebugWindowToggle(MockDialogs.SwitchCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        com.amap.api.services.a.MockDebugSwitchStore.setDebugWindow(b);
        // The callback may be null; the setting is saved either way.
        if (listener != null) {
            listener.onToggled(b);
        }
    }
}
