/*
 * Shows a full-screen declaration page whose layout and click listener come from the page
 * arguments, then wires its cancel and confirm buttons to that listener. onCreate reads the
 * arguments first, then inflates one of several declaration layouts picked by layout id, finds the
 * buttons and content views, and finally pads the content horizontally for the safe area. The
 * horizontal padding is recomputed whenever the page size changes. A window-insets listener on the
 * content view adds bottom padding for the navigation bar.
 */
package com.autonavi.minimap.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.amap.api.services.support.PlainExceptionLogger;
import com.amap.bundle.blutils.app.ConfigerHelper;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePage;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;
import com.autonavi.map.fragmentcontainer.page.split.EdgeInsert;
import com.autonavi.map.fragmentcontainer.page.utils.SafeAreaManager;
import com.autonavi.widget.ui.TitleBar;
import com.cynetia.solution.R;

import java.util.Objects;

public class ConfirmDlgPage extends MultiStyleBasePage<ConfirmDialogPresenter> {
    /**
     * Argument key for a View.OnClickListener; both buttons and the back action call it with the
     * cancel or confirm view.
     */
    public static final String PAGE_BUNDLE_KEY_OBJECT_CLICK_LISTENER = "click_listener";
    /**
     * Argument key for the layout resource id that createView matches against its known
     * declaration layouts.
     */
    public static final String PAGE_BUNDLE_KEY_INT_LAYOUT_ID = "layout_id";
    public static final String TAG = "ConfirmDlgPage";

    private View mDeclareContent;
    private View mDeclareButtonContainer;
    /**
     * Stays 0 when the page has no arguments, which matches no branch in createView, so no layout
     * is inflated.
     */
    private int mLayoutResId;
    /**
     * Called with the view that closed the page, so the receiver can tell cancel from confirm by
     * the view's id.
     */
    @Nullable
    private View.OnClickListener listener;
    private View agreeView;
    private View cancelView;

    /**
     * Link span for the taxi terms text: drawn in a fixed blue without underline, and a click with
     * no app to open the URL only prints the stack trace instead of crashing.
     */
    public static class ProtocalSpan extends URLSpan {

        public ProtocalSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // 没有可处理该链接的页面时忽略异常
            try {
                super.onClick(widget);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.rgb(0, 145, 255));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        loadPageBundle();
        createView(context);
        initViews();
        adjustSafeArea();
    }

    @Override
    public void postPageOnSizeChanged(int w, int h, int oldw, int oldh) {
        // Recomputes the horizontal safe-area padding, since left and right insets can change when
        // the page resizes or rotates.
        super.postPageOnSizeChanged(w, h, oldw, oldh);
        adjustSafeArea();
    }

    @NonNull
    @Override
    public UI_MODE defaultUiMode() {
        return UI_MODE.UNSPECIFIED;
    }

    @NonNull
    @Override
    public ScreenAdapter.Style screenStyle() {
        return ScreenAdapter.Style.full;
    }

    @Override
    public boolean isPhoneSupportAutoRotate() {
        return true;
    }

    /**
     * Returns early until initViews has found both the content and the button container, so calls
     * before that point change nothing.
     */
    public void adjustSafeArea() {
        // 内容和按钮区域在水平方向上避让安全区域
        if (mDeclareContent == null || mDeclareButtonContainer == null) {
            if (DebugConstant.DEBUG) {
                Objects.toString(mDeclareContent);
                Objects.toString(mDeclareButtonContainer);
                new Exception("view not found").toString();
            }
            return;
        }
        final EdgeInsert edgeInsert = SafeAreaManager.getInstance().getSafeArea();
        // The larger side inset is used on both sides so the content stays centred; for example,
        // left 88 and right 0 give 88 on each side. Top and bottom padding are kept as they are.
        final int safePaddingHorizontal = Math.max(edgeInsert.left, edgeInsert.right);
        mDeclareContent.setPadding(
                safePaddingHorizontal,
                mDeclareContent.getPaddingTop(),
                safePaddingHorizontal,
                mDeclareContent.getPaddingBottom()
        );
        mDeclareButtonContainer.setPadding(
                safePaddingHorizontal,
                mDeclareButtonContainer.getPaddingTop(),
                safePaddingHorizontal,
                mDeclareButtonContainer.getPaddingBottom()
        );
    }

    private void createView(Context context) {
        // The four drive declaration layouts share one builder that takes the id; an id matching
        // no branch sets no layout, and watchWindowInsetsChange then finds no content view and
        // returns.
        if (mLayoutResId == R.layout.navi_declare || mLayoutResId == R.layout.navi_truck_declare
                || mLayoutResId == R.layout.navi_motorbike_declare
                || mLayoutResId == R.layout.navi_energy_declare) {
            createViewForDrive(mLayoutResId);
        } else if (mLayoutResId == R.layout.healthy_run_declare) {
            createViewForHealthyRun(context);
        } else if (mLayoutResId == R.layout.healthy_ride_declare) {
            createViewForHealthyRide(context);
        } else if (mLayoutResId == R.layout.onfoot_declare) {
            createViewForFootNavi(context);
        } else if (mLayoutResId == R.layout.ondest_declare) {
            createViewForRideNavi(context);
        } else if (mLayoutResId == R.layout.bus_declare) {
            createViewForBus(context);
        } else if (mLayoutResId == R.layout.taxi_declare) {
            createViewForTaxi(context);
        } else if (mLayoutResId == R.layout.prevent_steal_clause_layout) {
            createViewForPreventSteal(context, mLayoutResId);
        }

        watchWindowInsetsChange();
    }

    private void createViewForTaxi(Context context) {
        setContentView(R.layout.taxi_declare);
        final TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        if (titleBar != null) {
            // Widget 1 of the title bar is hidden and the title is cleared.
            titleBar.setWidgetVisibility(1, View.GONE);
            titleBar.setTitle("");
        }
        TextView textView = (TextView) findViewById(R.id.declare_info);
        final SpannableString spannableString = SpannableString.valueOf("");
        spannableString.setSpan(new ProtocalSpan(ConfigerHelper.getInstance().getServiceItemUrl()), 0, 0,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is what lets the ProtocalSpan on this text receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Unlike the taxi page, this link uses a plain URLSpan, so it keeps the default link style and
     * has no handler for a missing browser.
     */
    private void createViewForPreventSteal(Context context, int mLayoutResId) {
        setContentView(mLayoutResId);
        View titleView = findViewById(R.id.title_navi);
        if (titleView != null) {
            titleView.findViewById(R.id.title_btn_left).setVisibility(View.GONE);
            titleView.findViewById(R.id.title_btn_right).setVisibility(View.GONE);
            ((TextView) titleView.findViewById(R.id.title_text_name)).setText("");
        }
        ((TextView) findViewById(R.id.txt_declaration_top)).setText("");
        ((TextView) findViewById(R.id.txt_declaration_centre)).setText("");
        TextView tv = (TextView) findViewById(R.id.txt_declaration_bottom);
        final SpannableString spannableString = SpannableString.valueOf("");
        spannableString.setSpan(new URLSpan("https://docs.example/360/statement.html"), 0, 0,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void createViewForFootNavi(Context context) {
        // This builder and the ride, healthy-run, healthy-ride and bus builders follow the same
        // steps: inflate, clear the title, then push the title bar below the top safe-area inset.
        setContentView(R.layout.onfoot_declare);
        TextView sTitle = (TextView) findViewById(R.id.title_title);
        if (sTitle != null) {
            sTitle.setText("");
        }
        View titleView = findViewById(R.id.title_bar);
        if (titleView != null) {
            // The cast requires the title bar's parent to give it margin layout params. The top
            // margin is set only here and is not updated when the size changes.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = getInsets().top;
            titleView.setLayoutParams(layoutParams);
        }
    }

    private void createViewForRideNavi(Context context) {
        setContentView(R.layout.ondest_declare);
        TextView sTitle = (TextView) findViewById(R.id.title_title);
        if (sTitle != null) {
            sTitle.setText("");
        }
        View titleView = findViewById(R.id.title_bar);
        if (titleView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = getInsets().top;
            titleView.setLayoutParams(layoutParams);
        }
    }

    private void createViewForHealthyRide(Context context) {
        setContentView(R.layout.healthy_ride_declare);
        TextView sTitle = (TextView) findViewById(R.id.title_title);
        if (sTitle != null) {
            sTitle.setText("");
        }
        View titleView = findViewById(R.id.title_bar);
        if (titleView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = getInsets().top;
            titleView.setLayoutParams(layoutParams);
        }
    }

    private void createViewForBus(Context context) {
        setContentView(R.layout.bus_declare);
        TextView declareTitle = (TextView) findViewById(R.id.title_title);
        if (declareTitle != null) {
            declareTitle.setText("");
        }
        View titleView = findViewById(R.id.title_bar);
        if (titleView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = getInsets().top;
            titleView.setLayoutParams(layoutParams);
        }
    }

    private void createViewForDrive(int mLayoutResId) {
        // The drive layouts get a white title bar with widget 1 hidden, a 22dp black title and no
        // divider line.
        setContentView(mLayoutResId);
        TitleBar declareTitle = (TitleBar) findViewById(R.id.title);
        if (declareTitle != null) {
            declareTitle.setWidgetVisibility(1, View.GONE);
            declareTitle.setBackgroundColor(0xFFFFFFFF);
        }
        TextView title = (TextView) findViewById(R.id.title_title);
        if (title != null) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22F);
            title.setTextColor(0xFF000000);
        }
        View line = findViewById(R.id.title_divide);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    private void createViewForHealthyRun(Context context) {
        setContentView(R.layout.healthy_run_declare);
        TextView sTitle = (TextView) findViewById(R.id.title_title);
        if (sTitle != null) {
            sTitle.setText("");
        }
        View titleView = findViewById(R.id.title_bar);
        if (titleView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
            layoutParams.topMargin = getInsets().top;
            titleView.setLayoutParams(layoutParams);
        }
    }

    @NonNull
    private EdgeInsert getInsets() {
        // Reads the current safe area each time it is called, so builders get the insets as they
        // are when the page is created.
        return SafeAreaManager.getInstance().getSafeArea();
    }

    private void loadPageBundle() {
        final PageBundle arguments = getArguments();
        // Without arguments both fields keep their defaults: no listener and layout id 0.
        if (arguments != null) {
            listener = (View.OnClickListener) arguments.getObject(PAGE_BUNDLE_KEY_OBJECT_CLICK_LISTENER);
            mLayoutResId = arguments.getInt(PAGE_BUNDLE_KEY_INT_LAYOUT_ID);
        }
    }

    private void watchWindowInsetsChange() {
        View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        SafeAreaManager.setOnApplyWindowInsetsListenerStand(contentView, new OnApplyWindowInsetsListener() {

            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // Only the navigation bar's bottom inset is used. A positive value replaces the
                // view's padding on every side with just that bottom padding, while a zero inset
                // leaves the padding as it was.
                int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                if (bottomInset > 0) {
                    contentView.setPadding(0, 0, 0, bottomInset);
                }
                // The insets are returned unchanged instead of being consumed.
                return insets;
            }
        });
    }

    public void initViews() {
        cancelView = findViewById(R.id.cancel);
        if (cancelView != null) {
            // Cancel and confirm behave the same: notify the listener, then close the page. Both
            // calls sit in one try, so if the listener throws, the exception is logged and finish
            // is skipped.
            this.cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        if (listener != null) {
                            listener.onClick(arg0);
                        }
                        ConfirmDlgPage.this.finish();
                    } catch (Exception e) {
                        PlainExceptionLogger.log(e);
                    }
                }
            });
        }
        agreeView = findViewById(R.id.confirm);
        if (agreeView != null) {
            this.agreeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        if (listener != null) {
                            listener.onClick(arg0);
                        }
                        ConfirmDlgPage.this.finish();
                    } catch (Exception e) {
                        PlainExceptionLogger.log(e);
                    }
                }
            });
        }
        // Layouts without these ids leave the fields null, and adjustSafeArea then does nothing.
        mDeclareContent = findViewById(R.id.declare_content);
        mDeclareButtonContainer = findViewById(R.id.declare_button_container);
    }

    public void stop() {
    }

    public void onBack() {
        // Back is reported to the listener as a tap on the cancel view; the page finishes even
        // when there is no listener or no cancel view.
        View aView = findViewById(R.id.cancel);
        if (listener != null && aView != null) {
            listener.onClick(aView);
        }
        finish();
    }
}
