// Stand-in for the Baidu Map SDK's MyLocationConfiguration (not served): how the device position is shown.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /** FOLLOWING: the map centres on each new device position. */
    public enum LocationMode { FOLLOWING }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
