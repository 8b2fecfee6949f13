package com.valdevia.ajx3.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BarchartProperty;

/**
 * The "barchart" element: one bar per data item, heights relative to the largest value. An
 * item is a number or an object with "value" (and optional "color").
 */
public class Ajx3Barchart extends View implements ViewExtension {
    public final BarchartProperty mProperty;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public double[] values = new double[0];
    public int[] colors = new int[0];

    public Ajx3Barchart(IAjxContext context) {
        super(context.getNativeContext());
        mProperty = new BarchartProperty(this, context);
    }

    public void setData(JSONArray data) {
        int n = data == null ? 0 : data.length();
        values = new double[n];
        colors = new int[n];
        for (int i = 0; i < n; i++) {
            JSONObject item = data.optJSONObject(i);
            values[i] = item != null ? item.optDouble("value", 0) : data.optDouble(i, 0);
            int color = Color.parseColor("#3388FF");
            if (item != null && item.has("color")) {
                try {
                    color = Color.parseColor(item.optString("color"));
                } catch (IllegalArgumentException ignored) {
                }
            }
            colors[i] = color;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double max = 0;
        for (double value : values) {
            max = Math.max(max, value);
        }
        if (values.length == 0 || max <= 0) {
            return;
        }
        float slot = getWidth() / (float) values.length;
        for (int i = 0; i < values.length; i++) {
            float top = (float) (getHeight() * (1 - values[i] / max));
            paint.setColor(colors[i]);
            canvas.drawRect(i * slot + slot * 0.2f, top, (i + 1) * slot - slot * 0.2f, getHeight(), paint);
        }
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
