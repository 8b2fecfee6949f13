/*
 * Single shared holder for a camera scan: raw NV21 frame bytes with size and rotation, face
 * attributes, JPEG bytes and a cached bitmap. toJpegBytes decodes the stored frame through
 * decodeBitmap, which converts it to JPEG, decodes it at reduced size, rotates and mirrors it,
 * then caches the result. Until clearData or reset runs, the cache keeps returning the old bitmap,
 * so a new frame needs a clear first. The fields are public; only decodeBitmap is synchronized.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.dtf.toyger.base.algorithm.TGFaceAttr;
import com.dtf.toyger.base.face.ToygerFaceAttr;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ScanResultHolder {

	/**
	 * The instance is public and not final, so reassigning it changes what getInstance returns.
	 */
	public static ScanResultHolder INSTANCE = new ScanResultHolder();
	public byte[] jpegData;
	public int width, height, rotation;

	public byte[] yuvData;
	public ToygerFaceAttr currentFaceAttr;
	public ArrayList<ToygerFaceAttr> faceAttrs;

	public Bitmap cachedBitmap = null;

	public static ScanResultHolder getInstance() {
		return INSTANCE;
	}

	public void reset() {
		clearData();
	}

	/**
	 * The frame bytes, width, height and rotation are left untouched; only the derived data and
	 * face list are dropped.
	 */
	public void clearData() {
		if (faceAttrs != null) {
			faceAttrs.clear();
		}
		faceAttrs = new ArrayList<>();
		this.jpegData = null;
		this.currentFaceAttr = null;
		this.cachedBitmap = null;
	}

	public byte[] toJpegBytes() {
		// Mirroring is always requested, and the stored frame fields are used as they stand.
		Bitmap bitmap = decodeBitmap(yuvData, width, height, rotation, true);
		return (bitmap != null) ? CommonUtils2.bitmapToJpegBytes(bitmap) : null;
	}

	/**
	 * Once a bitmap is cached, it is returned for any arguments until clearData or reset clears it.
	 */
	public final synchronized Bitmap decodeBitmap(byte[] data, int w, int h, int rotateDegree, boolean isMirror) {
		if (cachedBitmap != null) {
			return cachedBitmap;
		}
		// Missing data or a zero dimension returns null without caching anything, so a later call
		// with valid data can still decode.
		if (data == null || w == 0 || h == 0) {
			return null;
		}
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
			image.compressToJpeg(new Rect(0, 0, w, h), 100, baos);
			byte[] jdata = baos.toByteArray();
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			// A bounds-only decode fills outWidth and outHeight without allocating pixels. The
			// sample size can then target half of each dimension, e.g. 640x360 for a 1280x720
			// frame.
			bfOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bfOptions);
			bfOptions.inSampleSize = SampleSizeUtils.calculateInSampleSize(bfOptions, bfOptions.outWidth / 2, bfOptions.outHeight / 2);
			bfOptions.inJustDecodeBounds = false;
			bfOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bfOptions.inPurgeable = true;
			bfOptions.inInputShareable = true;
			Bitmap tmpBitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bfOptions);
			Bitmap rotaBitmap;
			if (tmpBitmap != null) {
				Matrix matrix = new Matrix();
				matrix.setRotate(rotateDegree);
				rotaBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), matrix, false);
				if (isMirror) {
					matrix = new Matrix();
					// This matrix scales x by -1, flipping the image horizontally.
					float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
					matrix.setValues(mirrorY);
					Bitmap mirrorBitmap = Bitmap.createBitmap(rotaBitmap, 0, 0, rotaBitmap.getWidth(), rotaBitmap.getHeight(), matrix, true);
					// createBitmap may return its source unchanged, so the source is recycled only
					// when a new bitmap was made.
					if (rotaBitmap != mirrorBitmap) {
						rotaBitmap.recycle();
					}
					rotaBitmap = mirrorBitmap;
				}
				// The same check guards the first decoded bitmap, which must not be recycled if it
				// became the cached result.
				if (tmpBitmap != rotaBitmap) {
					if (!tmpBitmap.isRecycled()) {
						tmpBitmap.recycle();
					}
				}
				cachedBitmap = rotaBitmap;
			}

		} catch (Exception e) {
		}
		// On any exception before caching, this returns null; the failure is swallowed.
		return cachedBitmap;
	}

	/**
	 * Produces "[a,b]" from each attribute's toString, or "[]" when the list is null or empty.
	 */
	public String describeFaces() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		if (faceAttrs != null) {
			for (int i = 0; i < faceAttrs.size(); i++) {
				TGFaceAttr attr = faceAttrs.get(i);
				if (i != 0) {
					sb.append(",");
				}
				sb.append(attr.toString());
			}
		}
		sb.append("]");
		return sb.toString();
	}

}
