package com.valdevia.ajx3.upgrade;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;

import unnamed.Ajx3BundleDataManager;
import unnamed.DownloadPageController;
import unnamed.PageType2;
import unnamed.ValueStore;

/**
 * Covers the app while the page bundles are downloaded or loaded. "only_load_no_down" tells the
 * mode: 0 downloads all bundles (back cancels it and closes the page), other modes only load
 * local bundles and back waits for them. The bundle manager closes the page when it is done.
 */
public class NativeDownLoadPage extends AbstractBasePage<DownloadPageController> {
    public int loadMode;
    public TextView messageView;

    @Override
    public DownloadPageController createPresenter() {
        return new DownloadPageController(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        ValueStore arguments = getArguments();
        loadMode = arguments == null ? 0 : arguments.getIntOr("only_load_no_down", 0);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(loadMode == 0 ? "正在下载..." : "正在加载...");
        messageView.setTextColor(Color.parseColor("#222222"));
        root.addView(messageView);
        setContentView(root);
    }

    public boolean isDownloading() {
        return loadMode == 0;
    }

    /** Back during a download cancels it and closes the page; a local load is waited for. */
    public void onBackKeyDown() {
        if (isDownloading()) {
            Ajx3BundleDataManager.getInstance().cancelLoading();
            finish();
        }
    }

    @Override
    public String getPageName() {
        return "NativeDownLoadPage";
    }

    @Override
    public PageType2 getPresenter() {
        return PageType2.NATIVE_DOWNLOAD_PAGE;
    }
}
