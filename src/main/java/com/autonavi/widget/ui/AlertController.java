/*
 * Builds and runs an in-page alert. setupView inflates R.layout.view_alert into the AlertView,
 * copies the current page's theme and UI mode, and registers a ThemeStateChangeHelper with
 * LifeHookManager. It then fills the title, content and buttons and trims dividers and padding. A
 * button click goes through mButtonHandler, which sends a copy of the stored positive or neutral
 * Message and then posts a dismiss message. AlertHandler passes the button message to its listener
 * and removes the AlertView from its parent on dismiss. Text, icon, key and message fields must be
 * set before setupView, which reads them once.
 */
package com.autonavi.widget.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.services.support.DesignTokenResolver;
import com.amap.bundle.commonui.designtoken.view.textview.DtButton;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.IPage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.lifehook.LifeHookManager;
import com.cynetia.solution.R;
import com.valdevia.android.alert.MaxHeightScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AlertController {
    /**
     * The container everything is inflated into; it is also the object sent with the dismiss
     * message, so dismissing removes this view from its parent.
     */
    public final AlertView alertView;
    public final Context context;
    public View panelView;
    public CharSequence title;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public ScrollView scrollView;

    public CharSequence positiveText;
    public CharSequence neutralText;

    /**
     * Template messages copied on each click: handleMessage expects what to be a DialogInterface
     * button code and obj an AlertViewInterface.OnClickListener, and sendToTarget needs the target
     * handler already set.
     */
    public Message positiveMessage;
    public Message neutralMessage;
    public DtButton positiveButton;
    public DtButton negativeButton;
    public DtButton neutralButton;
    /**
     * 0 hides the icon and a positive id is shown as the image; setupTitle reads it only when a
     * title is present.
     */
    public int iconResId = 0;
    /**
     * Style keys applied to each button's proxy when non-empty; null or empty keeps the layout's
     * style.
     */
    public String positiveKey;
    public String negativeKey;
    public String neutralKey;
    /**
     * Theme and UI mode used to resolve button colors; uiMode stays UNSPECIFIED unless setupView
     * finds an IPage.
     */
    public String theme;
    public int uiMode = UI_MODE.UNSPECIFIED.value();
    /**
     * Replaced on every setupView call; the previous helper is unregistered first so its listeners
     * don't stay in LifeHookManager.
     */
    public ThemeStateChangeHelper themeHelper;
    public final int layoutResId;
    /**
     * Shared by all three buttons and tells them apart by identity; a negative-button click
     * matches neither branch and only dismisses.
     */
    public final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Message m = null;
            if (v == neutralButton && neutralMessage != null) {
                // Message.obtain copies the template, so the stored message stays reusable for
                // later clicks.
                m = Message.obtain(neutralMessage);
            } else if (v == positiveButton && positiveMessage != null) {
                m = Message.obtain(positiveMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are executed
            handler.obtainMessage(1 /* MSG_DISMISS_DIALOG */, alertView)
                    .sendToTarget();
        }
    };
    public final AlertHandler handler;

    public static final class AlertHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the AlertView alive; if it has been
         * collected the listener receives null.
         */
        public final WeakReference<AlertView> mDialog;

        public AlertHandler(AlertView dialog) {
            mDialog = new WeakReference<AlertView>(dialog);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The three DialogInterface button codes go to their listeners; 1 (MSG_DISMISS_DIALOG)
            // takes the alert's view off the screen.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((AlertViewInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    break;

                case 1 /* MSG_DISMISS_DIALOG */:
                    // obj is the AlertView put there by mButtonHandler; a view without a ViewGroup
                    // parent is left as is.
                    View view = (View) msg.obj;
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the title, button texts and listeners; cancelable starts false.
     */
    public static final class AlertParams {
        public String title;
        public CharSequence positiveText;
        public AlertViewInterface.OnClickListener positiveListener;
        public CharSequence negativeText;
        public AlertViewInterface.OnClickListener negativeListener;
        public final Context context;
        public boolean cancelable;

        public AlertParams(Activity activity) {
            this.context = activity;
            this.cancelable = false;
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
        }

        public static interface OnPrepareListViewListener {
            void onPrepareListView(ListView listView);
        }
    }

    /**
     * Only stores references and creates the handler; nothing is inflated until setupView.
     */
    public AlertController(Context context, AlertView view) {
        this.context = context;
        this.alertView = view;
        this.handler = new AlertHandler(view);
        this.layoutResId = R.layout.view_alert;
    }

    public final void setupView() {
        // Attaches the layout to alertView, so every later findViewById call depends on this
        // running first.
        LayoutInflater.from(this.context).inflate(this.layoutResId, this.alertView, true);
        this.panelView = this.alertView.findViewById(R.id.parentPanel);
        this.panelView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                // The radius is read on each outline query; with setClipToOutline the panel is
                // clipped to this rounded rect of its measured size.
                outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), AlertController.this.context.getResources().getDimensionPixelSize(R.dimen.alert_view_bg_radius));
            }
        });
        panelView.setClipToOutline(true);

        // Theme and mode are copied only when the page context is an IPage (then cast to
        // AbstractBasePage); otherwise the defaults stay, and a null currentUiMode maps to
        // UNSPECIFIED.
        IPageContext pageContext = AMapPageUtil.getPageContext();
        if (pageContext instanceof IPage) {
            AbstractBasePage page = (AbstractBasePage) pageContext;
            String currentTheme = page.currentTheme();
            UI_MODE currentUiMode = page.currentUiMode();
            int uiMode;
            if (currentUiMode != null) {
                uiMode = currentUiMode.value();
            } else {
                uiMode = UI_MODE.UNSPECIFIED.value();
            }
            this.theme = currentTheme;
            this.uiMode = uiMode;
            // On a first call the button fields are still null, so this repaints nothing; what
            // matters is that theme and uiMode are set before adjustDividersAndPadding builds the
            // backgrounds.
            updateButtonBackgrounds();
            alertView.proxy()
                    .updateThemeMode(currentTheme, uiMode);
        }
        if (themeHelper != null) {
            themeHelper.unregisterListeners();
            themeHelper = null;
        }
        themeHelper = new ThemeStateChangeHelper();
        themeHelper.callback = new ThemeChangeCallback(this);

        // All five helper listeners are added here and removed together by unregisterListeners.
        LifeHookManager.getInstance()
                .addListener(themeHelper.pageCreateDestroyListener);
        LifeHookManager.getInstance()
                .addListener(themeHelper.pageStartStopListener);
        LifeHookManager.getInstance()
                .addListener(themeHelper.tabPageChangeListener);
        LifeHookManager.getInstance()
                .addListener(themeHelper.tabbarPageChangeListener);
        LifeHookManager.getInstance().addListener(themeHelper.themeOrUiModeListener);

        LinearLayout contentPanel = (LinearLayout) this.alertView.findViewById(R.id.contentPanel);
        setupContent(contentPanel);
        // True when at least one button has text; otherwise the whole button panel is hidden
        // below.
        boolean hasButtons = setupButtons();

        LinearLayout topPanel = (LinearLayout) this.alertView.findViewById(R.id.topPanel);

        View divideLeft = this.alertView.findViewById(R.id.divide_left);
        View divideRight = this.alertView.findViewById(R.id.divide_right);

        setupTitle(topPanel);

        View topDivide = this.alertView.findViewById(R.id.titleDivider);
        View buttonPanel = this.alertView.findViewById(R.id.buttonPanel);
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }

        FrameLayout customPanel = (FrameLayout) this.alertView.findViewById(R.id.customPanel);
        // The custom panel is hidden here in every case, which also feeds the title-padding check
        // in adjustDividersAndPadding.
        customPanel.setVisibility(View.GONE);

        adjustDividersAndPadding(this.alertView.findViewById(R.id.title_template), topDivide, divideLeft, divideRight, contentPanel, customPanel, hasButtons);
    }

    public final void setupTitle(LinearLayout topPanel) {
        boolean hasTitle;

        // Null and empty titles are treated alike: both hide the title template, icon and top
        // panel.
        if (TextUtils.isEmpty(this.title)) {
            hasTitle = false;
        } else {
            hasTitle = true;
        }

        this.iconView = (ImageView) this.alertView.findViewById(R.id.icon);

        if (hasTitle) {
            this.titleView = (TextView) this.alertView.findViewById(R.id.alertTitle);
            this.titleView.setText(this.title);

            // 如果有设置Icon，则显示它
            if (this.iconResId > 0) {
                this.iconView.setImageResource(this.iconResId);
            } else if (this.iconResId == 0) {
                this.iconView.setVisibility(View.GONE);
            }
        } else {
            this.alertView.findViewById(R.id.title_template).setVisibility(View.GONE);
            this.iconView.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
        }
    }

    public final void playEnterAnimation() {
        //播放进场动画
        ObjectAnimator scale_x = ObjectAnimator.ofFloat(this.panelView, "scaleX", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator scale_y = ObjectAnimator.ofFloat(this.panelView, "scaleY", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator alpha_panel = ObjectAnimator.ofFloat(this.panelView, "alpha", 0.5f, 1f).setDuration(300);
        ObjectAnimator alpha_bg = ObjectAnimator.ofFloat(this.alertView, "alpha", 0.0f, 1f).setDuration(300);
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(scale_x, scale_y, alpha_panel, alpha_bg);
        set1.start();
    }

    /**
     * Repaints only visible buttons, indexed in positive, negative, neutral order so corner
     * rounding follows the visible count; e.g. positive and neutral visible give indices 0 and 1
     * of 2.
     */
    public final void updateButtonBackgrounds() {
        List<DtButton> buttons = new ArrayList<>();
        if (this.positiveButton != null && this.positiveButton.getVisibility() == View.VISIBLE) {
            buttons.add(this.positiveButton);
        }
        if (this.negativeButton != null && this.negativeButton.getVisibility() == View.VISIBLE) {
            buttons.add(this.negativeButton);
        }
        if (this.neutralButton != null && this.neutralButton.getVisibility() == View.VISIBLE) {
            buttons.add(this.neutralButton);
        }

        for (int i2 = 0; i2 < buttons.size(); i2++) {
            buttons.get(i2).setBackgroundDrawable(createButtonBackground(i2, buttons.size()));
        }
    }

    /**
     * Binds button1, button3 and button2 as positive, negative and neutral, shows those with text
     * and hides the rest; buttonCount is a bitmask (positive 2, negative 4, neutral 1) tested only
     * for being non-zero.
     */
    public final boolean setupButtons() {
        boolean showButtonPanel = false;
        this.positiveButton = (DtButton) this.alertView.findViewById(R.id.button1);
        this.positiveButton.setOnClickListener(mButtonHandler);
        if (!TextUtils.isEmpty(this.positiveKey)) {
            this.positiveButton.proxy()
                    .setStyleKey(this.positiveKey);
        }
        boolean hasPositiveText = !TextUtils.isEmpty(this.positiveText);
        int buttonCount = 0;
        if (hasPositiveText) {
            this.positiveButton.setText(this.positiveText);
            this.positiveButton.setVisibility(View.VISIBLE);
            buttonCount = 0 | 2;
        } else {
            this.positiveButton.setVisibility(View.GONE);
        }
        this.negativeButton = (DtButton) this.alertView.findViewById(R.id.button3);
        this.negativeButton.setOnClickListener(mButtonHandler);
        if (!TextUtils.isEmpty(this.negativeKey)) {
            this.negativeButton.proxy()
                    .setStyleKey(this.negativeKey);
        }
        // No negative text is ever set, so the negative button always stays hidden.
        boolean hasNegativeText = !TextUtils.isEmpty(null);

        if (hasNegativeText) {
            this.negativeButton.setText(null);
            this.negativeButton.setVisibility(View.VISIBLE);
            buttonCount |= 4;
        } else {
            this.negativeButton.setVisibility(View.GONE);
        }
        this.neutralButton = (DtButton) this.alertView.findViewById(R.id.button2);
        this.neutralButton.setOnClickListener(mButtonHandler);
        this.positiveButton.setAllCaps(false);
        this.neutralButton.setAllCaps(false);
        if (!TextUtils.isEmpty(this.neutralKey)) {
            this.neutralButton.proxy()
                    .setStyleKey(this.neutralKey);
        }
        boolean hasNeutralText = !TextUtils.isEmpty(this.neutralText);
        if (hasNeutralText) {
            this.neutralButton.setText(this.neutralText);
            this.neutralButton.setVisibility(View.VISIBLE);
            buttonCount |= 1;
        } else {
            this.neutralButton.setVisibility(View.GONE);
        }

        if (buttonCount != 0) {
            showButtonPanel = true;
        }

        return showButtonPanel;
    }


    /**
     * Caps the scroll view height when it is a MaxHeightScrollView; if a message view exists it is
     * hidden and detached and the whole content panel hidden, so this controller shows no message
     * text.
     */
    public final void setupContent(LinearLayout contentPanel) {
        this.scrollView = (ScrollView) this.alertView.findViewById(R.id.scrollView);
        ScrollView scrollView = this.scrollView;
        if (scrollView instanceof MaxHeightScrollView) {
            ((MaxHeightScrollView) scrollView).setMaxHeight(this.context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_max_height));
        }


        this.scrollView.setFocusable(false);
        this.messageView = (TextView) this.alertView.findViewById(R.id.message);
        if (this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
            this.scrollView.removeView(this.messageView);
            contentPanel.setVisibility(View.GONE);
        }
    }

    /**
     * With visible buttons taken in positive, negative, neutral order: positive+neutral keeps only
     * the left divider, negative+neutral only the right, positive+negative neither, all three
     * both. Dividers are only ever set GONE, so shown ones rely on the layout's default
     * visibility.
     */
    public final void adjustDividersAndPadding(View titlePanel, View topDivide, View divideLeft, View divideRight, LinearLayout contentPanel, FrameLayout customPanel, boolean hasButtons) {

        if (hasButtons) {
            List<DtButton> buttonCandidates = new ArrayList<DtButton>();
            boolean hasNegativeButton = false;
            boolean hasNeutralButton = false;

            if (this.positiveButton.getVisibility() == View.VISIBLE) {
                buttonCandidates.add(this.positiveButton);
            }

            if (this.negativeButton.getVisibility() == View.VISIBLE) {
                hasNegativeButton = true;
                buttonCandidates.add(this.negativeButton);
            }

            if (this.neutralButton.getVisibility() == View.VISIBLE) {
                hasNeutralButton = true;
                buttonCandidates.add(this.neutralButton);
            }
            if (hasNeutralButton) {
                if (buttonCandidates.size() == 1) {
                    divideLeft.setVisibility(View.GONE);
                }
            } else {
                divideLeft.setVisibility(View.GONE);
            }
            if (hasNegativeButton) {
                if (buttonCandidates.size() == 1) {
                    divideRight.setVisibility(View.GONE);
                }
            } else {
                divideRight.setVisibility(View.GONE);
            }

            // Two buttons including the negative one: keep just the one divider that sits between
            // them.
            if (hasNegativeButton && buttonCandidates.size() == 2) {
                if (hasNeutralButton) {
                    divideLeft.setVisibility(View.GONE);
                } else {
                    divideRight.setVisibility(View.GONE);
                }
            }

            // Same background rules as updateButtonBackgrounds, using the theme and uiMode set in
            // setupView.
            for (int i = 0; i < buttonCandidates.size(); i++) {
                buttonCandidates.get(i).setBackgroundDrawable(createButtonBackground(i, buttonCandidates.size()));
            }
        }

        // 标题模板中的一些属性
        if (!(contentPanel.getVisibility() == View.VISIBLE
                || customPanel.getVisibility() == View.VISIBLE)) {
            // With neither content nor custom panel visible, the title gets bottom padding of
            // alert_view_content_padding.
            titlePanel
                    .setPadding(0, 0, 0, this.context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
        }
    }

    /**
     * The pressed entry goes first because StateListDrawable uses the first matching entry and the
     * empty state set matches every state; both colors come from DesignTokenResolver.a with the
     * current theme, uiMode, a token key and a resource color.
     */
    public final StateListDrawable createButtonBackground(int index, int buttonCount) {
        ShapeDrawable shapeDrawable_normal = createRoundRectDrawable(index, DesignTokenResolver.a(theme, uiMode, "Color_BG_L4", Integer.valueOf(context.getResources().getColor(R.color.c_1)), true).intValue(), buttonCount);
        ShapeDrawable shapeDrawable_pressed = createRoundRectDrawable(index, DesignTokenResolver.a(theme, uiMode, "Color_Gray_06", Integer.valueOf(context.getResources().getColor(R.color.c_3)), true).intValue(), buttonCount);
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, shapeDrawable_pressed);//被按下
        bg.addState(new int[]{}, shapeDrawable_normal);//默认状态
        return bg;
    }

    /**
     * Radii come in pairs top-left, top-right, bottom-right, bottom-left: a single button rounds
     * both bottom corners, index 0 the bottom-left, the last index the bottom-right. A middle
     * button, e.g. index 1 of 3, keeps null radii and draws a plain rectangle.
     */
    public final ShapeDrawable createRoundRectDrawable(int index, int color, int buttonCount) {
        ShapeDrawable drawable;
        float[] outerRadii = null;
        final int cornerRadius = this.context.getResources().getDimensionPixelOffset(R.dimen.title_tab_radius);
        if (buttonCount == 1) {
            //左下，右下角 圆角
            outerRadii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        } else if (index == 0) {
            //左下角 圆角
            outerRadii = new float[]{0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius};
        } else if (index == buttonCount - 1) {
            //右下角 圆角
            outerRadii = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0};
        }
        RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
        drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
