/*
 * Decodes a barcode from an image passed in an Intent on a background thread and posts the outcome
 * to a Handler. The image is taken from the "data" Parcelable extra, else from the file named by
 * the INTENT_PHOTO_CUT_PATH extra, else from the content URI in the Intent's data. A decoded
 * Result is sent as the obj of a return_scan_result message; when no image loads or no code is
 * found, a decode_failed message is sent instead.
 */
package com.amap.api.services.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.autonavi.mine.qrcode.QRCodeScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.cynetia.solution.R;

import java.util.Hashtable;
import java.util.Vector;

public final class QRCodeDecodeThread extends Thread {

	public final Intent intent;
	public final MultiFormatReader reader;
    public final Context context;
    public final Handler handler;

	public QRCodeDecodeThread(Context context, QRCodeScanActivity.ScanHandler handler, Intent intent) {
		this.handler = handler;
		this.context = context;
		this.intent = intent;
		// The reader is limited to the formats BarcodeFormats.addDefaults adds and told to treat
		// text as UTF8; these hints are set once here and reused for each decode.
		Hashtable<DecodeHintType, Object> hints = new Hashtable<>(3);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
		BarcodeFormats.addDefaults(decodeFormats);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
		this.reader = new MultiFormatReader();
		reader.setHints(hints);
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		Uri selectedImage;
		Bundle extras = intent.getExtras();
		if (extras != null) {
			bitmap = intent.getParcelableExtra("data");
			if (bitmap == null) {
				String cutPhotoPath = intent.getStringExtra("INTENT_PHOTO_CUT_PATH");
				// When the path is missing or unreadable, decodeFile gives null, so the content
				// URI below is tried next.
				bitmap = BitmapFactory.decodeFile(cutPhotoPath);
			}
		}
		if (bitmap == null) {
			selectedImage = intent.getData();
			if (selectedImage != null) {
				ContentResolver cr = this.context.getContentResolver();
				try {
					bitmap = BitmapFactory.decodeStream(cr.openInputStream(selectedImage));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap != null) {
			int scanWidth = bitmap.getWidth();
			int scanHeight = bitmap.getHeight();
			// One int per pixel, so a 1000×800 image needs 800,000 ints, about 3.2 MB.
			int[] scanPixels = new int[scanWidth * scanHeight];
			bitmap.getPixels(scanPixels, 0, scanWidth, 0, 0, scanWidth, scanHeight);
			RGBLuminanceSource source = new RGBLuminanceSource(scanWidth, scanHeight, scanPixels);
			BinaryBitmap bitmap2 = new BinaryBitmap(new HybridBinarizer(source));
			Result result=null;
			try {
				// decodeWithState reuses the hints set in the constructor instead of setting them
				// again; when no code is found it throws ReaderException and result stays null.
				result = reader.decodeWithState(bitmap2);
			} catch (ReaderException e) {
				// no code found, reported as decode_failed below
			}finally{
				// Runs whether decoding succeeds or fails; after recycle the bitmap must not be
				// read again.
				reader.reset();
				bitmap.recycle();
			}
			if (result != null) {
				Message m = Message.obtain(handler, R.id.return_scan_result);
				m.obj = result;
				handler.sendMessage(m);
			} else {
				Message m = Message.obtain(handler, R.id.decode_failed);
				handler.sendMessage(m);
			}
		}else{
			Message m = Message.obtain(handler, R.id.decode_failed);
			handler.sendMessage(m);
		}
	}

}
