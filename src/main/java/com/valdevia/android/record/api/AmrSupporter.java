/*
 * Groups audio callback interfaces. There is an on/off switch, AMR consumers fed a byte array with
 * a length (one also returns segment data), and a PCM consumer that receives left and right short
 * arrays with a length.
 */
package com.valdevia.android.record.api;

public class AmrSupporter {

    public interface OnOffSwitcher {
        public void start();

        public void stop();
    }

    public interface AmrConsumer {
        public void onAmrFeed(byte[] arr, int len);

        public void onCreateFile();
    }

    public interface PcmConsumer {
        public void onPcmFeed(short[] left, short[] right, int len);
    }

    public interface AjxConsumer {
        public byte[] getSegmentAmrData();

        public void onAmrFeed(byte[] arr, int len);
    }
}
