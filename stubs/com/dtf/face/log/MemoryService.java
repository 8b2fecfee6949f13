// Stand-in for the face-verification SDK's MemoryService (its memory monitor is not to be had here): only the members the project calls; triggers take no snapshot.
package com.dtf.face.log;

public class MemoryService {
    private static final MemoryService INSTANCE = new MemoryService();

    public MemoryService() {
    }
    public static MemoryService getInstance() {
        return INSTANCE;
    }
    /** Asks for a memory snapshot at a named point; no monitor is here to take one. */
    public void trigger(String point) {
    }
}
