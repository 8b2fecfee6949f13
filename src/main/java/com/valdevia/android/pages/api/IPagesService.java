package com.valdevia.android.pages.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.PageView;

/**
 * @description Navi App Pages 服务接口
 */
public interface IPagesService {

    /**
     * Page 是否可以跳转到 main Page
     */
    boolean onOpenMain(Activity activity, Intent intent);

    /**
     * 弹出全部 Page
     */
    void popAllWithBundleName(String classOfPage, String bundleName);

    /**
     * 弹出全部 Page，然后 startPage
     */
    void popAllAndStart(String pageName);

    /**
     * popPage
     */
    void popPage(Object stackId, String bundleName);

    /**
     * openPage
     */
    void startPage(String backTop, Map<String, Object> params);

    /**
     * openPage
     */
    void startPage(Class<?> classOfPage, Map<String, Object> extra);

    /**
     * openLayer
     */
    void openLayer(Class<?> classOfPage, Map<String, Object> extra);

    /**
     * closeLayer
     */
    void closeLayer(String layerName);

    /**
     * Closes the layers of the given page class that match the layer name.
     */
    void closeAllLayer(Class<?> classOfPage, String layerName);

    /**
     * 获取当前 PageView
     */
    @Nullable
    PageView getPageContext();

    /**
     * 获取 page 个数
     */
    int getPageSize();


    /**
     * 获取 stackId
     */
    void getPageStacks(IPagesCallback callback);

    /**
     * 回退到
     */
    void backTo(String[] mapValues, String bundleKey);

    /**
     * 回退到，并直接 startPage
     */
    void backToAndStart(String[] mapValues, String bundleKey, String startPage);

    /**
     * if the page before mapValues
     */
    void backBefore(String[] mapValues, String bundleKey);

    /**
     * if the page before mapValues then startpage
     */
    void backBeforeAndStart(String[] mapValues, String bundleKey, String startPage);
}
