package unnamed;

import com.autonavi.jni.eyrie.amap.tbt.mock.MockPlaybackConfig;
import com.autonavi.jni.eyrie.amap.tbt.simulator.NaviSimulatorFace;

/**
 * Process-wide state of the navigation mock tools: the record and playback controller, the
 * playback config, the screenshot switch and the simulator's sudden event.
 */
public final class MockManager {

    private static final MockManager INSTANCE = new MockManager();

    public final MockRecordController recordController = new MockRecordController();

    public final MockPlaybackConfig mockPlayback = new MockPlaybackConfig();

    public final MockSwitch mockSwitch = new MockSwitch();

    public final StubFactory stubFactory = new StubFactory();

    /**
     * The sudden event that the simulator plays now; 0 for none.
     */
    public int state;

    private MockManager() {
    }

    public static MockManager getInstance() {
        return INSTANCE;
    }

    /**
     * Plays a sudden event in the navigation simulator (5 speed up, 6 slow down, 1 U-turn, 100 and
     * 101 match changes); 0 ends it.
     */
    public void setState(int state) {
        this.state = state;
        NaviSimulatorFace.setSuddenEvent(state);
    }

    /**
     * Whether screenshots of the system log are taken during a mock run.
     */
    public static final class MockSwitch {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Creates the mock menu's stubs; listener hears the menu while it is open.
     */
    public static final class StubFactory {
        public Object listener;
    }
}
