/*
 * Binds the view's "barchartData" attribute: a non-empty string is parsed as a JSON array and
 * passed to the view's setData, and every other key goes to the base property handling.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3Barchart;

import org.json.JSONArray;
import org.json.JSONException;

public class BarchartProperty extends BaseProperty<Ajx3Barchart> {

    public BarchartProperty(@NonNull Ajx3Barchart view, @NonNull IAjxContext context) {
        super(view, context);
    }

    @Override
    public void updateAttribute(String propKey, Object propValue) {
        if ("barchartData".equals(propKey)) {
            if (propValue == null) {
                return;
            }

            // The value must be a String; an empty string leaves the view's current data as it is.
            String dataStr = (String) propValue;
            if (!TextUtils.isEmpty(dataStr)) {
                try {
                    JSONArray jsonArray = new JSONArray(dataStr);
                    mView.setData(jsonArray);
                } catch (JSONException e) {
                    // Malformed JSON is logged and swallowed, so the view keeps its previous data.
                    Logger7.logException(e);
                }
            }

        } else {
            super.updateAttribute(propKey, propValue);
        }
    }
}
