package unnamed;

import androidx.annotation.NonNull;

/**
 * Receives where to point the phone for the satellite link: the position of the satellite and of
 * the second reference body the phone's system reports; either may be null.
 */
public interface SatellitePointingListener {

    void onPointingUpdate(Pointing pointing, Pointing other);

    /**
     * One direction, in degrees.
     */
    class Pointing {
        public final float elevation;
        public final float azimuth;
        public final float horizontal;

        public Pointing(float elevation, float azimuth, float horizontal) {
            this.elevation = elevation;
            this.azimuth = azimuth;
            this.horizontal = horizontal;
        }

        public float elevation() {
            return elevation;
        }

        public float azimuth() {
            return azimuth;
        }

        public float horizontal() {
            return horizontal;
        }

        @NonNull
        @Override
        public String toString() {
            return "Pointing{elevation=" + elevation + ", azimuth=" + azimuth + ", horizontal=" + horizontal + '}';
        }
    }

    /**
     * The name one phone maker's adapter gives a {@link Pointing}.
     */
    class PointingData extends Pointing {
        public PointingData(float elevation, float azimuth, float horizontal) {
            super(elevation, azimuth, horizontal);
        }

        public float getElevation() {
            return elevation;
        }

        public float getAzimuth() {
            return azimuth;
        }

        public float getHorizontal() {
            return horizontal;
        }
    }
}
