/*
 * Applies loading-view attributes to an Ajx3LoadingView. Status, hasLogo and loadingText updates
 * that arrive while the view reports no available model are kept in the pending fields. When
 * setModel receives a String model, it replays them through updateAttribute, or falls back to
 * status "2" and empty text. Status changes step through the sequence "0" to "3" by recursion, and
 * the last value is kept in loadingStatus.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.Ajx3LoadingView;

/**
 * LoadingView对应的property
 *
 */
public class LoadingViewProperty extends BaseProperty<Ajx3LoadingView> {

    /**
     * 设置model时，若存在未设置的hasLogo
     */
    public boolean pendingLoadingFlag = false;
    public Object pendingLogo = null;

    /**
     * 设置model，若存在未设置的status
     */
    public boolean pendingStatusFlag = false;
    public Object pendingStatus = null;

    /**
     * 设置model，若存在未设置的loadingText
     */
    public boolean pendingTextFlag = false;
    public Object pendingLoadingText = null;

    /**
     * Last status applied, one of "0" to "3"; setStatus uses it to fill in skipped steps.
     */
    public String loadingStatus = "0";

    public LoadingViewProperty(@NonNull Ajx3LoadingView view, @NonNull IAjxContext context) {
        super(view, context);
    }

    @SuppressWarnings({"Unused"})
    public final void setModel(Object model) {
        if (model == null) {
            // A null model sets the view's model to "c" and leaves any pending values stored.
            mView.setModel("c");
            return;
        }

        if (model instanceof String) {
            String stringValue = (String) model;
            mView.setModel(stringValue);
            if (pendingStatusFlag) {
                pendingStatusFlag = false;
                updateAttribute("status", pendingStatus);
            } else {
                // With loadingStatus at "0", setStatus("2") first applies "1" (view status 0) and
                // then "2" (view status 1).
                setStatus("2");
            }

            if (pendingLoadingFlag) {
                pendingLoadingFlag = false;
                updateAttribute("hasLogo", pendingLogo);
            }

            if (pendingTextFlag) {
                pendingTextFlag = false;
                updateAttribute("loadingText", pendingLoadingText);
            } else {
                // When no text is pending, the label is cleared with an empty string.
                updateAttribute("loadingText", "");
            }
        }
    }

    @SuppressWarnings({"Unused"})
    public final void setHasLogo(Object value) {
        if (value == null) {
            mView.setAppIconVisibility(View.VISIBLE);
            return;
        }

        if (!mView.isModelAvailable()) {
            pendingLoadingFlag = true;
            pendingLogo = value;
            return;
        }

        if (value instanceof String) {
            String stringValue = (String) value;
            // The text is parsed by StringUtils.parseBoolean; false hides the icon with INVISIBLE,
            // so it keeps its layout space.
            int visibility = StringUtils.parseBoolean(stringValue) ? View.VISIBLE : View.INVISIBLE;
            mView.setAppIconVisibility(visibility);
        }
    }

    @SuppressWarnings({"Unused"})
    public final void setLoadingText(Object loadingText) {
        if (loadingText == null) {
            // Null does not return here: the text is cleared now, and if the model is unavailable
            // null is also stored as pending; otherwise nothing more happens.
            mView.setLoadingText("");
        }

        if (!mView.isModelAvailable()) {
            pendingTextFlag = true;
            pendingLoadingText = loadingText;
        } else if (loadingText instanceof String) {
            mView.setLoadingText((String) loadingText);
        }
    }

    @SuppressWarnings({"Unused"})
    public final void setStatus(Object value) {
        if (value == null) {
            // Null shows view status 1, the same as "2", but leaves loadingStatus unchanged.
            mView.updateLoadingStatus(1);
            return;
        }

        if (!mView.isModelAvailable()) {
            pendingStatusFlag = true;
            pendingStatus = value;
            return;
        }

        String intValue;
        if (value instanceof String) {
            intValue = (String) value;
        } else {
            return;
        }
        // Each case from "1" up first recurses to the previous status unless loadingStatus already
        // equals it. Going from "0" to "3" therefore applies "1", "2" and "3" in order and calls
        // updateLoadingStatus with 0, 1 and 2. "0" only resets loadingStatus without touching the
        // view, and unknown strings are ignored.
        switch (intValue) {
            case "0":
                loadingStatus = "0";
                break;
            case "1":
                if (!"0".equals(loadingStatus)) {
                    setStatus("0");
                }
                loadingStatus = "1";
                mView.updateLoadingStatus(0);
                break;
            case "2":
                if (!"1".equals(loadingStatus)) {
                    setStatus("1");
                }
                loadingStatus = "2";
                mView.updateLoadingStatus(1);
                break;
            case "3":
                if (!"2".equals(loadingStatus)) {
                    setStatus("2");
                }
                loadingStatus = "3";
                mView.updateLoadingStatus(2);
                break;
            default:
                break;
        }
    }

    /**
     * "status" is passed to setStatus; "model" and "hasLogo" return without
     * reaching the base handler.
     */
    @Override
    public void updateAttribute(@NonNull String key, Object value) {
        switch (key) {
            case "status":
                setStatus(value);
                break;
            case "loadingText":
                setLoadingText(value);
                break;
            case "model":
                setModel(value);
                return;
            case "hasLogo":
                setHasLogo(value);
                return;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }
}
