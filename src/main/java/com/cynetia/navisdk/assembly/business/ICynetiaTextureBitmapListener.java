package com.cynetia.navisdk.assembly.business;

import android.graphics.Bitmap;

/**
 * Supplies texture bitmaps and raw file bytes by path for CynetiaInitTextureManager.
 */
public interface ICynetiaTextureBitmapListener {
    Bitmap getTextureBitmap(String path);
    byte[] getFile(String path);
}
