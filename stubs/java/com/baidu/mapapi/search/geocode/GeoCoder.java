// Stand-in for the Baidu Map SDK's GeoCoder (not served; no search server): describes any point as the
// configured place (BDLocation.configured()), answering on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option == null || option.location == null) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            BDLocation place = BDLocation.configured();
            result.location = option.location;
            result.address = place.getAddrStr();
            ReverseGeoCodeResult.PoiRegionsInfo region = new ReverseGeoCodeResult.PoiRegionsInfo();
            region.regionName = place.getDistrict();
            result.poiRegionsInfoList.add(region);
            PoiInfo poi = new PoiInfo();
            poi.name = place.getDistrict();
            poi.address = place.getAddrStr();
            poi.location = new LatLng(place.getLatitude(), place.getLongitude());
            // A fixed uid for every result, where the SDK gives each place its own id.
            poi.uid = "place";
            result.poiList.add(poi);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Only the listener is dropped, so an answer already posted is skipped; the SDK's destroy also
     * releases the search object.
     */
    public void destroy() {
        listener = null;
    }
}
