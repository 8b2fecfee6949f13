package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Lazily created shared holder that owns a SurfaceTexture and releases it before the base class
 * cleanup.
 */
public class SurfaceTextureHolder extends ContextHolder {

    public static SurfaceTextureHolder instance;
    public SurfaceTexture surfaceTexture;

    public SurfaceTextureHolder(Context context) {
        super(context);
    }

    public static SurfaceTextureHolder getInstance(Context context) {
        // The first caller's context is the one used; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new SurfaceTextureHolder(context);
        }
        return instance;
    }

    @Override
    public synchronized void release() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            // Cleared after release so a second release call skips it.
            surfaceTexture = null;
        }
        super.release();
    }
}
