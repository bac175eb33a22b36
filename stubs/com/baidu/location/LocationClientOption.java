// Stand-in for Baidu Location LocationClientOption: how often to locate and whether to resolve the city.
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;
    boolean needAddress;

    /** Below 1000 ms one position is reported per start; otherwise one every span. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Positions are always given in the one coordinate system of the setting. */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
