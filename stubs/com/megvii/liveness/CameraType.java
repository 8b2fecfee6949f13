// Stand-in for the liveness-detection SDK's CameraType (not to be had here): which camera API a
// camera object drives.
package com.megvii.liveness;

public enum CameraType {
    A_CAMERA, CAMERA1, CAMERA2
}
