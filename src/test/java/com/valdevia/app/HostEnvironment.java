package com.valdevia.app;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The host's data partition. A device's /data always stands, while this host has none, so the
 * app's free-space check (DataFreeLowChecker) would read 0 bytes and send every start to the
 * low-space page; here it is a folder on the host's own disk, with that disk's free space. Named
 * in robolectric.properties, so the start, the tests and the tries share it.
 */
@Implements(Environment.class)
public class HostDataDirectory extends ShadowEnvironment {

    @Implementation
    protected static File getDataDirectory() {
        return RuntimeEnvironment.getTempDirectory().createIfNotExists("data").toFile();
    }
}
