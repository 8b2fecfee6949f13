/*
 * A page that hosts tabs by finding a TabContainer view in its own content view and forwarding its
 * lifecycle, back, result, configuration, theme, picture-in-picture, orientation and identity
 * calls to it. The container is looked up on pageCreated or when getTabPageContainer is called.
 * Until it is found, each forwarder does one of three things: it does nothing, it logs an error
 * and returns null, or it falls back to the superclass. TabbarPagePresenter drives the lifecycle
 * methods from its own callbacks.
 */
package com.autonavi.map.fragmentcontainer.page.tabhost;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.amap.api.services.a.PageFrameworkLog;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.PageType;
import com.cynetia.solution.R;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class TabbarPage extends AbstractBasePage<TabbarPagePresenter> {
    private static final String TAG = "TabHostPage";
    /**
     * Null until the content view exists and contains a view with tab_container_id. Once set it is
     * never replaced, so every forwarder below checks it first.
     */
    private TabContainer mTabContainer;

    /**
     * Subclasses that override this must call super, or the tab container is never located.
     */
    @CallSuper
    public void pageCreated() {
        initTabPageContainer();
    }

    /**
     * The id and version are ignored here. This does the same lookup as the no-argument overload.
     */
    public final void pageCreated(int id, int version) {
        initTabPageContainer();
    }

    @Override
    public int getScreenOrientation() {
        // Reports whatever orientation the activity currently requests rather than a value owned
        // by this page.
        return getActivity().getRequestedOrientation();
    }

    public void pause() {
        if (mTabContainer != null) {
            mTabContainer.onPause();
        }
    }

    public void resume() {
        if (mTabContainer != null) {
            mTabContainer.onResume();
        }
    }

    public void destroy() {
        if (mTabContainer != null) {
            mTabContainer.onDestory();
        }
    }

    public void start() {
        if (mTabContainer != null) {
            mTabContainer.onStart();
        }
    }

    public void stop() {
        if (mTabContainer != null) {
            mTabContainer.onStop();
        }
    }

    /**
     * The PageBundle is not handed on, because the container's onNewIntent takes no arguments.
     */
    public void newIntent(PageBundle intent) {
        if (mTabContainer != null) {
            mTabContainer.onNewIntent();
        }
    }

    public void result(int requestCode, Page.ResultType tag, PageBundle bundle) {
        if (mTabContainer != null) {
            mTabContainer.onPageResult(requestCode, tag, bundle);
        }
    }

    /**
     * Exceptions thrown by the container propagate to the caller. Without a container the request
     * is only logged and nothing is shown.
     */
    public void showPage(Integer pageIndex, Class<? extends AbstractBasePage> pageClazz, PageBundle pageBundle) throws Exception {
        if (mTabContainer != null) {
            mTabContainer.showPage(pageIndex, pageClazz, pageBundle);
        } else {
            PageFrameworkLog.log("E", TAG, "showPage--- mTabContainer hasn't inited");
        }
    }

    public void showPage(Integer pageIndex, Class<? extends AbstractBasePage> pageClazz, PageBundle pageBundle, TabContainer.Transition transition) throws Exception {
        if (mTabContainer != null) {
            mTabContainer.showPage(pageIndex, pageClazz, pageBundle, transition);
        } else {
            PageFrameworkLog.log("E", TAG, "showPage--- mTabContainer hasn't inited");
        }
    }

    /**
     * With no container, the back press is reported as TYPE_NORMAL.
     */
    public Page.ON_BACK_TYPE backPressed() {
        if (mTabContainer != null) {
            return mTabContainer.onBackPressed();
        }
        return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    /**
     * Returns null before the container is found, so callers must handle null.
     */
    public AbstractBasePage getCurrentPage() {
        if (mTabContainer != null) {
            return mTabContainer.getCurrentRecordPage();
        }
        PageFrameworkLog.log("E", TAG, "getCurrentPage--- mTabContainer hasn't inited");
        return null;
    }

    /**
     * 获取当前UI显示Page下标
     */
    public Integer getCurrentPageIndex() {
        if (mTabContainer != null) {
            return mTabContainer.getCurrentPageIndex();
        }
        PageFrameworkLog.log("E", TAG, "getCurrentPageIndex--- mTabContainer hasn't inited");
        return null;
    }

    /**
     * 获取 page 在 tabhost 中的下标 ，如果获取不到，返回 null
     */
    public Integer indexOf(AbstractBasePage page) {
        // Also returns null, with an error log, when the container has not been found yet.
        if (mTabContainer != null) {
            return mTabContainer.indexOf(page);
        }
        PageFrameworkLog.log("E", TAG, "indexOf--- mTabContainer hasn't inited");
        return null;
    }

    /**
     * 是否支持子栈页面缓存
     */
    public abstract boolean isSupportCache();

    /**
     * Returns early with no content view, leaving mTabContainer null so a later call can retry.
     * The lookup runs only while the field is null, so attachHostPage is called at most once per
     * found container. isSupportCache is a subclass decision, and it is read at this moment.
     */
    private void initTabPageContainer() {
        View pageView = getContentView();
        if (pageView == null) {
            return;
        }
        if(mTabContainer == null){
            mTabContainer = pageView.findViewById(R.id.tab_container_id);
            if(mTabContainer != null){
                mTabContainer.attachHostPage(this, this.isSupportCache());
            }
        }
    }

    /**
     * Triggers the lookup on demand, but can still return null if the content view is missing or
     * lacks the container view.
     */
    public final TabContainer getTabPageContainer() {
        if (mTabContainer == null) {
            initTabPageContainer();
        }
        return mTabContainer;
    }

    /**
     * Returns null, not an empty map, when the container is missing.
     */
    public Map<Integer, AbstractBasePage> getPages() {
        if (mTabContainer != null) {
            return mTabContainer.getPages();
        }
        PageFrameworkLog.log("E", TAG, "getPages--- mTabContainer hasn't inited");
        return null;
    }

    public void onConfigurationChange(Configuration newConfig) {
        if (mTabContainer != null) {
            mTabContainer.onConfigurationChange(newConfig);
        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }


    @Override
    public void onPageSwitch(Page.PageSwitchReason bundle) {
        super.onPageSwitch(bundle);
        if (mTabContainer != null) {
            mTabContainer.onPageSwitch(bundle);
        }
    }

    @Override
    public TabbarPagePresenter createPresenter() {
        // The presenter receives this page and relays its lifecycle callbacks back into the
        // forwarders above.
        return new TabbarPagePresenter(this);
    }

    @Override
    public void finishInvokeStateChange(boolean finish) {
        super.finishInvokeStateChange(finish);
        if (mTabContainer != null) {
            mTabContainer.finishInvokeStateChange(finish);
        }
    }

    @Override
    public void refreshScreenOrientation() {
        if (mTabContainer != null) {
            mTabContainer.refreshScreenOrientation();
        }
    }

    @Override
    public void refreshThemeAndMode(Configuration configuration) {
        super.refreshThemeAndMode(configuration);
        if (mTabContainer != null) {
            mTabContainer.refreshThemeAndMode(configuration);
        }
    }

    @Override
    public boolean forbidOrientation() {
        if (mTabContainer != null) {
            return mTabContainer.forbidOrientation();
        }
        return super.forbidOrientation();
    }

    @Override
    public void updateTheme(@NonNull @NotNull String themePath, @NonNull @NotNull UI_MODE ui_mode) {
        super.updateTheme(themePath, ui_mode);
        if (mTabContainer != null) {
            mTabContainer.updateTheme(themePath, ui_mode);
        }
    }

    @Override
    public void setAllowEnterPipMode(boolean allowEnterPipMode) {
        if (mTabContainer != null) {
            mTabContainer.setAllowEnterPipMode(allowEnterPipMode);
        }
    }

    @Override
    public boolean isSupportPipMode() {
        if (mTabContainer != null) {
            return mTabContainer.isSupportPipMode();
        }
        return super.isSupportPipMode();
    }

    @Override
    public boolean isAllowEnterPipMode() {
        if (mTabContainer != null) {
            return mTabContainer.isAllowEnterPipMode();
        }
        return super.isAllowEnterPipMode();
    }

    @Override
    public boolean enterPipMode() {
        if (mTabContainer != null) {
            return mTabContainer.enterPipMode();
        }
        return super.enterPipMode();
    }

    @Override
    public boolean exitPipMode() {
        if (mTabContainer != null) {
            return mTabContainer.exitPipMode();
        }
        return super.exitPipMode();
    }

    @Override
    public boolean isInVisiblePipMode() {
        if (mTabContainer != null) {
            return mTabContainer.isInPipMode();
        }
        return super.isInVisiblePipMode();
    }

    @Override
    public AbstractBasePage getSubStackTopPage() {
        if (mTabContainer != null) {
            AbstractBasePage recordPage = mTabContainer.getCurrentRecordPage();
            if (recordPage != null) {
                return recordPage.getSubStackTopPage();
            }
        }
        return super.getSubStackTopPage();
    }

    public void onPictureInPictureModeChange(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (mTabContainer != null) {
            mTabContainer.onPictureInPictureModeChange(isInPictureInPictureMode, newConfig);
        }
    }

    public void onSizeChange(int w, int h, int oldw, int oldh) {
        if (mTabContainer != null) {
            mTabContainer.onSizeChange(w, h, oldw, oldh);
        }
    }

    @Override
    public String getPageIdentifier() {
        if (mTabContainer != null) {
            return mTabContainer.getPageIdentifier();
        }
        return super.getPageIdentifier();
    }

    @Override
    public PageType getPageType() {
        if (mTabContainer != null) {
            return mTabContainer.getPageType();
        }
        return super.getPageType();
    }
}
