/*
 * Applies Ajx attributes to a wave view. waveColor sets its color and switch starts or stops it,
 * while every other attribute goes to BaseProperty.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3WaveView;

import java.math.BigInteger;
import java.util.regex.Pattern;

public class WaveViewProperty extends BaseProperty<Ajx3WaveView>{

    /**
     * Matches # followed by exactly 6 or 8 hex digits, such as #FF8800 or #80FF8800; short forms
     * like #F80 do not match.
     */
    public static Pattern hexColorPattern = Pattern.compile("^#([A-Fa-f0-9]{6}" + "|[A-Fa-f0-9]{8})$");

    public WaveViewProperty(Ajx3WaveView view, IAjxContext ajxContext) {
        super(view, ajxContext);
    }

    @Override
    public void updateAttribute(String attr, Object value) {
        switch (attr){
            case "waveColor":
                applyColor(value);
                break;
            case "switch":
                applySwitch(value);
                break;
            default:
                super.updateAttribute(attr, value);
        }
    }

    public final void applyColor(Object value) {
        // Non-string values, and names with no usable config entry, leave the color unchanged.
        if(value instanceof String){
            String colorStringValue = (String) value;
            // Matching strings go straight to Color.parseColor; any other string is looked up as a
            // key in the Ajx SaaS color config.
            if(hexColorPattern.matcher(colorStringValue).matches()){
                mView.setWaveColor(Color.parseColor(colorStringValue));
            }
            else{
                String configColor = Ajx.getInstance().getSaasColorConfig(colorStringValue);
                // The config value must contain 0x, and everything after its first two characters
                // is parsed as hex. For "0xFF00FF00" the BigInteger is 4278255360, and intValue
                // keeps the low 32 bits, giving -16711936, the ARGB int 0xFF00FF00.
                if(!TextUtils.isEmpty(configColor) && configColor.contains("0x")){
                    int intValue = new BigInteger(configColor.substring(2, configColor.length()), 16).intValue();
                    mView.setWaveColor(intValue);
                }
            }
        }
    }

    public final void applySwitch(Object value) {
        // Defaults to the current drawing state, so a value that is neither Boolean nor String
        // just re-applies what the view is already doing.
        boolean switchPlay = mView.isDrawing();
        if(value instanceof Boolean){
            switchPlay = (Boolean) value;
        }
        else if(value instanceof String){
            // Boolean.valueOf is true only for "true" in any letter case, so "1" stops the view.
            switchPlay = Boolean.valueOf((String)value);
        }

        if(switchPlay){
            mView.start();
        }
        else{
            mView.stop();
        }
    }
}
