package unnamed;

import com.amap.api.services.a.MockRoutePlanTask;

/**
 * The scene of page type 3, which the controller posts 5000 ms late so the previous page has
 * settled: it opens the scene's route page the way page type 1 does. fromType is the entry the
 * record was made from ("sceneExt"), -1 when the record names none.
 */
public final class PlaybackSceneDelayTask implements Runnable {
    public final MockRecordController owner;
    public final int sceneType;
    public final int token;
    public final int pageMode;
    public final int fromType;

    public PlaybackSceneDelayTask(MockRecordController owner, int sceneType, int token, int pageMode, int fromType) {
        this.owner = owner;
        this.sceneType = sceneType;
        this.token = token;
        this.pageMode = pageMode;
        this.fromType = fromType;
    }

    @Override
    public final void run() {
        new MockRoutePlanTask(owner, sceneType, pageMode, token).run();
    }
}
