/*
 * Shows a web page, such as terms text, inside a full-screen dialog. It has two modes: with a
 * title bar, or with agree and disagree buttons that both just dismiss. The constructor picks the
 * layout and window settings. onCreate finds the views, builds the WebView and loads the URL if
 * the device is online; otherwise it shows the error container. TermsWebViewClient and
 * TermsChromeClient hold the dialog only weakly and report page success, failure, links, SSL
 * errors and titles back to it. onStop detaches and destroys the WebView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.app.MapApplication;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.webview.inner.SafeWebView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TermsWebViewDialog extends Dialog {

    /**
     * 加载显示页面
     */
    public SafeWebView webView;
    /**
     * 重新加载
     */
    public Button refreshButton;
    /**
     * 返回或关闭
     */
    public AppCompatImageView titleBarIcon;
    /**
     * 标题
     */
    public AppCompatTextView titleText;
    /**
     * 头部title栏,当且仅当showTitleBar为true时不为null
     */
    public ConstraintLayout titleBarWrapper;
    /**
     * 加载出错时显示的容器
     */
    public ViewGroup webViewContainer;
    /**
     * Created with the dialog and shared across page loads, so its pageFailed flag carries from
     * onReceivedError to the next onPageFinished.
     */
    public TermsWebViewClient webViewClient = new TermsWebViewClient(this);

    public final View.OnClickListener refreshClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Offline taps only show a toast and never touch the WebView.
            if (!NetworkTypeUtil.isNetworkOnline(context)) {
                final IToastService toastService = ServiceLookup.getDefaultImpl(IToastService.class);
                toastService.showToast(context.getString(R.string.net_error_message));
                return;
            }
            if (webView != null) {
                // urlLoaded is false when onCreate skipped the first load while offline, so the
                // first retry must call loadUrl, because reload would have no page to repeat.
                if (urlLoaded) {
                    webView.reload();
                } else {
                    webView.loadUrl(url);
                }
            }
        }
    };

    /**
     * Set only in onCreate, just before the first loadUrl; stays false if the dialog opened
     * offline or creating the WebView threw.
     */
    public boolean urlLoaded = false;
    /**
     * context
     */
    public Context context;
    /**
     * 加载网页URL
     */
    public String url;
    /**
     * 是否显示标题栏
     */
    public boolean showTitleBar;
    /**
     * 是否设置窗口不可聚焦
     */
    public boolean notFocusable;

    /**
     * Delegates with notFocusable set to true.
     */
    public TermsWebViewDialog(Context context, boolean showTitleBar, String url, boolean cutout) {
        this(context, showTitleBar, url, true, cutout);
    }

    /**
     * The layout is set here, before onCreate runs, so the view lookups in onCreate find either
     * the title-bar ids or the agree/disagree ids.
     */
    public TermsWebViewDialog(Context context, boolean showTitleBar, String url, boolean notFocusable, boolean cutout) {
        super(context);
        this.context = context;
        setCancelable(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(showTitleBar ? R.layout.webview_dialog : R.layout.webview_dialog_notitlebar);
        applyWindowLayout(context, showTitleBar, cutout);
        this.url = url;
        this.showTitleBar = showTitleBar;
        this.notFocusable = notFocusable;
    }

    /**
     * 设置标题
     * @param title String
     */
    public final void setTitle(String title) {
        // titleText is only found in title-bar mode, so callers must not reach this in no-title
        // mode; TermsChromeClient checks titleBarWrapper first.
        if (TextUtils.isEmpty(title)) {
            titleText.setText("");
            return;
        }
        SpannableString fontSpan = new SpannableString(title);
        // The span is 17 dip (the true flag) and bold, covering the whole string.
        fontSpan.setSpan(new AbsoluteSizeSpan(17, true), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fontSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(fontSpan);
    }

    public final void showContainer() {
        webViewContainer.setVisibility(View.VISIBLE);
    }

    public static final class TermsWebViewClient extends SafeWebViewClient {

        /**
         * Weak so the WebView's client does not keep a dismissed dialog alive; every callback must
         * handle get() returning null.
         */
        public WeakReference<TermsWebViewDialog> dialogRef;
        public boolean pageFailed;

        public TermsWebViewClient(TermsWebViewDialog dialog) {
            dialogRef = new WeakReference<TermsWebViewDialog>(dialog);
        }

        /**
         * 加载过程中不显示错误页面，如果发现错误再显示
         */
        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset at each new page so one failure does not leave the error container visible for
            // later successful loads.
            pageFailed = false;
        }

        /**
         * 如果页面正常则隐藏container，如果页面有错则显示container
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            final TermsWebViewDialog dialog = dialogRef.get();
            if (dialog != null) {
                if (pageFailed) {
                    //表明页面有问题
                    dialog.showContainer();
                } else {
                    //页面正常，隐藏错误容器
                    dialog.webViewContainer.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TermsWebViewDialog dialog = dialogRef.get();
            // Returning true here blocks the navigation once the dialog is gone.
            if (dialog == null) return true;
            final Uri uri = Uri.parse(url);
            // In agree/disagree mode an http or https link stays on the current page and opens a
            // new dialog with a title bar, no forced cutout and notFocusable true; other schemes
            // are blocked by the final return true.
            if (!dialog.showTitleBar) {
                if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    TermsWebViewDialog webDialog = new TermsWebViewDialog(dialog.getContext(), true, url, false);
                    webDialog.show();
                }
            } else {
                // In title-bar mode http(s) links go to the base client; any other scheme is
                // blocked.
                if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only marks the failure; the container is shown later in onPageFinished.
            pageFailed = true;
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // If the dialog is gone, the request is cancelled without asking the user.
            TermsWebViewDialog dialogRef = this.dialogRef.get();
            if (dialogRef == null) {
                handler.cancel();
                return;
            }
            Context context = view.getContext();

            // A separate prompt that cannot be dismissed by back or by touching outside, so it
            // closes only through its buttons: the left one cancels the request and the right one
            // proceeds. Each button is wired only if the layout has it.
            final Dialog dialog = new Dialog(context, R.style.dialog_terms);
            dialog.setContentView(R.layout.dialog_terms_ssl_error);
            View leftBtn = dialog.findViewById(R.id.bt_terms_left);
            if (leftBtn != null) {
                leftBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.cancel();
                    }
                });
            }
            View rightBtn = dialog.findViewById(R.id.bt_terms_right);
            if (rightBtn != null) {
                rightBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.proceed();
                    }
                });
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            dialog.show();
        }

    }

    public static class TermsChromeClient extends WebChromeClient {

        public WeakReference<TermsWebViewDialog> dialogRef;

        public TermsChromeClient(TermsWebViewDialog dialog) {
            dialogRef = new WeakReference<TermsWebViewDialog>(dialog);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (title != null) {
                //以字母或数字开头的标题不显示
                if (!title.trim().matches("^[a-zA-Z0-9]+.*")) {
                    TermsWebViewDialog dialog = dialogRef.get();
                    // titleBarWrapper is null in no-title mode, where titleText is also missing.
                    if (dialog != null && dialog.titleBarWrapper != null) {
                        dialog.setTitle(title);
                    }
                }
            }
        }

    }

    /**
     * Background, web client and chrome client go to the webView field, while the settings come
     * from the parameter; onCreate passes webView itself, so both are the same view.
     */
    public final void configureWebView(WebView view) {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置 缓存模式
        webSettings.setAppCacheEnabled(true);
        // Cached copies are used even if expired, and the network is used only when there is no
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new TermsChromeClient(this));
    }

    @Override
    public void onBackPressed() {
        // Offline, back closes the dialog at once, even if the WebView has history.
        if (!NetworkTypeUtil.isNetworkOnline(getContext())) {
            dismiss();
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // In title-bar mode the icon routes through onBackPressed, so it steps back in page
        // history before closing.
        if (showTitleBar) {
            titleBarWrapper = findViewById(R.id.title_bar_wrapper);
            titleBarIcon = findViewById(R.id.iv_title_bar);
            titleText = findViewById(R.id.tv_title_bar);
            titleBarIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            };
            Button agreeButton = findViewById(R.id.agree);

            // The agree button gets a state drawable built from two round-rect drawables in the
            // configured button color, one for normal and one for pressed, plus the configured
            // text color.
            final int color = AppConfigs.getButtonColor();
            Drawable up = ImageUtils.createRoundRectDrawable(color, 225);
            Drawable down = ImageUtils.createRoundRectDrawable(color, 255);
            agreeButton.setBackground(ImageUtils.createStateDrawable(up, down));
            agreeButton.setTextColor(AppConfigs.getButtonTextColor());

            findViewById(R.id.agree).setOnClickListener(listener);
            findViewById(R.id.disagree).setOnClickListener(listener);
        }
        // Both the in-container refresh text and refresh_btn share refreshClickListener.
        webViewContainer = findViewById(R.id.vg_terms_web_view_container);
        findViewById(R.id.tv_terms_refresh).setOnClickListener(refreshClickListener);
        // The WebView is created in code and added to this wrapper, filling it except for a
        // 10-pixel bottom margin.
        FrameLayout frameLayout = findViewById(R.id.webview_wrapper);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.bottomMargin = 10;

        refreshButton = findViewById(R.id.refresh_btn);
        refreshButton.setOnClickListener(refreshClickListener);

        try {
            webView = new SafeWebView(getContext());
            WebSettings mWebSettings = webView.getSettings();
            // A fixed 100% text zoom ignores the system font-size setting.
            mWebSettings.setTextZoom(100);
            frameLayout.addView(webView, layoutParams);
            configureWebView(webView);
            // When offline, no load is attempted and urlLoaded stays false; the user retries
            // through the refresh controls.
            if (!NetworkTypeUtil.isNetworkOnline(context)) {
                showContainer();
                // 无标题栏时titleText为null
                if (titleText != null) {
                    titleText.setText("出错了");
                }
            } else {
                urlLoaded = true;
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            // Any failure while creating or configuring the WebView is reported as a JSON record
            // with action and message, then the error state is shown as it is when offline.
            JSONObject json = new JSONObject();
            try {
                json.put("action", "WebViewDialog-onCreate-e");
                json.put("data", e.getMessage());
            } catch (JSONException e1) {
                Logger7.logError("WebViewDialog", "onCreate", e1);
            }
            AlcLogger.reportPerformance("native", "WebView", "web_view_monitor", json.toString());
            showContainer();
            if (titleText != null) {
                titleText.setText("出错了");
            }
        }
        // Status-bar styling and the notFocusable flag apply only when the global application is a
        // MapApplication; otherwise notFocusable has no effect.
        if (AMapAppGlobal.getApplication() instanceof MapApplication) {
            ImmersiveStatusBarUtil.updateSupportFlag(true);
            View statusBar = findViewById(R.id.statusBar);
            // The statusBar view is sized to the real status bar height and given the title bar's
            // background, so the top edge matches in title-bar mode.
            if (titleBarWrapper != null) {
                int statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(getContext());
                statusBar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
                statusBar.setBackground(titleBarWrapper.getBackground());
            }
            if (notFocusable) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // The color string is fully transparent.
            ImmersiveStatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#00000000"));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            try {
                // The WebView is detached from the wrapper before being destroyed.
                ViewParent viewParent = webView.getParent();
                if (viewParent != null) {
                    //至此webView的父View只能是FrameLayout
                    ((ViewGroup) viewParent).removeView(webView);
                }
                // Loading is stopped, JavaScript is turned off and history and content are cleared
                // before destroy(); any error is logged so closing the dialog does not crash. The
                // webView field still points at the destroyed view afterwards.
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable ex) {
                Logger7.logException(ex);
            }
        }
    }

    public final void applyWindowLayout(Context context, boolean showTitleBar, boolean cutout) {
        final Window window = getWindow();
        // getWindow() can return null, in which case no window settings are applied.
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it; there,
        // cutout is applied when the density store reports CUTOUT or when the caller asks for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean shouldCutout = (ScreenDensityStore.getDensity(context) == RenderType.CUTOUT) || cutout;
            if (shouldCutout) {
                layoutParams.layoutInDisplayCutoutMode = 1;
            }
        }
        window.setAttributes(layoutParams);
        // A white window background with no dim, so the dialog looks like a full page; the
        // title-bar mode uses the animated style and the other mode uses the no-animation style.
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setDimAmount(0.0f);
        window.setWindowAnimations(showTitleBar ? R.style.PermissionDialog : R.style.PermissionDialogNoamin);
    }
}
