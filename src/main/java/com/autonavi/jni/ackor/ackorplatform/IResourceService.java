/*
 * Copies an asset resource from src to dst and reports success.
 */
package com.autonavi.jni.ackor.ackorplatform;

public interface IResourceService {
	public boolean copyAssetResource(String src, String dst);
}
