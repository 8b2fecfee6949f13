package unnamed;

import com.amap.bundle.stepcounter.api.inter.IResultCallback;

/**
 * Result callback passed to reflectively invoked SDK methods; adds no handling of its own.
 */
public final class InvokeResultCallback extends IResultCallback {
}
