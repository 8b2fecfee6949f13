package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Loads the data of one file of the app's assets; subclasses open and close the kind of data they
 * give.
 */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final AssetManager assetManager;
    private final String assetPath;
    private T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super T> callback) {
        try {
            data = loadData(assetManager, assetPath);
        } catch (IOException e) {
            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
        if (data == null) {
            return;
        }
        try {
            close(data);
        } catch (IOException ignored) {
            // Closing is best effort.
        }
    }

    @Override
    public void cancel() {
        // Opening an asset is not interruptible.
    }

    @NonNull
    @Override
    public ImageSource getDataSource() {
        return ImageSource.LOCAL;
    }

    public abstract T loadData(AssetManager assetManager, String assetPath) throws IOException;

    public abstract void close(T data) throws IOException;
}
