// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (not served): the address of a point and places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class PoiRegionsInfo {
        public String regionName;
    }

    String address;
    LatLng location;
    final List<PoiInfo> poiList = new ArrayList<>();
    final List<PoiRegionsInfo> poiRegionsInfoList = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() {
        return poiRegionsInfoList;
    }
}
