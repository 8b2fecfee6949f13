package com.autonavi.jni.ackor.ackoroffline;

import com.autonavi.jni.ae.bl.Parcel;

/**
 * Callbacks to back up a database into a directory, and to check or upgrade one and return the
 * result as a Parcel.
 */
public interface IAmapCompat {
	public boolean onDatabaseBackup(final String backupDir, final String commitVersion);
	public Parcel onDatabaseCheckAndUpgrade(final String baseDatabaseRootDir, String branch);
}
