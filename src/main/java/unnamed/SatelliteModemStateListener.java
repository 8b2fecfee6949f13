package unnamed;

import androidx.annotation.NonNull;

public interface SatelliteModemStateListener {

    void onSignalStrengthChanged(SignalStrength strength);

    void onSatelliteUpdate(int satelliteNum);

    void onStateChanged(SatelliteState state);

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

    final class SatelliteState {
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

}
