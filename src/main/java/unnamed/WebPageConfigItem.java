package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Configuration entry identified by key with optional title, subtitle and attached controller.
 */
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

    /**
     * Returns the subtitle field, and getSubtitle returns the title field; setters store directly.
     */
    public String getTitle() {
        return subtitle;
    }

    public String getSubtitle() {
        return title;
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
