package com.autonavi.minimap.media.camera;

import com.autonavi.wing.IBundleService;

/**
 * The video recording service of the camera bundle (looked up through the bundle interface registry).
 */
public interface IVideoRecordService extends IBundleService {
}
