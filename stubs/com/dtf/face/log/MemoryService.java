// Stand-in for the face-verification SDK's MemoryService (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.log;

public class MemoryService {
    public MemoryService() {
    }
    public static com.dtf.face.log.RecordService getInstance() {
        return null;
    }
}
