/*
 * Binds an Ajx3Switch view to attribute updates and reports user toggles back to JS as "switch"
 * events. The "switch" attribute attaches or detaches checkedListener and records the choice in
 * listening. The "on" attribute sets the checked state through setChecked, which detaches the
 * listener while it changes the view and reattaches it only when listening is true. As a result,
 * only user toggles produce events, never changes made from attributes.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3Switch;

public class AjxSwitchProperty extends BaseProperty<Ajx3Switch> {

    public boolean listening;

    public AjxSwitchProperty(@NonNull Ajx3Switch view, @NonNull IAjxContext ajxContext) {
        super(view, ajxContext);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        switch (key) {
            case "switch":
                // Any non-null value turns event reporting on, whatever that value is.
                if (null != value) {
                    mView.setOnCheckedChangeListener(checkedListener);
                    listening = true;
                } else {
                    mView.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
                    listening = false;
                }
                break;
            case "on":
                setChecked(value);
                break;
            default:
                super.updateAttribute(key, value);
        }
    }

    public final void setChecked(Object value) {
        // Detached first, so setting the state from an attribute does not echo back to JS as an
        // event.
        mView.setOnCheckedChangeListener(null);
        boolean checked = mView.isChecked();
        // A Boolean is used directly and a String is parsed ("TRUE" gives true, "yes" gives
        // false). Any other type, including null, keeps the current state.
        if (value instanceof Boolean) {
            checked = (boolean) value;
        } else if (value instanceof String) {
            checked = Boolean.parseBoolean((String) value);
        }
        if (mView.isChecked() != checked) {
            mView.setChecked(checked);
        }
        if (listening) {
            mView.setOnCheckedChangeListener(checkedListener);
        }
    }

    public CompoundButton.OnCheckedChangeListener checkedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Stores the new state as the "on" attribute through the base class before JS
                    // is notified.
                    updateAttribute("on", isChecked, false, true, false, false);
                    long callbackId = mAjxContext.getDomTree().getNodeId(mView);
                    Parcel param = new Parcel();
                    param.writeInt(2);
                    param.writeString("on");
                    // The state is sent as the string "true" or "false", not as a boolean.
                    param.writeString(String.valueOf(isChecked));
                    mAjxContext.invokeJsEvent("switch", callbackId, param, null);
                }
            };
}
