/*
 * Looks for transformed resources in the disk cache and starts loading the first usable file.
 * startNext walks every pair of source key and registered resource class and builds a
 * ResourceCacheKey for each. It takes the model loaders for the first pair whose cache file
 * exists, then starts the first loader whose fetcher yields a data class the helper accepts, with
 * this object as the fetcher callback. The indices persist between calls, so a later startNext
 * resumes after the loaders and pairs already tried. Results reach callback marked as coming from
 * the resource disk cache.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Generates data fetchers from disk cache files holding transformed resource data.
 */
public class ResourceCacheGenerator implements
        DataFetcherGenerator,
        DataFetcher.DataCallback<Object> {

    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;

    /**
     * Starting resourceClassIndex at -1 makes the first increment land on pair (0, 0).
     */
    public int sourceIdIndex = 0;
    public int resourceClassIndex = -1;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;
    public ResourceCacheKey currentKey;

    public ResourceCacheGenerator(DecodeHelper<?> helper, FetcherReadyCallback cb) {
        this.helper = helper;
        this.callback = cb;
    }

    @Override
    public boolean startNext() {
        List<Key> sourceIds = helper.getCacheKeys();
        if (sourceIds.isEmpty()) {
            return false;
        }
        List<Class<?>> resourceClasses = helper.getRegisteredResourceClasses();
        if (resourceClasses.isEmpty()) {
            // With no resource classes, a File resource has nothing to transform and returns
            // false; any other resource type has no load path and throws.
            if (File.class.equals(helper.getResourceClass())) {
                return false;
            }
            throw new IllegalStateException(
                    "Failed to find any load path from " + helper.getModelClass() + " to " + helper
                            .getResourceClass());
        }

        // Advances through pairs until one has loaders left. For 2 source ids and 3 classes it
        // tries (0,0), (0,1), (0,2), (1,0), (1,1), (1,2), then returns false.
        while (modelLoaders == null || !hasNextModelLoader()) {
            resourceClassIndex++;
            if (resourceClassIndex >= resourceClasses.size()) {
                sourceIdIndex++;
                if (sourceIdIndex >= sourceIds.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }

            Key sourceId = sourceIds.get(sourceIdIndex);
            Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
            Transformation<?> transformation = helper.getTransformation(resourceClass);
            ResourceCacheKey currentKey2 = new ResourceCacheKey(
                    helper.getArrayPool(),
                    sourceId,
                    helper.getSignature(),
                    helper.getWidth(),
                    helper.getHeight(),
                    transformation,
                    resourceClass,
                    helper.getOptions());
            this.currentKey = currentKey2;
            cacheFile = helper.getDiskCache().getFile(currentKey2);

            // A missing cache file leaves the previous, already exhausted loaders in place, so the
            // loop moves on to the next pair.
            if (cacheFile != null) {
                this.sourceKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader2 = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader2.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A null LoadData or an unaccepted data class skips to the next loader; the method
            // returns false when every remaining loader is skipped.
            if (loadData != null && helper.hasDataClass(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        // Read once into a local, because loadData is volatile and startNext may reset it to null
        // between the check and the cancel.
        final ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        callback.onSucceeded(sourceKey, data, loadData.fetcher, ImageSource.RESOURCE_DISK_CACHE,
                currentKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        callback.onFailed(currentKey, e, loadData.fetcher, ImageSource.RESOURCE_DISK_CACHE);
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }
}
