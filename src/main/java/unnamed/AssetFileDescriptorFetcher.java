/*
 * Opens an asset through the AssetManager and hands it out as a ParcelFileDescriptor, which close
 * later closes; the manager and path are passed up to AssetFetcher.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends AssetFetcher<ParcelFileDescriptor> {
  public AssetFileDescriptorFetcher(AssetManager mAssetManager, String mAssetPath) {
    super(mAssetManager, mAssetPath);
  }

  @Override
  public @NonNull Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }

  @Override
  public ParcelFileDescriptor loadData(AssetManager mAssetManager, String mAssetPath) throws IOException {
    // Only the ParcelFileDescriptor is returned, so the start offset and length held by the
    // AssetFileDescriptor are not passed on to the caller.
    AssetFileDescriptor assetFileDescriptor = mAssetManager.openFd(mAssetPath);
    return assetFileDescriptor.getParcelFileDescriptor();
  }

  @Override
  public void close(ParcelFileDescriptor data) throws IOException {
    data.close();
  }
}
