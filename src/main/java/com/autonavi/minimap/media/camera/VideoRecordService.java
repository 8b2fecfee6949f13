package com.autonavi.minimap.media.camera;

import com.autonavi.annotation.BundleInterface;

/**
 * The camera bundle's video recording service.
 */
@BundleInterface(IVideoRecordService.class)
public class VideoRecordService implements IVideoRecordService {
}
