package com.autonavi.wing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;

import java.lang.ref.WeakReference;

/**
 * 处理临时页面的回调接口
 */
public interface WingContext$ITempPageStart {

    /**
     * 提供了一个开启临时页面的机会
     * @param pageStackRef  页面的弱引用
     * @param pageClz   临时页面的类对象
     */
    void tempOnStartPage(@Nullable WeakReference<AbstractBasePage> pageStackRef, @NonNull Class<?> pageClz);
}
