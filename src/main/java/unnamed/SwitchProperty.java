/*
 * Binds markup attributes to a SwitchView, turning a JSON "model" string into track, thumb and
 * stroke settings and reporting user toggles back to script as a "switch" event. The first
 * attribute update runs applyDefaultType once, which applies preset A unless the node's model
 * names preset A, B or C. applyModel then applies the named preset and afterwards the individual
 * overrides. Presets size the thumb radius, and preset C also sizes the track padding, from the
 * node's height. They set flags so that onLayout recomputes those sizes when the height changes,
 * unless an explicit thumbSize or padding has replaced them.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.autonavi.jni.ajx3.platform.ackor.Parcel;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.util.StringUtils;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.valdevia.ajx3.views.SwitchView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchProperty extends BaseProperty<SwitchView> {
    /**
     * Pixel values converted from dp once, at class load: the thumb margins of presets A and C and
     * the track stroke width of preset B.
     */
    public static final float thumbMarginA;
    public static final float trackStrokeWidth;
    public static final float thumbMarginC;

    static {
        thumbMarginA = DimensionUtils.dipToPixelFloat(6f, 0);
        trackStrokeWidth = DimensionUtils.dipToPixelFloat(1f, 0);
        thumbMarginC = DimensionUtils.dipToPixelFloat(6f, 0);
    }

    /**
     * Layout-params height recorded by the last getAvailableHeight call, which onLayout compares
     * with the new height.
     */
    public int lastHeight = 0;
    /**
     * Set on the first updateAttribute call so the default preset is chosen only once per
     * instance.
     */
    public boolean modelApplied = false;
    /**
     * Name of the last preset applied ("A", "B" or "C"), or null before any; selects the formula
     * in updateThumbRadius and applyTypeCPadding.
     */
    public String modelType;
    /**
     * True while the thumb radius comes from a preset formula and should follow height changes;
     * cleared by an explicit thumbSize.
     */
    public boolean thumbRadiusPending;
    /**
     * True only after preset C, whose padding depends on height; cleared by an explicit padding
     * value.
     */
    public boolean trackPaddingPending;
    public SwitchView.OnCheckedChangeListener checkedListener;

    public SwitchProperty(@NonNull SwitchView view, @NonNull IAjxContext context) {
        super(view, context);
        // On a user toggle, records the new "on" value through the base class's six-argument
        // update and then notifies script.
        checkedListener = new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View buttonView, boolean isChecked) {
                updateAttribute("on", isChecked, false, true, false, false);

                IAjxContext jsContext = mAjxContext;
                IAjxContext ajxContext = mAjxContext;
                long nodeId = ajxContext.getDomTree().getNodeId(mView);
                Parcel params = new Parcel();
                // The parcel carries the int 2, then the key "on", then the state as the string
                // "true" or "false".
                params.writeInt(2);
                params.writeString("on");
                params.writeString(String.valueOf(isChecked));
                jsContext.invokeJsEvent("switch", nodeId, params, null);
            }
        };
        view.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    public void updateAttribute(String key, Object value) {
        // Runs before every attribute, but applyDefaultType returns at once after its first call.
        applyDefaultType();

        switch (key) {
            case "disabled":
                updateDisabled(value);
                break;
            case "on":
                applyChecked(value);
                break;
            case "model":
                applyModel(value);
                break;
            default:
                super.updateAttribute(key, value);
                break;
        }
    }

    public final void applyDefaultType() {
        if (modelApplied) {
            return;
        }
        modelApplied = true;

        // Reads the node's model attribute directly, because the model may not have been passed
        // through updateAttribute yet when another attribute arrives first.
        Object value = mNode.getAttributeValue("model");
        boolean applyDefault = true;
        if (value instanceof String) {
            try {
                JSONObject json = new JSONObject((String) value);
                if (json.has("type")) {
                    String modelName = json.getString("type");
                    if (modelName != null) {
                        switch (modelName) {
                            case "A":
                            case "B":
                            case "C":
                                applyDefault = false;
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (JSONException ignored) {
            }
        }

        if (applyDefault) {
            applyTypeA();
        }
    }

    public final void updateDisabled(Object value) {
        // Non-string values are ignored; "true" disables the view, so setEnabled receives false.
        if (value instanceof String) {
            boolean isDisabled = StringUtils.parseBoolean((String) value);
            mView.setEnabled(!isDisabled);
        }
    }

    public final void applyModel(Object value) {
        if (!(value instanceof String)) {
            return;
        }

        JSONObject model;
        try {
            // If the string is not valid JSON, the constructor throws before anything is applied,
            // so the whole model is skipped.
            model = new JSONObject((String) value);

            // The preset is applied first and removed from the object so that explicit keys such
            // as onColor always override preset values, whatever their order in the JSON.
            if (model.has("type")) {
                applyProperty("type", model.opt("type"));
                model.remove("type");
            }

            Iterator<String> iterator = model.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    applyProperty(key, model.opt(key));
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * Dispatches one model key; values that are not strings, such as a JSON number for thumbSize,
     * and unknown keys are ignored.
     */
    public final void applyProperty(String key, Object value) {
        switch (key) {
            case "type":
                if (value instanceof String) {
                    applyType((String) value);
                }
                break;
            case "padding":
                if (value instanceof String) {
                    applyTrackPadding((String) value);
                    // An explicit padding stops onLayout from overwriting it with preset C's
                    // height-based padding.
                    trackPaddingPending = false;
                }
                break;
            case "onColor":
                if (value instanceof String) {
                    applyOnColor((String) value);
                }
                break;
            case "offColor":
                if (value instanceof String) {
                    applyOffColor((String) value);
                }
                break;
            case "onBorderColor":
                if (value instanceof String) {
                    applyOnBorderColor((String) value);
                }
                break;
            case "offBorderColor":
                if (value instanceof String) {
                    applyOffBorderColor((String) value);
                }
                break;
            case "onThumbColor":
                if (value instanceof String) {
                    applyOnThumbColor((String) value);
                }
                break;
            case "offThumbColor":
                if (value instanceof String) {
                    applyOffThumbColor((String) value);
                }
                break;
            case "onBorderWidth":
                if (value instanceof String) {
                    applyOnBorderWidth((String) value);
                }
                break;
            case "offBorderWidth":
                if (value instanceof String) {
                    applyOffBorderWidth((String) value);
                }
                break;
            case "thumbSize":
                if (value instanceof String) {
                    applyThumbSize((String) value);
                    // An explicit thumb size stops onLayout from replacing it with a preset
                    // radius.
                    thumbRadiusPending = false;
                }
                break;
            case "showShadow":
                if (value instanceof String) {
                    applyShowShadow((String) value);
                }
                break;
            default:
                break;
        }
    }

    public final void applyType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        switch (type) {
            case "A":
                applyTypeA();
                break;
            case "B":
                applyTypeB();
                break;
            case "C":
                applyTypeC();
                break;
            default:
                break;
        }
    }

    public final void applyTypeA() {
        mView.setTrackColor(0xFF4182FF, 0x19000000);
        mView.setTrackPadding(0, 0, 0, 0);
        mView.setTrackStroke(0, 0, 0);


        mView.setThumbColor(0xFFFFFFFF, 0xFFFFFFFF);
        mView.setThumbStroke(0, 0, 0);

        // thumb radius: half of the available height minus the margin
        float radius = (getAvailableHeight() - thumbMarginA) * 0.5f;
        // Clamped to zero when the available height is smaller than the margin; e.g. with 40px
        // available and a 12px margin the radius is 14px.
        mView.setThumbRadius(radius < 0 ? 0 : radius);
        thumbRadiusPending = true;
        trackPaddingPending = false;
        modelType = "A";
    }

    public final void applyTypeB() {
        mView.setTrackColor(Color.TRANSPARENT, Color.TRANSPARENT);
        mView.setTrackPadding(0, 0, 0, 0);
        mView.setTrackStroke((int) trackStrokeWidth, 0xFFEC3845, 0xFFF3F3F5);


        mView.setThumbColor(0xFFEC3845, 0xFFF3F3F5);
        mView.setThumbStroke(0, 0, 0);

        // thumb radius: a quarter of the available height
        float radius = getAvailableHeight() * 0.5f * 0.5f;
        // For example, 40px available gives 40 × 0.5 × 0.5 = 10px.
        mView.setThumbRadius(radius < 0 ? 0 : radius);
        thumbRadiusPending = true;
        trackPaddingPending = false;
        modelType = "B";
    }

    public final void applyTypeC() {
        // track padding is a quarter of the available height on every side
        float availableHeight = getAvailableHeight();
        // For example, 42px available gives 10.5, which the int casts below truncate to 10 on each
        // side.
        float p = availableHeight / 4f;

        mView.setTrackColor(0xFF514D4B, 0xFF13161F);
        mView.setTrackPadding((int) p, (int) p, (int) p, (int) p);
        mView.setTrackStroke(0, 0, 0);


        mView.setThumbColor(0xFFCA9E70, 0xFF373C4D);
        mView.setThumbStroke(0, 0, 0);

        // thumb radius: half of the available height minus the margin
        float radius = (availableHeight - thumbMarginC) * 0.5f;
        mView.setThumbRadius(radius < 0 ? 0 : radius);
        thumbRadiusPending = true;
        // Only this preset marks its padding for recomputation on layout.
        trackPaddingPending = true;
        modelType = "C";
    }

    public final void applyTrackPadding(String value) {
        // Expects four comma-separated numbers, read in the order top, right, bottom, left; a
        // result that is not four values leaves the padding unchanged.
        int[] nums = StringUtils.parse4Int(value.trim(), ',', 0);
        if (nums != null && nums.length == 4) {
            float top = DimensionUtils.standardUnitToPixelPrecise(nums[0]);
            float right = DimensionUtils.standardUnitToPixelPrecise(nums[1]);
            float bottom = DimensionUtils.standardUnitToPixelPrecise(nums[2]);
            float left = DimensionUtils.standardUnitToPixelPrecise(nums[3]);
            // Arguments are passed in the order top, left, right, bottom.
            mView.setTrackPadding((int) top, (int) left, (int) right, (int) bottom);
        }
    }

    /**
     * Uses the same quarter-height formula as applyTypeC; it does nothing when the last preset was
     * A or B or none has been applied.
     */
    public final void applyTypeCPadding() {
        if (modelType == null) {
            return;
        }

        if ("C".equals(modelType)) {
            float availableHeight = getAvailableHeight();
            float padding = availableHeight / 4f;
            mView.setTrackPadding((int) padding, (int) padding, (int) padding, (int) padding);
        }
    }

    public final void applyOnColor(String value) {
        int color = StringUtils.parseColor(value);
        mView.setTrackOnColor(color);
    }

    public final void applyOffColor(String value) {
        int color = StringUtils.parseColor(value);
        mView.setTrackOffColor(color);
    }

    public final void applyOnBorderColor(String color) {
        int c = StringUtils.parseColor(color);
        mView.setTrackStrokeOnColor(c);
    }

    public final void applyOffBorderColor(String color) {
        int c = StringUtils.parseColor(color);
        mView.setTrackStrokeOffColor(c);
    }

    public final void applyOnThumbColor(String color) {
        int c = StringUtils.parseColor(color);
        mView.setThumbOnColor(c);
    }

    public final void applyOffThumbColor(String color) {
        int c = StringUtils.parseColor(color);
        mView.setThumbOffColor(c);
    }

    /**
     * Trims, then strips one trailing "px" before converting, so " 2px " and "2" parse the same.
     */
    public final void applyOnBorderWidth(String value) {
        value = value.trim();
        String numberStr = value.endsWith("px") ?
                value.substring(0, value.length() - 2) : value;
        int width = StringUtils.parseStandUnit2Px(mView.getContext(), numberStr);
        mView.setTrackStrokeOnWidth(width);
    }

    /**
     * Same suffix handling as applyOnBorderWidth, applied to the unchecked-state stroke.
     */
    public final void applyOffBorderWidth(String value) {
        value = value.trim();
        String numberStr = value.endsWith("px") ?
                value.substring(0, value.length() - 2) : value;
        int width = StringUtils.parseStandUnit2Px(mView.getContext(), numberStr);
        mView.setTrackStrokeOffWidth(width);
    }

    /**
     * The value is a diameter, so a size that converts to 20px gives a radius of 10px.
     */
    public final void applyThumbSize(String value) {
        value = value.trim();
        String numberStr = value.endsWith("px") ?
                value.substring(0, value.length() - 2) : value;
        int size = StringUtils.parseStandUnit2Px(mView.getContext(), numberStr);
        mView.setThumbRadius(size * 0.5f);
    }

    /**
     * Parses the value as a boolean and shows or hides the view's shadow to match.
     */
    public final void applyShowShadow(String value) {
        boolean show = StringUtils.parseBoolean(value);
        mView.showShadow(show);
    }

    /**
     * Starts from the current state, so a value that is neither Boolean nor String leaves the
     * switch unchanged; a string is true only if it equals "true" ignoring case.
     */
    public final void applyChecked(Object value) {
        boolean checked = mView.isChecked();

        if (value instanceof Boolean) {
            checked = (boolean) value;
        } else if (value instanceof String) {
            checked = Boolean.valueOf((String) value);
        }

        // setChecked is called only when the requested state differs from the current one.
        if (mView.isChecked() != checked) {
            mView.setChecked(checked);
        }
    }

    /**
     * Also records the current layout height in {@link #lastHeight}.
     *
     * @return px
     */
    public final float getAvailableHeight() {
        // Reads a style value by its numeric key; when it is a float array, indices 0 and 2 are
        // used as the top and bottom padding.
        Object padding = mNode.getStyleValue(1056964650, 0);
        float top = 0;
        float bottom = 0;

        if (padding instanceof float[]) {
            float[] paddings = (float[]) padding;
            top = DimensionUtils.standardUnitToPixelPrecise(paddings[0]);
            bottom = DimensionUtils.standardUnitToPixelPrecise(paddings[2]);
        }

        // Unlike the paddings, the node height is converted with the non-precise conversion.
        float height = DimensionUtils.standardUnitToPixel(mNode.getHeight());
        // Side effect that onLayout relies on to detect a later height change.
        lastHeight = mView.getLayoutParams().height;

        // The top and bottom paddings are both subtracted. For example, height 40px
        // with top 4px and bottom 4px yields 32px.
        return height - top - bottom;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // recompute size-dependent values only when the height actually changed
        if (changed && !(lastHeight == (b - t))) {
            if (trackPaddingPending) {
                applyTypeCPadding();
            }

            if (thumbRadiusPending) {
                updateThumbRadius();
            }
        }
    }

    /**
     * Repeats the preset radius formulas from applyTypeA, B and C, so a change to one must be made
     * in both places; it returns early when no preset has been applied.
     */
    public final void updateThumbRadius() {
        if (modelType == null) {
            return;
        }
        float availableHeight = getAvailableHeight();
        float radius;
        switch (modelType) {
            case "A":
                radius = (availableHeight - thumbMarginA) * 0.5f;
                mView.setThumbRadius(radius < 0 ? 0 : radius);
                break;
            case "B":
                // Preset B has no margin term: a quarter of the available height.
                radius = availableHeight * 0.5f * 0.5f;
                mView.setThumbRadius(radius < 0 ? 0 : radius);
                break;
            case "C":
                radius = (availableHeight - thumbMarginC) * 0.5f;
                mView.setThumbRadius(radius < 0 ? 0 : radius);
                break;
            default:
                break;
        }
    }

}
