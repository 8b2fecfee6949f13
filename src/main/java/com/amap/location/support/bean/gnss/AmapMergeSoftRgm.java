package com.amap.location.support.bean.gnss;

import java.io.Serializable;
import java.util.List;

/**
 * The merged raw GNSS measurement of one tick, as the soft GNSS locator passes it between
 * processes in serialized form: the counts of the tick and each satellite's measurement.
 */
public class AmapMergeSoftRgm implements Serializable {
    private static final long serialVersionUID = 1L;

    public long tickTime;
    public short satNum;
    public short prValidNum;
    public short prrValidNum;
    public List<RgmfSat> rgmfSats;

    /**
     * One satellite's measurement: pseudo range and its rate, the measurement variance, the
     * satellite system, and the satellite's position and velocity when known.
     */
    public static class RgmfSat implements Serializable {
        private static final long serialVersionUID = 1L;

        public long pseudo;
        public long pseudoRate;
        public long meaVar;
        public long satSys;
        public Triple satPos;
        public Triple satVel;
    }

    public static class Triple implements Serializable {
        private static final long serialVersionUID = 1L;

        public long x;
        public long y;
        public long z;
    }
}
