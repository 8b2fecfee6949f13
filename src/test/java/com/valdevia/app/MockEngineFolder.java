package com.valdevia.app;

import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Part of the guidance engine's plain stand-in (its other natives answer 0/false/null): the folder
 * that the engine keeps its mock recordings in, which the navigation SDK's activity start
 * (MockRecordController.configureRecording) makes a File of. Here it is a folder among the app's
 * files. Named in robolectric.properties, so the start, the tests and the tries share it.
 */
@Implements(MockFace.class)
public class MockEngineFolder {

    @Implementation
    protected static String nativeGetMockFolderPath() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "mock").getPath();
    }
}
