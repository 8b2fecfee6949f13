package com.autonavi.bundle.wingui.router;

import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;

/**
 * @ClassName: IRouterCallback
 * @Description: 页面返回结果回调
 */
public interface IRouterCallback {

    /**
     * 页面的回调方法
     */
    void onResult(Page.ResultType resultType, PageBundle resultData);
}
