/*
 * Decoder that accepts any File and returns it wrapped in a FileResource, ignoring the requested
 * width, height and options.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public boolean canDecode3(@NonNull File source, @NonNull Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(
            @NonNull File source, int width, int height, @NonNull Options options) {
        return new FileResource(source);
    }
}
