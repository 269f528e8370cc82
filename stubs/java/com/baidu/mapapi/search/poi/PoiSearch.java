// Stand-in for the Baidu Map SDK's PoiSearch (not served; no search server): finds the configured place
// (BDLocation.configured()) when it lies in the city and its name or address holds the keyword.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * At most one place is found, where the SDK answers with a page of matching places.
     */
    public boolean searchInCity(PoiCitySearchOption option) {
        final PoiResult result = new PoiResult();
        BDLocation place = BDLocation.configured();
        String city = option.city == null ? "" : option.city;
        String keyword = option.keyword == null ? "" : option.keyword;
        boolean inCity = place.getCity() != null && place.getCity().contains(city);
        if (inCity && (contains(place.getDistrict(), keyword) || contains(place.getAddrStr(), keyword))) {
            PoiInfo poi = new PoiInfo();
            poi.name = place.getDistrict();
            poi.address = place.getAddrStr();
            poi.location = new LatLng(place.getLatitude(), place.getLongitude());
            // A fixed uid for every result, where the SDK gives each place its own id.
            poi.uid = "place";
            result.pois.add(poi);
        } else {
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }
}
