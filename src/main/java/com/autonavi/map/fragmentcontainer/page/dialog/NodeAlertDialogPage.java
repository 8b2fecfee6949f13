package com.autonavi.map.fragmentcontainer.page.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amap.page.IAlertDialog;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.PageTheme;

/**
 * An alert shown as a transparent page over the current one: a title, a message, and up to two
 * buttons, as its Builder (handed in the page's arguments under {@link #KEY_BUILDER}) says.
 * A button closes the page after its listener ran.
 */
public class NodeAlertDialogPage extends MultiStyleBasePage<NodeAlertDialogPresenter> implements PageTheme.Transparent {
    public static final String KEY_BUILDER = "builder";

    /** Hears a button of the alert. */
    public interface NodeDialogFragmentOnClickListener {
        void onClick(NodeAlertDialogPage page);
    }

    /** What the alert shows; start the page with it through startAlertDialogPage. */
    public static class Builder implements IAlertDialog.IAlertDialogBuilder {
        final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        CharSequence negativeText;
        NodeDialogFragmentOnClickListener positiveListener;
        NodeDialogFragmentOnClickListener negativeListener;
        boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int resId, NodeDialogFragmentOnClickListener listener) {
            return setPositiveButton(context.getString(resId), listener);
        }

        public Builder setPositiveButton(CharSequence text, NodeDialogFragmentOnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int resId, NodeDialogFragmentOnClickListener listener) {
            return setNegativeButton(context.getString(resId), listener);
        }

        public Builder setNegativeButton(CharSequence text, NodeDialogFragmentOnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The alert is a page; it is shown by the page stack, not created here. */
        @Override
        public IAlertDialog create() {
            return null;
        }
    }

    private Builder mBuilder;

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        PageBundle args = getArguments();
        Object builder = args == null ? null : args.getObject(KEY_BUILDER);
        mBuilder = builder instanceof Builder ? (Builder) builder : new Builder(context);
        setContentView(buildView(context));
    }

    private View buildView(Context context) {
        FrameLayout root = new FrameLayout(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(0xFFFFFFFF);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        if (mBuilder.title != null) {
            TextView title = new TextView(context);
            title.setText(mBuilder.title);
            title.setTextSize(18);
            title.setTextColor(0xFF333333);
            box.addView(title);
        }
        if (mBuilder.message != null) {
            TextView message = new TextView(context);
            message.setText(mBuilder.message);
            message.setTextColor(0xFF666666);
            box.addView(message);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (mBuilder.negativeText != null) {
            buttons.addView(button(context, mBuilder.negativeText, mBuilder.negativeListener));
        }
        if (mBuilder.positiveText != null) {
            buttons.addView(button(context, mBuilder.positiveText, mBuilder.positiveListener));
        }
        box.addView(buttons);
        root.setBackgroundColor(0x99000000);
        root.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private Button button(Context context, CharSequence text, final NodeDialogFragmentOnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(NodeAlertDialogPage.this);
                }
                finish();
            }
        });
        return button;
    }

    @Override
    public NodeAlertDialogPresenter createPresenter() {
        return new NodeAlertDialogPresenter(this);
    }

    public void onPageResume() {
    }

    public void onPageConfigurationChanged(Configuration newConfig) {
    }

    /** The back key closes the alert unless it is not cancelable. */
    public Page.ON_BACK_TYPE onPageBackPressed() {
        return mBuilder != null && !mBuilder.cancelable ? Page.ON_BACK_TYPE.TYPE_IGNORE : Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    public boolean onPageKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onPageFinishFragment() {
    }

    public void onPageDestroy() {
        mBuilder = null;
    }
}
