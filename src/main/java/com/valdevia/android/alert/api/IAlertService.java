package com.valdevia.android.alert.api;

import android.app.Activity;

import java.util.List;

/**
 * @description : 通用弹框服务
 */
public interface IAlertService {

    /**
     * The first argument is matched against the same value later passed to dismissAlert to close
     * this alert.
     */
    void showAlert(
            long alertTypeOrNaviCode,
            String content,
            IAlertCommonCallback alertCommonCallback
    );

    /**
     * 显示对话框
     * @param content
     * @param viewClickListener
     */
    IDismissCallback showAlert(String content, IAlertViewClickListener viewClickListener);

    /**
     * 关闭 Alert
     * @param naviCodeOrAlertType
     */
    void dismissAlert(long naviCodeOrAlertType);

    /**
     * 弹出 List 选择对话框
     * @param activity
     * @param buttons
     * @param listener
     */
    IDismissCallback showListDialog(Activity activity, List<String> buttons, IListDialogItemClickListener listener);
}
