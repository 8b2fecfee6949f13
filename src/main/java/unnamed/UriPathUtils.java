/*
 * Resolves a content or file Uri to a filesystem path string, or null when none is found. For
 * document Uris on KitKat and later, getPath branches on the authority. External-storage ids map
 * under the primary external directory, download ids to a row of the public downloads provider,
 * and media ids to an _id query on the image, video or audio table. Other content Uris are queried
 * directly and file Uris return their own path. Every query goes through getDataColumn, which
 * reads the _data column of the first row.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {

    public static boolean isDownloadsDocument(Uri paramUri) {
        return "com.android.providers.downloads.documents"
                .equals(paramUri.getAuthority());
    }

    @TargetApi(19)
    public static String getPath(Context context, Uri imageUri) {
        if ((AndroidVersion.isKitKatOrLater())
                && (DocumentsContract.isDocumentUri(context, imageUri))) {
            // Document ids take the form volume:relativePath. For example, primary:DCIM/a.jpg
            // becomes the external storage directory plus /DCIM/a.jpg. Non-primary volumes fall
            // through to the final null.
            if (isExternalStorageDocument(imageUri)) {
                String[] arrayOfString1 = DocumentsContract
                        .getDocumentId(imageUri).split(":");
                if ("primary".equalsIgnoreCase(arrayOfString1[0])) {
                    return Environment.getExternalStorageDirectory() + "/"
                            + arrayOfString1[1];
                }
            } else if (isDownloadsDocument(imageUri)) {
                // The downloads document id is parsed as a numeric row id; a non-numeric id
                // yields null.
                try {
                    return getDataColumn(
                            context,
                            ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    Long.valueOf(DocumentsContract
                                            .getDocumentId(imageUri))), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if (isMediaDocument(imageUri)) {
                String[] arrayOfString2 = DocumentsContract
                        .getDocumentId(imageUri).split(":");
                // A media id such as image:17 selects the images table and queries _id=17.
                String type = arrayOfString2[0];
                // Unknown media types leave the content uri null
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // A null contentUri from an unknown type yields null without a query.
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?",
                        new String[]{arrayOfString2[1]});
            } else {
                return null;
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    public static String getDataColumn(Context context, Uri imageUri,
                                       String str, String[] arrayOfString) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            // Only the _data column is projected. The selection and its arguments pass through
            // unchanged and may be null.
            cursor = context.getContentResolver().query(imageUri, projection,
                    str, arrayOfString, null);
            // Only the first row counts. A null cursor or an empty result gives null, and the
            // finally block closes the cursor on every path, including the early return.
            if ((cursor != null) && (cursor.moveToFirst())) {
                // A provider without a _data column makes getColumnIndexOrThrow throw instead of
                // returning null.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri paramUri) {
        return "com.android.externalstorage.documents"
                .equals(paramUri.getAuthority());
    }

    public static boolean isMediaDocument(Uri paramUri) {
        return "com.android.providers.media.documents"
                .equals(paramUri.getAuthority());
    }
}
