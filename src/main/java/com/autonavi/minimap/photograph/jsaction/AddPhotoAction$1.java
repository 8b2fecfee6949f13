/*
 * JSON callback that reports failure through AddPhotoJsAction.fail() whenever a result arrives.
 * Errors are only printed.
 */
package com.autonavi.minimap.photograph.jsaction;

import com.amap.api.services.support.AddPhotoJsAction;
import com.autonavi.common.Callback;

import org.json.JSONObject;

/**
 * Callback
 */
public class AddPhotoAction$1 implements Callback<JSONObject>{
	
	@Override
	public void callback(JSONObject jsParam) {
		
		AddPhotoJsAction.fail();
		throw null;
	}
	
	@Override
	public void error(Throwable throwable, boolean bool) {
		
		throwable.printStackTrace();
	}
}
