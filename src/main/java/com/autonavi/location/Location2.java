/*
 * A serializable location result: a point with latitude, longitude, accuracy, address and status,
 * plus four optional related places. Every place type extends Place, which holds a name, id,
 * coordinates, address and priority. Alternate and Waypoint add a count, while Origin and
 * Destination add nothing. All state sits in plain fields behind unchecked getters and setters.
 * Unset doubles read 0.0, status reads 0 and object fields read null.
 */
package com.autonavi.location;

import java.io.Serializable;

public class Location2 implements Serializable {
    
    /**
     * count is a boxed Integer, so getCount returns null until setCount is called.
     */
    public static class Alternate extends Place {
        private Integer count;
        
        public void setCount(Integer count) {
            this.count = count;
        }
        
        public Integer getCount() {
            return this.count;
        }
    }
    
    /**
     * 出发地
     */
    public static class Origin extends Place {
    }
    
    /**
     * These outer coordinates are kept apart from the coordinates stored in each nested place.
     */
    private double latitude;
    private double longitude;
    private double accuracy;
    private String address;
    private Waypoint waypoint;
    private Alternate alternate;
    private Destination destination;
    private Origin origin;
    /**
     * Plain int with no allowed range checked here; defaults to 0.
     */
    private int status;
    
    /**
     * 经过地
     */
    public static class Waypoint extends Place {
        private Integer count;
        
        public void setCount(Integer count) {
            this.count = count;
        }
        
        public Integer getCount() {
            return this.count;
        }
    }
    
    /**
     * 目的地
     */
    public static class Destination extends Place {
    }
    
    /**
     * 地点
     */
    public static class Place implements Serializable {
        private String name;
        private String id;
        private double latitude;
        private double longitude;
        private String address;
        /**
         * Plain int with no range check; defaults to 0.
         */
        private int priority;
        
        public void setName(String str) {
            this.name = str;
        }
        
        public void setId(String str) {
            this.id = str;
        }
        
        public void setAddress(String str) {
            this.address = str;
        }
        
        public void setLatitude(double d) {
            this.latitude = d;
        }
        
        public void setLongitude(double d) {
            this.longitude = d;
        }
        
        public void setPriority(int i) {
            this.priority = i;
        }
        
        public String getName() {
            return this.name;
        }
        
        public String getId() {
            return this.id;
        }
        
        public double getLatitude() {
            return this.latitude;
        }
        
        public double getLongitude() {
            return this.longitude;
        }
        
        public String getAddress() {
            return this.address;
        }
        
        public int getPriority() {
            return this.priority;
        }
    }
    
    public double getLatitude() {
        return this.latitude;
    }
    
    public double getLongitude() {
        return this.longitude;
    }
    
    public double getAccuracy() {
        return this.accuracy;
    }
    
    public String getAddress() {
        return this.address;
    }
    
    /**
     * Returns the waypoint field, the same field setType writes.
     */
    public Waypoint getType() {
        return this.waypoint;
    }
    
    /**
     * Returns the alternate field, the same field setError writes.
     */
    public Alternate getError() {
        return this.alternate;
    }
    
    public Destination getDestination() {
        return this.destination;
    }
    
    public int getStatus() {
        return this.status;
    }
    
    public Origin getOrigin() {
        return this.origin;
    }
    
    public void setLatitude(double d) {
        this.latitude = d;
    }
    
    public void setLongitude(double d) {
        this.longitude = d;
    }
    
    public void setAccuracy(double d) {
        this.accuracy = d;
    }
    
    public void setAddress(String str) {
        this.address = str;
    }
    
    public void setType(Waypoint waypoint) {
        this.waypoint = waypoint;
    }
    
    public void setError(Alternate alternate) {
        this.alternate = alternate;
    }
    
    public void setDestination(Destination destination) {
        this.destination = destination;
    }
    
    public void setOrigin(Origin origin) {
        this.origin = origin;
    }
    
    public void setStatus(int i) {
        this.status = i;
    }
}
