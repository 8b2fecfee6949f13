/*
 * Lets an implementer receive a callback that supplies a business id and voice and wish
 * configurations, and that handles exit and enabling.
 */
package unnamed;

import com.dtf.face.config.VoiceConfig;
import com.dtf.face.config.WishConfig;

public interface WishControlAware {
    void setWishControlCallback(WishControlCallback callback);

    interface WishControlCallback {
        String getBizId();

        VoiceConfig getVoiceConfig();

        WishConfig getWishConfig();

        void onWishExit();

        void setEnabled(boolean enabled);
    }
}
