package com.valdevia.android.alert.api;

/**
 * The dialog stays open after onClose until the given callback's dismiss is called.
 */
public interface IProgressClickListener {

    /**
     * 关闭 mDismissCallback.dismiss() 方法可用于关闭dialog
     *
     * @param dismissCallback
     */
    void onClose(IDismissCallback dismissCallback);
}
