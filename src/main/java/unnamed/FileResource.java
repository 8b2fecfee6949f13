package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * A file as a loader resource; the file itself is left in place on recycle.
 */
public class FileResource extends SimpleResource<File> {
    public FileResource(@NonNull File file) {
        super(file);
    }
}
