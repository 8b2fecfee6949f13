package com.autonavi.minimap.operation.inter;

import android.content.Intent;

import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;

/**
 * 二维码扫描接口
 */
public interface IQRCodeScan {

    /**
     * 在二维码扫描页面返回之后，需要调用此方法，处理结果。
     */
	public void onQRActivityResult(AbstractBasePage abstractBasePage, int requestCode, int resultCode, Intent data);

}
