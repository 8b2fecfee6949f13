/*
 * Adapts a verifier, its data and its options into a disk-cache writer. encode passes the target
 * file to the verifier and returns the verifier's boolean as the outcome of the write.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class DataFileEncoder<DataType> implements DiskCacheFactory.Writer {
    public final FileVerifier<DataType> encoder;
    public final Options options;
    public final DataType data;

    public DataFileEncoder(FileVerifier<DataType> encoder, DataType data, Options options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }

    @Override // unnamed.DiskCacheFactory.Writer
    public boolean encode(@NonNull File file) {
        return this.encoder.verify(this.data, file, this.options);
    }
}
