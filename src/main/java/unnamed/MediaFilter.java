/*
 * Base for media checks: subclasses inspect one media item within a context and return an
 * incapable cause.
 */
package unnamed;

import android.content.Context;

import com.renvibex.videorecorder.common.entity.IncapableCause;
import com.renvibex.videorecorder.common.entity.MultiMedia;

public abstract class MediaFilter {
    public abstract IncapableCause checkMedia(Context context, MultiMedia media);
}
