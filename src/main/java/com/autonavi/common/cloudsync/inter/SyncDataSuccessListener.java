/*
 * One callback, updateSuccess, with no arguments and no result, accepted by both sync interfaces'
 * listener methods.
 */
package com.autonavi.common.cloudsync.inter;

public interface SyncDataSuccessListener {
	
	public abstract void updateSuccess();

}
