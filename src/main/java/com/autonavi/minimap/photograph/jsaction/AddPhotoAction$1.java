package com.autonavi.minimap.photograph.jsaction;

import com.amap.api.services.support.b2;
import com.autonavi.common.Callback;

import org.json.JSONObject;

/**
 * Callback
 */
public class AddPhotoAction$1 implements Callback<JSONObject>{
	
	@Override
	public void callback(JSONObject jsParam) {
		
		b2.a();
		throw null;
	}
	
	@Override
	public void error(Throwable throwable, boolean bool) {
		
		throwable.printStackTrace();
	}
}
