// Stand-in for the liveness-detection SDK's LivenessFileStore (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessFileStore {
    public static java.lang.Object path;
    public LivenessFileStore() {
    }
}
