/*
 * Mutable record of a media file's path, duration and stop reason, exposed through MediaItem with
 * the path as the label and the stop reason as the code.
 */
package unnamed;

import androidx.annotation.NonNull;

public class MediaFileInfo implements MediaItem {
    public String filePath;
    public long duration;
    public int stopReason;

    @Override
    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getLabel() {
        return this.filePath;
    }

    @Override
    public int getCode() {
        return this.stopReason;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setStopReason(int stopReason) {
        this.stopReason = stopReason;
    }

    @Override
    @NonNull
    public String toString() {
        // For example, path a.mp3, duration 1200 and reason 2 print "FilePath: a.mp3, Duration:
        // 1200, StopReason: 2".
        return "FilePath: " + this.filePath + ", Duration: " + this.duration + ", StopReason: " + this.stopReason;
    }
}
