package com.valdevia.ajx3.customqr;

import android.widget.FrameLayout;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.property.BaseProperty;
import com.autonavi.minimap.ajx3.widget.view.ViewExtension;

import unnamed.QrViewController;

/**
 * The "scan" element: the code scanner view of a page. The page shows and hides it through
 * QrViewController, which it reaches as this view's Controller.
 */
public class CustomQRView extends FrameLayout implements ViewExtension {
    public final BaseProperty<CustomQRView> mProperty;

    public CustomQRView(IAjxContext context) {
        super(context.getNativeContext());
        QrViewController.getInstance().setQrView(new Controller() {
            @Override
            public void show() {
                setVisibility(VISIBLE);
            }

            @Override
            public void hide() {
                setVisibility(GONE);
            }
        });
        mProperty = new BaseProperty<>(this, context);
    }

    public interface Controller {
        void show();

        void hide();
    }

    @Override
    public BaseProperty getProperty() {
        return mProperty;
    }
}
