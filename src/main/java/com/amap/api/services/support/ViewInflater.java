/*
 * The cast to T is unchecked, so a view of the wrong type fails with ClassCastException at the
 * caller's assignment. A ViewStub can be inflated only once, because it leaves its parent after
 * inflating.
 */
package com.amap.api.services.support;

import android.view.View;
import android.view.ViewStub;

/**
 * @description: View 或者 ViewStub 相关的调用，ViewStub 会执行 inflate 并返回
 */
public final class ViewInflater {
    public static <T extends View> T findOrInflate(View view) {
        T result;
        if (view instanceof ViewStub) {
            result = (T) ((ViewStub) view).inflate();
            return result;
        } else {
            result = (T) view;
            return result;
        }
    }
}
