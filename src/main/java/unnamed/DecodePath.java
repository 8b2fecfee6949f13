package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One way from loaded data to the requested result: the first of its decoders that takes the data
 * decodes it, the callback may transform the decoded resource, and the transcoder turns it into
 * the result type.
 */
public class DecodePath<DataType, ResourceType, Transcode> {
    /** Told of each decoded resource; answers the resource to transcode (e.g. transformed). */
    public interface DecodeCallback<ResourceType> {
        @NonNull
        Resource<ResourceType> onResourceDecoded(@NonNull Resource<ResourceType> resource);
    }

    private final Class<DataType> dataClass;
    private final List<? extends ResourceDecoder<DataType, ResourceType>> decoders;
    private final ResourceTranscoder<ResourceType, Transcode> transcoder;
    @Nullable
    private final Pools.Pool<List<Throwable>> listPool;
    private final String failureMessage;

    public DecodePath(Class<DataType> dataClass, Class<ResourceType> resourceClass, Class<Transcode> transcodeClass,
                      List<? extends ResourceDecoder<DataType, ResourceType>> decoders,
                      ResourceTranscoder<ResourceType, Transcode> transcoder,
                      @Nullable Pools.Pool<List<Throwable>> listPool) {
        this.dataClass = dataClass;
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
        this.failureMessage = "Failed DecodePath{" + dataClass.getSimpleName() + "->"
                + resourceClass.getSimpleName() + "->" + transcodeClass.getSimpleName() + "}";
    }

    public Resource<Transcode> decode(DataRewinder<DataType> rewinder, int width, int height, @NonNull Options options,
                                      DecodeCallback<ResourceType> callback) throws MultiCauseLoadException {
        Resource<ResourceType> decoded = decodeResource(rewinder, width, height, options);
        Resource<ResourceType> transformed = callback.onResourceDecoded(decoded);
        return transcoder.transcode(transformed, options);
    }

    private Resource<ResourceType> decodeResource(DataRewinder<DataType> rewinder, int width, int height,
                                                  @NonNull Options options) throws MultiCauseLoadException {
        List<Throwable> exceptions = listPool != null ? listPool.acquire() : null;
        if (exceptions == null) {
            exceptions = new ArrayList<>();
        }
        try {
            for (ResourceDecoder<DataType, ResourceType> decoder : decoders) {
                try {
                    DataType data = rewinder.rewind();
                    if (decoder.canDecode3(data, options)) {
                        // The data is rewound again: checking it may have read from it.
                        Resource<ResourceType> result = decoder.decode(rewinder.rewind(), width, height, options);
                        if (result != null) {
                            return result;
                        }
                    }
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    exceptions.add(e);
                }
            }
            throw new MultiCauseLoadException(failureMessage, new ArrayList<>(exceptions));
        } finally {
            exceptions.clear();
            if (listPool != null) {
                listPool.release(exceptions);
            }
        }
    }

    @Override
    public String toString() {
        return "DecodePath{dataClass=" + dataClass + ", decoders=" + decoders + ", transcoder=" + transcoder + '}';
    }
}
