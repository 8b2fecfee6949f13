/*
 * Turns page lifecycle events from LifeHookManager into theme updates. Each of the five listener
 * fields, once registered (AlertController.setupView does this), finds the relevant
 * AbstractBasePage, filters it through shouldSkip and hands a theme string and integer UI mode to
 * callback. The create, start and two tab listeners read theme and mode from the page itself; the
 * theme-or-mode listener uses the values carried by the event. unregisterListeners removes these
 * same five objects, so registration must use these fields.
 */
package com.autonavi.widget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.minimap.lifehook.IPageLifeCycleManager;
import com.autonavi.minimap.lifehook.LifeHookManager;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ThemeStateChangeHelper {
    /**
     * Set by the owner after construction; while it is null every event is filtered and then
     * dropped.
     */
    public OnChangeCallback callback;

    public interface OnChangeCallback {
        void onThemeUpdate(String theme, int uiMode);
    }

    public final IPageLifeCycleManager.ICreateAndDestroyListener pageCreateDestroyListener = new IPageLifeCycleManager.ICreateAndDestroyListener() {
        @Override
        public final void onPageLifeCreated(@NonNull WeakReference<IPageContext> weakReference) {
            IPageContext iPageContext = weakReference.get();
            if (iPageContext instanceof AbstractBasePage) {
                AbstractBasePage abstractBasePage = (AbstractBasePage) iPageContext;
                if (!shouldSkip(ThemeStateChangeHelper.this, abstractBasePage)) {
                    String currentTheme = abstractBasePage.currentTheme();
                    UI_MODE currentUiMode = abstractBasePage.currentUiMode();
                    abstractBasePage.getName();
                    Objects.toString(currentUiMode);
                    ThemeStateChangeHelper themeStateChangeHelper = ThemeStateChangeHelper.this;
                    // Reduced to the int value because OnChangeCallback takes the mode as an int.
                    int value = currentUiMode.value();
                    OnChangeCallback onChangeCallback = themeStateChangeHelper.callback;
                    if (onChangeCallback != null) {
                        onChangeCallback.onThemeUpdate(currentTheme, value);
                    }
                }
            }
        }

        @Override
        public final void onPageLifeDestroyed(@NonNull WeakReference<IPageContext> weakReference) {
        }
    };

    public final IPageLifeCycleManager.IStartAndStopListener pageStartStopListener = new IPageLifeCycleManager.IStartAndStopListener() {
        @Override
        public final void onPageLifeStarted(@NonNull WeakReference<IPageContext> weakReference) {
            IPageContext iPageContext = weakReference.get();
            if (iPageContext instanceof AbstractBasePage) {
                AbstractBasePage abstractBasePage = (AbstractBasePage) iPageContext;
                if (!shouldSkip(ThemeStateChangeHelper.this, abstractBasePage)) {
                    String currentTheme = abstractBasePage.currentTheme();
                    UI_MODE currentUiMode = abstractBasePage.currentUiMode();
                    abstractBasePage.getName();
                    Objects.toString(currentUiMode);
                    ThemeStateChangeHelper themeStateChangeHelper = ThemeStateChangeHelper.this;
                    int value = currentUiMode.value();
                    OnChangeCallback onChangeCallback = themeStateChangeHelper.callback;
                    if (onChangeCallback != null) {
                        onChangeCallback.onThemeUpdate(currentTheme, value);
                    }
                }
            }
        }

        @Override
        public final void onPageLifeStopped(@NonNull WeakReference<IPageContext> weakReference) {
        }
    };

    public final IPageLifeCycleManager.IPageTabListener tabPageChangeListener = new IPageLifeCycleManager.IPageTabListener() {
        @Override
        public final void onTabPageChanged(@Nullable WeakReference<IPageContext> weakReference, @Nullable WeakReference<IPageContext> weakReference2, PageBundle pageBundle) {
            // The second reference is the page being switched to; if either reference is null the
            // event is ignored.
            if (weakReference == null || weakReference2 == null) {
                Objects.toString(weakReference);
                Objects.toString(weakReference2);
                return;
            }
            IPageContext iPageContext = weakReference2.get();
            if (iPageContext instanceof AbstractBasePage) {
                AbstractBasePage abstractBasePage = (AbstractBasePage) iPageContext;
                if (!shouldSkip(ThemeStateChangeHelper.this, abstractBasePage)) {
                    String currentTheme = abstractBasePage.currentTheme();
                    UI_MODE currentUiMode = abstractBasePage.currentUiMode();
                    abstractBasePage.getName();
                    Objects.toString(currentUiMode);
                    ThemeStateChangeHelper themeStateChangeHelper = ThemeStateChangeHelper.this;
                    int value = currentUiMode.value();
                    OnChangeCallback onChangeCallback = themeStateChangeHelper.callback;
                    if (onChangeCallback != null) {
                        onChangeCallback.onThemeUpdate(currentTheme, value);
                    }
                }
            }
        }
    };

    public final IPageLifeCycleManager.ITabbarPageTabListener tabbarPageChangeListener = new IPageLifeCycleManager.ITabbarPageTabListener() {
        @Override
        public final void onTabChanged(@Nullable WeakReference<IPageContext> weakReference, @Nullable WeakReference<IPageContext> weakReference2, PageBundle pageBundle) {
            if (weakReference == null || weakReference2 == null) {
                Objects.toString(weakReference);
                Objects.toString(weakReference2);
                return;
            }
            IPageContext iPageContext = weakReference2.get();
            if (iPageContext instanceof AbstractBasePage) {
                AbstractBasePage abstractBasePage = (AbstractBasePage) iPageContext;
                if (!shouldSkip(ThemeStateChangeHelper.this, abstractBasePage)) {
                    String currentTheme = abstractBasePage.currentTheme();
                    UI_MODE currentUiMode = abstractBasePage.currentUiMode();
                    abstractBasePage.getName();
                    Objects.toString(currentUiMode);
                    ThemeStateChangeHelper themeStateChangeHelper = ThemeStateChangeHelper.this;
                    int value = currentUiMode.value();
                    OnChangeCallback onChangeCallback = themeStateChangeHelper.callback;
                    if (onChangeCallback != null) {
                        onChangeCallback.onThemeUpdate(currentTheme, value);
                    }
                }
            }
        }
    };

    public final IPageLifeCycleManager.IThemeOrUiModeListener themeOrUiModeListener = new IPageLifeCycleManager.IThemeOrUiModeListener() {
        @Override
        public final void onThemeOrUiModeChanged(@Nullable WeakReference<IPageContext> weakReference, String theme, UI_MODE ui_mode) {
            if (weakReference == null) {
                return;
            }
            IPageContext iPageContext = weakReference.get();
            if (!(iPageContext instanceof AbstractBasePage)) {
                return;
            }
            AbstractBasePage abstractBasePage = (AbstractBasePage) iPageContext;
            // Besides shouldSkip, pages marked with IThemeModeChangeSkipFlag are passed over here;
            // the other four listeners do not check that flag.
            if (!shouldSkip(ThemeStateChangeHelper.this, abstractBasePage)
                    && !(abstractBasePage instanceof IThemeModeChangeSkipFlag)) {
                abstractBasePage.getName();
                Objects.toString(ui_mode);
                ThemeStateChangeHelper themeStateChangeHelper = ThemeStateChangeHelper.this;
                int value = ui_mode.value();
                OnChangeCallback onChangeCallback = themeStateChangeHelper.callback;
                if (onChangeCallback != null) {
                    onChangeCallback.onThemeUpdate(theme, value);
                }
                return;
            }
            if (DebugConstant.DEBUG) {
                shouldSkip(ThemeStateChangeHelper.this, abstractBasePage);
                boolean skipFlag = abstractBasePage instanceof IThemeModeChangeSkipFlag;
            }
        }
    };

    /**
     * A null or transparent page counts as skipped, so events from transparent pages never reach
     * the callback.
     */
    public static boolean shouldSkip(ThemeStateChangeHelper themeStateChangeHelper, AbstractBasePage abstractBasePage) {
        if (abstractBasePage == null || abstractBasePage.isTransparent()) {
            return true;
        }
        return false;
    }

    /**
     * Removes all five listeners; setupView calls this on the previous helper before creating a
     * new one.
     */
    public final void unregisterListeners() {
        LifeHookManager.getInstance().removeListener(this.pageCreateDestroyListener);
        LifeHookManager.getInstance().removeListener(this.pageStartStopListener);
        LifeHookManager.getInstance().removeListener(this.tabPageChangeListener);
        LifeHookManager.getInstance().removeListener(this.tabbarPageChangeListener);
        LifeHookManager.getInstance().removeListener(this.themeOrUiModeListener);
    }
}
