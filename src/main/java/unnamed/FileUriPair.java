/*
 * Holds a File and a Uri together so both travel as one value.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public class FileUriPair {

    public File file;
    public Uri uri;

    public FileUriPair(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public Uri getUri(){
        return uri;
    }

    public File getFile(){
        return file;
    }
}
