/*
 * Builds and fills an alert view inside a caller-supplied AlertLayout. AlertParams collects the
 * title, icon, message, up to three button texts with listeners, a list (items or adapter) and
 * views, and apply() copies them into an AlertController through its setters; createListView also
 * writes the list and its adapter straight into the controller's fields. inflate2() must come
 * after that, because it inflates the layout into parentView and setupView then builds content,
 * buttons, title, custom panel and paddings from the stored state. A button click sends that
 * button's stored Message, if any, then a dismiss message, both handled by ButtonHandler on the
 * looper of the thread that created the controller.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdevia.android.alert.AlertViewLayer;
import com.valdevia.android.alert.MaxHeightScrollView;
import com.valdevia.android.alert.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlertController {

    /**
     * Container the alert layout is inflated into and searched for every sub-view; it also travels
     * as the obj of the dismiss message.
     */
    public final AlertLayout parentView;

    public final AlertViewLayer alertLayer;

    public final Context context;

    private View parentPanel;

    /**
     * ButtonHandler created in the constructor; every Message that setButton builds targets it.
     */
    private Handler handler;

    private CharSequence title;

    private CharSequence message;

    private ListView listView;

    private View customView;

    /**
     * True only after setViewWithPadding; setupView applies the four padding fields only when it
     * is set.
     */
    private boolean hasCustomView = false;

    private Button positiveButton;

    private CharSequence positiveText;

    private Message positiveMessage;

    private Button negativeButton;

    private CharSequence negativeText;

    private Message negativeMessage;

    private Button neutralButton;

    private CharSequence neutralText;

    private Message neutralMessage;

    private ScrollView scrollView;

     /**
      * A positive value is a drawable resource id; 0 hides the icon in setIconId and setupTitle; a
      * negative value leaves the icon view untouched.
      */
     int iconId = 0;

     Drawable icon;

     private ImageView iconView;

     private TextView titleView;

     private TextView messageView;

     /**
      * When non-null, setupTitle inserts this view at the top of topPanel and hides the standard
      * title template.
      */
     View headerView;

    private ListAdapter adapter;

    int layoutId;

    int listLayoutId;

    int listItemLayoutId;

    int paddingLeft, paddingTop, paddingRight, paddingBottom;

    private LinearLayout topPanel;

    public AlertController(Context context, AlertLayout parentView, AlertViewLayer alertLayer) {
        this.context = context;
        this.parentView = parentView;
        this.alertLayer = alertLayer;
        handler = new ButtonHandler(alertLayer);

        // listLayoutId and listItemLayoutId are read by AlertParams.createListView, so they must
        // be set before apply() runs.
        layoutId = R.layout.view_alert;
        listLayoutId = R.layout.alert_select_list;
        listItemLayoutId = R.layout.alert_select_item;
    }

    /**
     * Shared by all three buttons and matched by identity against the fields assigned in
     * setupButtons, so it only works after setupButtons has run.
     */
    private Button.OnClickListener buttonHandler = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            // button2 carries the BUTTON_POSITIVE message, button1 the BUTTON_NEGATIVE one
            if (v == negativeButton && positiveMessage != null) {
                // Sends a copy because the sent Message is recycled once handled; the stored one
                // stays intact and can be sent again on a later click.
                m = Message.obtain(positiveMessage);
            } else if (v == positiveButton && negativeMessage != null) {
                m = Message.obtain(negativeMessage);
            } else if (v == neutralButton && neutralMessage != null) {
                m = Message.obtain(neutralMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }

            // The dismiss is sent on every click, even when the button has no Message. A button
            // message that targets this same handler is queued first, so its listener runs before
            // the layer is dismissed.
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, parentView).sendToTarget();
        }
    };

    /**
     * Static, so it holds no reference to the controller, and the layer is held weakly so queued
     * messages do not keep it strongly reachable.
     */
    private static final class ButtonHandler extends Handler {
        private final WeakReference<AlertViewLayer> alertViewRef;

        private static final int MSG_DISMISS_DIALOG = 1;

        public ButtonHandler(AlertViewLayer alertView) {
            alertViewRef = new WeakReference<AlertViewLayer>(alertView);
        }

        @Override
        public void handleMessage(Message msg) {
            // what is either a DialogInterface button constant, whose obj is the
            // AlertLayerListener put there by setButton, or MSG_DISMISS_DIALOG, whose obj is the
            // AlertLayout; the button constants are negative, so they never clash with 1.
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((AlertLayerListener) msg.obj).onAlertEvent(alertViewRef.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((AlertLayout) msg.obj).alertLayer.dismiss();
                    break;
            }
        }
    }

    /**
     * Set text message
     */
    public void setMessage(CharSequence message) {
        // The value is stored for setupContent; if the message view already exists it is updated
        // directly, so this works before and after inflate2.
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Button texts, the custom view, the list and the header view are read only during this call,
     * so they must be set first; later changes to those fields do not reach the shown views.
     */
    public void inflate2() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutId, parentView, true);

        parentPanel = parentView.findViewById(R.id.parentPanel);

        setupView();
    }

    /**
     * Sets the title text.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCustomTitleView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Sets the custom view to display in the content area.
     *
     * @param customView the view to use as the custom content
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        // Clearing the flag keeps padding from an earlier setViewWithPadding from being applied to
        // this view.
        hasCustomView = false;
    }

    /**
     * Sets the custom view to display in the content area, with padding around it.
     */
    public void setViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.customView = view;
        hasCustomView = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        // A null drawable is stored but does not clear the image already shown.
        if ((iconView != null) && (this.icon != null)) {
            iconView.setImageDrawable(icon);
        }
    }

    public void setIconId(int icon) {
        iconId = icon;
        if (iconView != null) {
            // For example, 0 hides the view, a resource id shows that image, and -1 changes
            // nothing.
            if (iconId > 0) {
                iconView.setImageResource(iconId);
            } else if (iconId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the text and click behaviour of a button.
     *
     */
    public void setButton(int whichButton, CharSequence text, AlertLayerListener listener, Message msg) {

        // With no explicit Message, one is built with what set to whichButton and obj set to the
        // listener, which ButtonHandler later casts back. With both null, msg stays null and the
        // click only dismisses.
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralMessage = msg;
                break;

            default:
                // Any value other than the three DialogInterface button constants is rejected.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * 设置alert的主区域布局
     */

    private void setupView() {
        // Content is set up first because it may replace the scroll view with the list. Buttons
        // come before setupPanels, which reads their visibility.
        LinearLayout contentPanel = (LinearLayout) parentView.findViewById(R.id.contentPanel);
        setupContent(contentPanel);
        boolean hasButtons = setupButtons();
        View divideLeft = (View) parentView.findViewById(R.id.divide_left);
        View divideRight = (View) parentView.findViewById(R.id.divide_right);
        topPanel = (LinearLayout) parentView.findViewById(R.id.topPanel);
        setupTitle(topPanel);
        View titleDivider = (View) parentView.findViewById(R.id.titleDivider);
        View buttonPanel = (View) parentView.findViewById(R.id.buttonPanel);
        if (hasButtons == false) {
            buttonPanel.setVisibility(View.GONE);
        }
        FrameLayout customPanel = (FrameLayout) parentView.findViewById(R.id.customPanel);
        if (customView != null) {
            FrameLayout custom = (FrameLayout) parentView.findViewById(R.id.custom);
            // The custom view is added only here, so a view set after inflate2 is never attached.
            custom.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (hasCustomView) {
                custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            if (listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0;
            }
            customPanel.setVisibility(View.VISIBLE);
        } else {
            customPanel.setVisibility(View.GONE);
        }
        View titleTemplate = (View) parentView.findViewById(R.id.title_template);
        setupPanels(titleTemplate, titleDivider, divideLeft, divideRight, contentPanel,
                customPanel,
                hasButtons);
    }

    /**
     * Setup the 'content' panel. This area shows either the message text or the list.
     *
     */
    private void setupContent(LinearLayout contentPanel) {
        scrollView = (ScrollView) parentView.findViewById(R.id.scrollView);
        LinearLayout perchLayout = (LinearLayout) parentView.findViewById(R.id.perch_layout);

        // 设置最大高度
        if (scrollView instanceof MaxHeightScrollView) {
            int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen
                    .alert_view_content_max_height);
            ((MaxHeightScrollView) scrollView).setMaxHeight(maxHeight);
        }
        scrollView.setFocusable(false);

        // Special case for users that only want to display a String
        messageView = (TextView) parentView.findViewById(R.id.message);
        // The placeholder layout is shown whenever there is no message text, including an empty
        // string.
        if (TextUtils.isEmpty(message) || message == null) {
            perchLayout.setVisibility(View.VISIBLE);
        } else {
            perchLayout.setVisibility(View.GONE);
            // The side padding is 40 raw pixels, while the top and bottom are converted from 15
            // and 25 dp.
            messageView.setPadding(40,
                    DisplayUtils.dpToPx(context, 15), 40,
                    DisplayUtils.dpToPx(context, 25));
        }
        if (messageView == null) {
            return;
        }

        // A non-null but empty message is still set as text. Only a null message removes the
        // message view and either swaps the list in or hides the content panel.
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);
            if (listView != null) {
                contentPanel.removeView(parentView.findViewById(R.id.scrollView));
                // The list takes the scroll view's place inside contentPanel, and the zero height
                // with weight 1 lets the panel fill the space left by the other panels.
                contentPanel.addView(listView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
            } else {
                contentPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Setup the 'title' panel. This area includes the title and icon.
     *
     *
     * @return true if a custom or text title is shown.
     */
    private boolean setupTitle(LinearLayout topPanel) {
        // The result reports whether a header view or non-empty title is shown.
        boolean hasCustomTitle = false;

        if (headerView != null) {
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(headerView, 0, lparams);
            View titleTemplate = parentView.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
            hasCustomTitle = true;
        } else {
            boolean hasTextTitle = !TextUtils.isEmpty(title);
            iconView = (ImageView) parentView.findViewById(R.id.icon);
            if (hasTextTitle) {
                hasCustomTitle = true;
                titleView = (TextView) parentView.findViewById(R.id.alertTitle);
                titleView.setText(title);
                // The resource id wins over the drawable. For example, iconId 0 with a drawable
                // shows the drawable, iconId 0 with no drawable hides the icon, and iconId -1 with
                // no drawable leaves the layout's default icon.
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else if (iconId == 0) {
                    iconView.setVisibility(View.GONE);
                }
            } else {
                // With neither header nor title text, the whole top panel is hidden.
                View titleTemplate = parentView.findViewById(R.id.title_template);
                titleTemplate.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        return hasCustomTitle;
    }

    /**
     * Setup the 'button' panel. This area includes positive, negative and neutral options.
     */
    private boolean setupButtons() {
        // Each visible button sets one bit, and the method returns true if at least one button has
        // non-empty text.
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        // The field named positiveButton is bound to button1 and shows negativeText, and
        // negativeButton is bound to button2 and shows positiveText; the bits follow the field, so
        // BIT_BUTTON_POSITIVE marks button1.
        positiveButton = (Button) parentView.findViewById(R.id.button1);
        positiveButton.setOnClickListener(buttonHandler);

        if (TextUtils.isEmpty(negativeText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(negativeText);
            positiveButton.setVisibility(View.VISIBLE);

            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }

        neutralButton = (Button) parentView.findViewById(R.id.button3);
        neutralButton.setOnClickListener(buttonHandler);

        if (TextUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralText);
            neutralButton.setVisibility(View.VISIBLE);

            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
        }

        negativeButton = (Button) parentView.findViewById(R.id.button2);
        negativeButton.setOnClickListener(buttonHandler);
        //取消字符变大写操作
        positiveButton.setAllCaps(false);
        negativeButton.setAllCaps(false);
        if (TextUtils.isEmpty(positiveText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(positiveText);
            negativeButton.setVisibility(View.VISIBLE);

            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }

        return whichButtons != 0;
    }

    /**
     * Setup the button dividers and the padding of the panels.
     */
    private void setupPanels(View titleTemplate, View titleDivider, View divideLeft, View divideRight, View contentPanel, View customPanel, boolean hasButtons) {

        // Buttons are collected in the order button1, button3 (neutral), button2. divideRight is
        // tied to the neutral button and divideLeft to button2.
        boolean hasButtonPanel = hasButtons;
        boolean hasLeftButton = true;
        boolean hasRightButton = true;
        // Button panel
        if (hasButtonPanel) {
            ArrayList<Button> buttons = new ArrayList();
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttons.add(positiveButton);
            }
            if (neutralButton.getVisibility() == View.VISIBLE) {
                buttons.add(neutralButton);
                hasRightButton = true;
            } else {
                hasRightButton = false;
            }
            if (negativeButton.getVisibility() == View.VISIBLE) {
                buttons.add(negativeButton);
                hasLeftButton = true;
            } else {
                hasLeftButton = false;
            }
            // For example, a single button hides both dividers, and button1 with button2 hides
            // only divideRight.
            if (hasLeftButton == false) {
                divideLeft.setVisibility(View.GONE);
            } else if (buttons.size() == 1) {
                divideLeft.setVisibility(View.GONE);
            }

            if (hasRightButton == false) {
                divideRight.setVisibility(View.GONE);
            } else if (buttons.size() == 1) {
                divideRight.setVisibility(View.GONE);
            }
            // With exactly two buttons including the neutral one, one more divider is hidden.
            // Neutral with button2 hides divideLeft and keeps divideRight. button1 with neutral
            // hides divideRight, and divideLeft is already gone, so neither shows.
            if (hasRightButton == true && buttons.size() == 2) {
                if (hasLeftButton == true) {
                    divideLeft.setVisibility(View.GONE);
                } else {
                    divideRight.setVisibility(View.GONE);
                }
            }
        }

        // With no content and no custom view, the title template gets the content padding at its
        // bottom so the title is not flush against the buttons.
        if (contentPanel.getVisibility() != View.VISIBLE && customPanel.getVisibility() != View.VISIBLE) {
            titleTemplate.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
        }

        if(listView != null && adapter != null) {
            // The adapter is bound only here, after OnPrepareListViewListener has already run in
            // createListView.
            listView.setAdapter(adapter);
            listView.setBackgroundResource(R.color.alert_c_1);
            parentPanel.setBackgroundResource(R.drawable.alert_top_pannel_bg);
            titleTemplate.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_top_padding));
            contentPanel.setPadding(0, 0, 0, context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
            titleDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolve the theme id.
     */
    public int resolveThemeId(int themeIdAttr) {
        // Returns the resource id the theme attribute resolves to. It stays 0 when the attribute
        // does not resolve, which setIconId treats as hiding the icon.
        TypedValue tmp = new TypedValue();
        context.getTheme().resolveAttribute(themeIdAttr, tmp, true);
        return tmp.resourceId;
    }

    /**
     * Holds the alert's settings before any view exists; apply() copies them into a controller,
     * which must happen before inflate2.
     */
    public static class AlertParams {

        public interface OnPrepareListViewListener {
            /**
             * Called before the ListView is bound to an adapter.
             *
             *
             * @param listView The ListView that will be shown in the dialog.
             */
            void onPrepareListView(ListView listView);
        }

        public final Context context;

        public View view;

        public final LayoutInflater inflater;

        public CharSequence[] items;

        public ListAdapter adapter;

        public boolean cancelable;

        public int iconId = 0;

        public int iconAttr = 0;

        public Drawable icon;

        public CharSequence title;

        public CharSequence message;

        public CharSequence negativeText;

        public AlertLayerListener negativeListener;

        public CharSequence positiveText;

        public AlertLayerListener positiveListener;

        public CharSequence neutralText;

        public AlertLayerListener neutralListener;

        public AlertLayerListener itemClickListener;

        public AdapterView.OnItemSelectedListener onItemSelectedListener;

        public OnPrepareListViewListener onPrepareListViewListener;

        /**
         * Used as the custom title header through setCustomTitleView, while view below becomes the
         * body content.
         */
        public View customView;

        /**
         * Chooses setViewWithPadding over setCustomView for view.
         */
        public boolean hasPadding = false;

        public int paddingLeft, paddingTop, paddingRight, paddingBottom;

        public AlertParams(Context context) {
            this.context = context;
            this.cancelable = false;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void apply(AlertController dialog) {

            // A header view skips title and icon entirely, so a title or icon set alongside it is
            // ignored.
            if (customView != null) {
                dialog.setCustomTitleView(customView);
            } else {
                if (title != null) {
                    dialog.setTitle(title);
                }

                if (icon != null) {
                    dialog.setIcon(icon);
                }

                // The default iconId of 0 passes this check, so setIconId(0) is called and, before
                // inflation, only stores 0. setupTitle still shows a set drawable because it
                // checks the drawable before hiding for 0. A positive iconAttr then replaces
                // iconId with the resolved id.
                if (iconId >= 0) {
                    dialog.setIconId(iconId);
                }
                if (iconAttr > 0) {
                    dialog.setIconId(dialog.resolveThemeId(iconAttr));
                }
            }

            if (message != null) {
                dialog.setMessage(message);
            }
            // A button is configured only when its text is non-null; with a null listener its
            // Message stays null and the click only dismisses.
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener,
                        null);
            }
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener,
                        null);
            }
            if (neutralText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralText, neutralListener, null);
            }
            if (items != null || adapter != null) {
                createListView(dialog);
            }
            if (view != null) {
                if (hasPadding) {
                    dialog.setViewWithPadding(view, paddingLeft, paddingTop, paddingRight,
                            paddingBottom);
                } else {
                    dialog.setCustomView(view);
                }
            }

        }

        /**
         * The clicked position is passed as the event code to the same callback type the buttons
         * use, and nothing here dismisses the layer.
         */
        private void onItemClick(AlertController dialog, AdapterView<?> parent, View v, int position, long id) {
           itemClickListener.onAlertEvent(dialog.alertLayer, position);
        }

        private void createListView(final AlertController dialog) {
            // It is inflated without a parent because setupContent attaches it to contentPanel
            // later.
            final ListView listView = (ListView) inflater.inflate(dialog.listLayoutId,
                    null);
            // A supplied adapter takes precedence; otherwise items are wrapped in an ArrayAdapter
            // that writes each entry into R.id.text1 of listItemLayoutId.
            final ListAdapter adapter = this.adapter != null ? this.adapter : new ArrayAdapter<CharSequence>(context, dialog.listItemLayoutId, R.id.text1, items);
            if (onPrepareListViewListener != null) {
                onPrepareListViewListener.onPrepareListView(listView);
            }


            // The adapter and list are written directly into the controller's package-private
            // fields, which setupContent and setupPanels read during inflate2.
            dialog.adapter = adapter;

            if (itemClickListener != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        AlertParams.this.onItemClick(dialog, parent, v, position, id);
                    }
                });

            }
            if (onItemSelectedListener != null) {
                listView.setOnItemSelectedListener(onItemSelectedListener);
            }

            dialog.listView = listView;
        }
    }
}
