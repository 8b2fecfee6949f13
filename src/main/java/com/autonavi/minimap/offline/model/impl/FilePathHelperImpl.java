package com.autonavi.minimap.offline.model.impl;

import com.autonavi.minimap.offline.model.IFilePathHelper;

/**
 * The offline feature's data folders.
 */
public class FilePathHelperImpl implements IFilePathHelper {
}
