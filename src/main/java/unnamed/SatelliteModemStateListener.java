package unnamed;

import androidx.annotation.NonNull;

public interface SatelliteModemStateListener {

    void onSignalStrengthChanged(SignalStrength strength);

    /*
     * Each phone maker's adapter listens under its own names (onModemStateChanged,
     * onServiceStateChanged, onStateChanged with its ModemState, onSatelliteModeChanged,
     * onPowerStateChanged, onSatelliteError); the defaults hand each on to the common form, so a
     * listener overrides only the ones it needs.
     */
    default void onSatelliteUpdate(int satelliteNum) {
    }

    default void onStateChanged(SatelliteState state) {
    }

    default void onStateChanged(ModemState state) {
        onStateChanged((SatelliteState) state);
    }

    default void onModemStateChanged(ModemState state) {
        onStateChanged(state);
    }

    default void onServiceStateChanged(ServiceState state) {
        onStateChanged((SatelliteState) state);
    }

    /** Satellite mode turned on (1) or off (0). */
    default void onSatelliteModeChanged(int mode) {
    }

    /** The satellite power turned on (1) or off (0). */
    default void onPowerStateChanged(int state) {
    }

    default void onSatelliteError(int error) {
    }

    /**
     * 卫星信号强度
     */
    final class SignalStrength {
        /**
         * Fixed at construction. mRssi and mSnr stay 0 until their setters are called.
         */
        public final int mSingleStrength;
        public int mRssi;
        public int mSnr;

        public SignalStrength(int singleStrength) {
            mSingleStrength = singleStrength;
        }

        public void setSnr(int snr) {
            mSnr = snr;
        }

        public void setRssi(int rssi) {
            mRssi = rssi;
        }

        @NonNull
        @Override
        public String toString() {
            return "SatelliteSignalStrength{" +
                    "mSingleStrength=" + mSingleStrength +
                    ", mRssi=" + mRssi +
                    ", mSnr=" + mSnr +
                    '}';
        }
    }

    class SatelliteState {
        public final int mState;
        /**
         * Null until setOperatorName is called, and toString then prints it as null.
         */
        public String mOperatorName;

        public SatelliteState(int state) {
            mState = state;
        }

        public void setOperatorName(String operatorName) {
            mOperatorName = operatorName;
        }

        @NonNull
        @Override
        public String toString() {
            return "SatelliteState{" +
                    "mState=" + mState +
                    ", mOperatorName='" + mOperatorName + '\'' +
                    '}';
        }
    }

    /**
     * The modem's state under the name two adapters give it; state is the same as mState, text the
     * system's detail.
     */
    class ModemState extends SatelliteState {
        public final int state;
        public String text;

        public ModemState(int state) {
            super(state);
            this.state = state;
        }
    }

    /** The service state under one adapter's name: code is the state, with the system's detail. */
    class ServiceState extends SatelliteState {
        public final int code;
        public String detail;

        public ServiceState(int code) {
            super(code);
            this.code = code;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
