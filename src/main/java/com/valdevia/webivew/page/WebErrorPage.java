/*
 * Shows an error page in place of a web page, with one of two layouts picked by the "error_typy"
 * argument: an open-failure layout with its own title row and close icon, or a load-failure layout
 * with a refresh button. Title bar gradient, back icon, title color and status bar font color come
 * from the RouteStorage property storage. Every exit, whether the back key, the title bar back
 * buttons, the close icon or a successful refresh, goes through returnToPreviousPage. A refresh
 * runs only when the network is online and the arguments carry "h5_config", and it then hands that
 * config to the SequenceListener module.
 */
package com.valdevia.webivew.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.util.ImmersiveStatusBarUtil;
import com.autonavi.minimap.common.R;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.widget.immersionbar.ImmersionBar;
import com.valdevia.widget.ui.CommonTitleBar;

import java.util.List;

import unnamed.AjxImageLoader;
import unnamed.NetworkTypeUtil;
import unnamed.WebErrorPresenter;
import unnamed.ServiceLocator;
import unnamed.PageView;
import unnamed.RouteStorage;
import unnamed.ValueStore;
import unnamed.ModuleManager;
import unnamed.ResourceUtils;
import unnamed.ComponentRegistry;
import unnamed.SequenceListener;
import unnamed.WebPageConfigItem;
import unnamed.PageEntry;

public final class WebErrorPage extends AbstractBasePage<WebErrorPresenter> implements View.OnClickListener {

    /**
     * Arguments for reopening targetPageClass in returnToPreviousPage; this is separate from
     * getArguments(), which setupErrorView and onClick read.
     */
    public ValueStore pageArguments;
    ///加载H5失败时获取的被请求的类
    public Class<? extends PageView> targetPageClass;
    /**
     * Request code for startPageForResult; the reopen happens only when targetPageClass and
     * pageArguments are both non-null.
     */
    public int targetRequestCode;
    /**
     * Stays false, which picks the refresh layout, when arguments are null or "error_typy" is
     * absent.
     */
    public boolean isOpenError = false;

    @Override
    public WebErrorPresenter createPresenter() {
        return new WebErrorPresenter();
    }

    /**
     * The layout must be set before setupErrorView, because every view it touches is found by id.
     */
    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        setContentView(R.layout.web_error_fragment);

        setupErrorView();
    }

    /**
     * The back key leaves the same way as the other exits, so the target page is reopened when one
     * is set.
     */
    @Override
    public void onBackPressed() {
        returnToPreviousPage();
    }

    /**
     * Static helper that the anonymous close-icon listener calls.
     */
    public static void finishPage(WebErrorPage webErrorPage) {
        webErrorPage.returnToPreviousPage();
    }

    public final void setupErrorView() {
        ValueStore arguments = getArguments();
        // Only the exact string "1" selects the open-failure layout; a missing key defaults to
        // "0".
        if (arguments != null) {
            ///判断是不是打开H5
            isOpenError = TextUtils.equals(arguments.getStringOr("error_typy", "0"), "1");
        }

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title);
        titleBar.setModuleVisibility(33, View.GONE);
        titleBar.setModuleVisibility(2, View.GONE);

        // Both back buttons use this page as listener, so onClick takes its non-refresh branch for
        // them.
        titleBar.setOnBackClickListener(this);
        titleBar.setOnExBackClickListener(this);

        findViewById(R.id.refresh_btn).setOnClickListener(this);
        ///设置导航背景色
        String statrColor = RouteStorage.getInstance().getPropertyStorage().getString("navH5StartColor", "#FFFFFF");
        String endColor = RouteStorage.getInstance().getPropertyStorage().getString("navH5EndColor", "#FFFFFF");
        // Both ends default to white, so with nothing stored the gradient is plain white;
        // Color.parseColor throws IllegalArgumentException on a stored value it cannot parse.
        int[] colorArr = new int[]{Color.parseColor(statrColor), Color.parseColor(endColor)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArr); //创建drawable
        titleBar.setBackground(drawable);
        // The status-bar placeholder is resized to the system status bar height and given the same
        // gradient, so it matches the title bar.
        if (ImmersiveStatusBarUtil.isDeviceSupportImmersive()) {
            //设置导航高度
            View statusBarlayout = findViewById(R.id.statusBar);
            int statusBarHeight = ImmersiveStatusBarUtil.getStatusBarHeight(getContext());
            //修改状态栏占位视图的高度
            statusBarlayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,statusBarHeight));
            statusBarlayout.setBackground(drawable);
            // A fully transparent color is passed here.
            ImmersiveStatusBarUtil.setStatusBarLightMode(getActivity(), Color.parseColor("#00000000"));
        }

        // The back icon is replaced only when a value is stored and an Ajx context is found;
        // otherwise the layout's icon stays.
        String backImage = RouteStorage.getInstance().getPropertyStorage().getString("navH5BackIcon", "");
        if (!TextUtils.isEmpty(backImage)) {
            //设置左导航的图标
            IAjxContext ajxContext = findAjxContext();
            if (null != ajxContext) {
                Bitmap bitmap = AjxImageLoader.loadBitmapFromContext(ajxContext, backImage);
                titleBar.getmBackImg().setImageBitmap(bitmap);
            }
        }

        String navH5TitleColor = RouteStorage.getInstance().getPropertyStorage().getString("navH5TitleColor", "#333333");
        titleBar.getmTitleTView().setTextColor(Color.parseColor(navH5TitleColor));
        ///设置状态栏字体颜色
        String statusH5barstyle = RouteStorage.getInstance().getPropertyStorage().getString("statusH5barstyle", "");
        // "default" and any unrecognised value both give a dark font; only "lightContent" gives a
        // white one.
        if ("default".equals(statusH5barstyle)) {
            ImmersionBar.with(this.getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();//状态栏ture字体黑色
        } else if ("lightContent".equals(statusH5barstyle)) {
            ImmersionBar.with(this.getActivity()).statusBarDarkFont(false).navigationBarEnable(false).init();//状态栏false字体白色，导航栏设置无效
        } else {
            ImmersionBar.with(this.getActivity()).statusBarDarkFont(true).navigationBarEnable(false).init();
        }

        ImageView btnRefresh = (ImageView) findViewById(R.id.btn_refresh);
        TextView webErrorTextTitle = (TextView) findViewById(R.id.web_error_text_Title);
        TextView webErrorText = (TextView) findViewById(R.id.web_error_text);
        // Same view that got this page as click listener above, so the refresh branch of onClick
        // applies to it.
        Button button = (Button) findViewById(R.id.refresh_btn);

        //渲染H5打开失败页面
        ImageView errorImage = (ImageView) findViewById(R.id.error_icon);
        TextView errorText = (TextView) findViewById(R.id.error_text_tip);
        RelativeLayout layout_title= (RelativeLayout) findViewById(R.id.title_layout);
        ImageView closeImage = (ImageView) findViewById(R.id.close_icon);
        ///设置关闭事件
        if (isOpenError) {
            // Open-failure layout: the standard title bar and refresh views are hidden, and the
            // custom title row with the gradient is shown.
            titleBar.setTitle(ResourceUtils.getString4(R.string.web_page_title_open_error));
            //隐藏页面
            btnRefresh.setVisibility(View.GONE);
            webErrorTextTitle.setVisibility(View.GONE);
            webErrorText.setVisibility(View.GONE);
            button.setVisibility(View.GONE);

            //打开页面
            errorImage.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);

            //修改导航栏
            titleBar.setVisibility(View.GONE);
            layout_title.setVisibility(View.VISIBLE);
            layout_title.setBackground(drawable);
            // In this layout the close icon is the only visible way out besides the back key.
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishPage(WebErrorPage.this);
                }
            });
        } else {
            // Load-failure layout: the refresh views and standard title bar are shown, and the
            // custom title row is hidden.
            titleBar.setTitle(ResourceUtils.getString4(R.string.web_page_title_error));
            //显示刷新页面
            btnRefresh.setVisibility(View.VISIBLE);
            webErrorTextTitle.setVisibility(View.VISIBLE);
            webErrorText.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);

            //隐藏打开失败页面
            errorImage.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);

            //修改导航栏
            titleBar.setVisibility(View.VISIBLE);
            layout_title.setVisibility(View.GONE);
        }

    }

    /**
     * Walks the activity stack from index 0 and returns the Ajx context of the first Ajx3Page it
     * finds; returns null if the stack is null, empty or has no Ajx3Page.
     */
    public final IAjxContext findAjxContext() {
        List<PageEntry> pageEntries = ComponentRegistry.getActivityStack();
        if (pageEntries != null && !pageEntries.isEmpty()) {
            for (int i = 0; i < pageEntries.size(); i++) {
                PageView ppv = ComponentRegistry.getActivityAt(i);
                if (ppv != null && ppv instanceof Ajx3Page) {
                    Ajx3Page ajx3Page = (Ajx3Page) ppv;
                    return ajx3Page.getAjxView().getAjxContext();
                }
            }
        }

        return null;
    }

    ///刷新H5页面，关闭ErrorPage页面
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_btn) {
            // Refresh needs all three: network online, non-null arguments and a "h5_config" value;
            // if any is missing, only a toast is shown.
            ValueStore pageArguments2 = getArguments();
            //网络可连接的时候才执行刷新
            if (NetworkTypeUtil.isNetworkOnline(getContext()) && pageArguments2 != null && pageArguments2.getValue("h5_config") != null) {
                //关闭当前页面
                this.returnToPreviousPage();
                // The page leaves first, and the config item is then read from the arguments kept
                // in the local variable.
                WebPageConfigItem configItem = (WebPageConfigItem) pageArguments2.getValue("h5_config");
                // If no SequenceListener module is registered, the page still closes but nobody is
                // notified.
                SequenceListener sequenceListener = ModuleManager.getInstance().getModule(SequenceListener.class);
                if (null != sequenceListener) {
                    sequenceListener.onStatusChanged(ComponentRegistry.getCurrentSession(), configItem);
                }
            } else {
                // The same network-error message shows both when offline and when "h5_config" is
                // missing.
                IToastService service = ServiceLocator.getDefaultImpl(IToastService.class);
                service.showToast(this.getString(R.string.net_error_message));
            }
        } else {
            // Any click other than the refresh button, such as the title bar back buttons, just
            // leaves the page.
            this.returnToPreviousPage();
        }
    }

    /**
     * Starts targetPageClass with pageArguments and targetRequestCode when both fields are set,
     * then always finishes this page.
     */
    public final void returnToPreviousPage() {
        if (targetPageClass != null && this.pageArguments != null) {
            this.startPageForResult(this.targetPageClass, this.pageArguments, this.targetRequestCode);
        }
        this.finish();
    }

}
