/*
 * Interface that supplies ring file paths and types, and custom sound files.
 */
package com.autonavi.jni.eyrie.amap.tbt;

public interface ITTSResource {
    String getRingFile(int ringID);

    short getRingFileType(int ringID);

    String getCustomSoundFile(String custompath, int pathLen);
}
