// Stand-in for the liveness-detection SDK's RecordStateCallback (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface RecordStateCallback extends ScreenRecordListener {
}
