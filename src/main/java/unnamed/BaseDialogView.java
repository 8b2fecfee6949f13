package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The privacy consent shown over the splash: the subclass's layout, the agreement text, and
 * agree / disagree buttons that tell the callback. It is built on first show: initViews, then
 * bindViews, with rootView holding the subclass's layout.
 */
public abstract class BaseDialogView {
    public final Activity activity;
    public final Activity context;
    public final ViewGroup container;
    public final AppConfig appConfig;
    public final Callback2 callback;
    /** The subclass's layout once shown; before that, the container it goes into. */
    public ViewGroup rootView;
    public LinearLayout card;
    public boolean showing;

    public BaseDialogView(Activity activity, ViewGroup rootView, AppConfig appConfig, Callback2 callback) {
        this.activity = activity;
        this.context = activity;
        this.container = rootView;
        this.rootView = rootView;
        this.appConfig = appConfig;
        this.callback = callback;
    }

    public abstract int getLayoutId();

    public abstract String getAgreementText();

    /** Inflates the layout into rootView; subclasses look up their views after calling this. */
    public void initViews() {
        View layout = LayoutInflater.from(activity).inflate(getLayoutId(), card, false);
        card.addView(layout);
        rootView = layout instanceof ViewGroup ? (ViewGroup) layout : card;
    }

    /** Adds the agreement text and the two buttons; subclasses attach their own listeners after. */
    public void bindViews() {
        TextView text = new TextView(activity);
        text.setText(getAgreementText());
        text.setTextColor(Color.parseColor("#222222"));
        card.addView(text);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.CENTER);
        Button disagree = new Button(activity);
        disagree.setText("不同意");
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDisagree();
                }
            }
        });
        Button agree = new Button(activity);
        agree.setText("同意");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
        buttons.addView(disagree);
        buttons.addView(agree);
        card.addView(buttons);
    }

    public void show() {
        if (card == null) {
            card = new LinearLayout(activity);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setBackgroundColor(Color.WHITE);
            int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
            card.setPadding(padding, padding, padding, padding);
            initViews();
            bindViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            container.addView(card, params);
        }
        card.setVisibility(View.VISIBLE);
        showing = true;
    }

    public void dismiss() {
        if (card != null) {
            card.setVisibility(View.GONE);
        }
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Opens an agreement page over the dialog. */
    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            new TermsWebViewDialog(activity, true, url, false).show();
        }
    }

    public interface Callback2 {
        void onAgree();

        void onDisagree();
    }
}
