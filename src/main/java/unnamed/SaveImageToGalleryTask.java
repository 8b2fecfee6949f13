package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import com.valdevia.global.AMapAppGlobal;

public abstract class SaveImageToGalleryTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Returns null when there is no comma, when the header is not marked ;base64, or when decoding
     * fails. Any exception is logged rather than thrown.
     */
    public static Bitmap decodeDataUri(String uri) {

        Bitmap result = null;

        try {

            // Splits at the first comma: in data:image/png;base64,AAAA the header is
            // data:image/png;base64 and the payload is AAAA.
            int index = uri.indexOf(',');

            if (index == -1) {
                return null;
            }

            String header = uri.substring(0, index);

            if (!header.endsWith(";base64")) {
                return null;
            }

            String base64Data = uri.substring(index + 1);

            byte[] imgData = Base64.decode(base64Data, Base64.DEFAULT);

            // decodeByteArray returns null when the bytes are not a readable image, so callers
            // must check the result.
            result = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);

        } catch (Exception e) {
            Logger7.logException(e);
        }

        return result;
    }

    @Override
    public final Boolean doInBackground(String... params) {

        boolean result = false;

        try {

            // Only the first argument is used. Calling with no arguments throws, and the exception
            // is caught below, giving false.
            final String url = params[0];

            if (TextUtils.isEmpty(url)) {
                return false;
            }

            Bitmap bitmap = null;

            // Any other prefix leaves the bitmap null, so the task reports false.
            if (url.startsWith("http")) {

                final byte[] imgData = ImageUtils.fetchUrlBytes(url);
                bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);

            } else if (url.startsWith("file://")) {

                bitmap = BitmapFactory.decodeFile(url.substring(6));

            } else if (url.startsWith("data:image")) {

                bitmap = decodeDataUri(url);
            }

            if (bitmap == null) {

                return false;
            }

            result = ImageUtils.saveToGallery(AMapAppGlobal.getApplication(), bitmap);


        } catch (Exception e) {
            Logger7.logException(e);
        }

        return result;
    }

    @Override
    public final void onPostExecute(Boolean bSaveOk) {
        super.onPostExecute(bSaveOk);
        // Forwards the result to the subclass callback, which runs on the main thread after the
        // work finishes.
        onResult(bSaveOk);
    }

    public abstract void onResult(Boolean bSaveOk);
}
