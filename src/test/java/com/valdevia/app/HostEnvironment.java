package com.valdevia.app;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The host's storage as a device has it. A device's data partition always stands and its shared
 * storage is mounted, while this host has no /data and reports the shared storage removed: the
 * app's free-space check (DataFreeLowChecker) would read 0 bytes and send every start to the
 * low-space page, and the navigation SDK's sandbox (ProcessInfoProviderImpl.initSandbox) would find
 * no storage. Here the data partition is a folder on the host's own disk, with that disk's free
 * space, and the shared storage is mounted. Named in robolectric.properties, so the start, the
 * tests and the tries share it.
 */
@Implements(Environment.class)
public class HostEnvironment extends ShadowEnvironment {

    @Implementation
    protected static File getDataDirectory() {
        return RuntimeEnvironment.getTempDirectory().createIfNotExists("data").toFile();
    }

    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
