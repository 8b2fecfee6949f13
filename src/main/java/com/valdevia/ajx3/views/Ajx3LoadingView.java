package com.valdevia.ajx3.views;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.LoadingViewProperty;

/**
 * The "loading" element: a spinner with the app icon and a text. updateLoadingStatus 0 shows
 * the spinner (loading); any other status hides it (done or failed).
 */
public class Ajx3LoadingView extends LinearLayout implements ViewExtension {
    public final LoadingViewProperty mProperty;
    public final ProgressBar progressBar;
    public final ImageView appIcon;
    public final TextView loadingText;
    public String model;

    public Ajx3LoadingView(IAjxContext context) {
        super(context.getNativeContext());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(getContext());
        appIcon = new ImageView(getContext());
        appIcon.setImageDrawable(getContext().getApplicationInfo().loadIcon(getContext().getPackageManager()));
        appIcon.setVisibility(GONE);
        loadingText = new TextView(getContext());
        loadingText.setGravity(Gravity.CENTER);
        addView(appIcon);
        addView(progressBar);
        addView(loadingText);
        mProperty = new LoadingViewProperty(this, context);
    }

    /** The style the page chose; "c" clears it. */
    public void setModel(String model) {
        this.model = "c".equals(model) ? null : model;
    }

    public boolean isModelAvailable() {
        return model != null;
    }

    public void setAppIconVisibility(int visibility) {
        appIcon.setVisibility(visibility);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public void updateLoadingStatus(int status) {
        progressBar.setVisibility(status == 0 ? VISIBLE : GONE);
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
