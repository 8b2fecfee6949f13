/*
 * Loads a Bitmap from a URL, or raw file bytes from a URI.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapFileLoader {
	
	Bitmap loadBitmap(String url);
	
	byte[] getFile(String uri);

}
