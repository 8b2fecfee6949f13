/*
 * A mutable holder that pairs a required key with an optional title, subtitle and ViewController
 * payload. The constructor sets only the key; the other fields stay null until their setters are
 * called.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebPageConfigItem {

    public String key;
    public String title;
    public String subtitle;
    public ViewController payload;

    public WebPageConfigItem(@NonNull String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public ViewController getPayload() {
        return payload;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPayload(@Nullable ViewController payload) {
        this.payload = payload;
    }
}
