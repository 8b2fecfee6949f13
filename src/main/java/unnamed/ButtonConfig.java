/*
 * Adapts page options into a click listener whose label is the "buttonText" string of the
 * showButton JSON. A click counts as handled only when that JSON object exists.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

public class ButtonConfig implements ViewController.ClickListener {
    public final OpenPageOptions pageOptions;

    public ButtonConfig(OpenPageOptions openPageOptions) {
        pageOptions = openPageOptions;
    }

    @Override
    public String getLabel() {
        JSONObject showButton = pageOptions.showButton;
        if (null != showButton) {
            // optString returns an empty string for a missing key, so a missing or empty
            // buttonText yields a null label, just as an absent showButton does.
            String buttonText = showButton.optString("buttonText");
            if (!TextUtils.isEmpty(buttonText)) {
                return buttonText;
            }
        }
        return null;
    }

    @Override
    public boolean onClick(View v) {
        return pageOptions.showButton != null;
    }
}
