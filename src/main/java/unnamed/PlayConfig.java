/*
 * A lazily created singleton that holds the retry count and the retry interval in milliseconds.
 */
package unnamed;

/**
 * 播放配置
 */
public class PlayConfig {
    /**
     * The nested holder delays creating the instance until getInstance is first called.
     */
    public static final class Holder {
        public static final PlayConfig INSTANCE = new PlayConfig();

        public static PlayConfig getInstance() {
            return INSTANCE;
        }
    }

    public static PlayConfig getInstance() {
        return Holder.getInstance();
    }

    /**
     * 重试次数
     */
    public int maxRetries = 10;
    /**
     * 重试间隔
     */
    public int retryIntervalMs = 1500;
}
