package com.amap.location.support.bean.location;

import com.amap.location.type.location.Location;

/**
 * A location answered by the network location server, with the address and the server's
 * classification of the answer.
 */
public class AmapLocationNetwork extends Location {

    private String country;
    private String province;
    private String city;
    private String citycode;
    private String district;
    private String adcode;
    private String road;
    private String street;
    private String number;
    private String aoiname;
    private String poiname;
    private String desc;
    private String rdesc;
    private String retype;
    private String resubtype;
    private String coord;
    private String controlType;
    private Object mainCell;
    private int scenarioConfidence;
    private int serverError;
    private String serverTraceId;
    private boolean error;
    private boolean last;
    private boolean filterOther;

    public AmapLocationNetwork() {
        super("network", 1, 0);
    }

    /**
     * A usable answer: no error flagged and the coordinates in range.
     */
    public boolean isCorrect() {
        return !error && isLocationCorrect(this);
    }

    /**
     * The server's location type (retype) as a number, -1 when it is not one.
     */
    public int getLocType() {
        try {
            return Integer.parseInt(retype);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The cache type of the answer: the server's location type as it sent it.
     */
    public String getCacheType() {
        return retype;
    }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCitycode() { return citycode; }
    public void setCitycode(String citycode) { this.citycode = citycode; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAdcode() { return adcode; }
    public void setAdcode(String adcode) { this.adcode = adcode; }
    public String getRoad() { return road; }
    public void setRoad(String road) { this.road = road; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getNumber() { return number; }
    public void setNumber(String number) { this.number = number; }
    public String getAoiname() { return aoiname; }
    public void setAoiname(String aoiname) { this.aoiname = aoiname; }
    public String getPoiname() { return poiname; }
    public void setPoiname(String poiname) { this.poiname = poiname; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getRdesc() { return rdesc; }
    public void setRdesc(String rdesc) { this.rdesc = rdesc; }
    public String getRetype() { return retype; }
    public void setRetype(String retype) { this.retype = retype; }
    public String getResubtype() { return resubtype; }
    public void setResubtype(String resubtype) { this.resubtype = resubtype; }
    public String getCoord() { return coord; }
    public void setCoord(String coord) { this.coord = coord; }
    public String getControlType() { return controlType; }
    public void setControlType(String controlType) { this.controlType = controlType; }
    public Object getMainCell() { return mainCell; }
    public void setMainCell(Object mainCell) { this.mainCell = mainCell; }
    public int getScenarioConfidence() { return scenarioConfidence; }
    public void setScenarioConfidence(int scenarioConfidence) { this.scenarioConfidence = scenarioConfidence; }
    public int getServerError() { return serverError; }
    public void setServerError(int serverError) { this.serverError = serverError; }
    public String getServerTraceId() { return serverTraceId; }
    public void setServerTraceId(String serverTraceId) { this.serverTraceId = serverTraceId; }
    public boolean isError() { return error; }
    public void setError(boolean error) { this.error = error; }
    public boolean isLast() { return last; }
    public void setLast(boolean last) { this.last = last; }
    public boolean isFilterOther() { return filterOther; }
    public void setFilterOther(boolean filterOther) { this.filterOther = filterOther; }
}
