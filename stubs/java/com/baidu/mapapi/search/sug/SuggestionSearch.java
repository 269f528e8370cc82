// Stand-in for the Baidu Map SDK's SuggestionSearch (not served; no search server): suggests the configured
// place (BDLocation.configured()) when its name or address holds the keyword; the city is only a hint.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        BDLocation place = BDLocation.configured();
        String keyword = option.keyword == null ? "" : option.keyword;
        if ((place.getDistrict() != null && place.getDistrict().contains(keyword))
                || (place.getAddrStr() != null && place.getAddrStr().contains(keyword))) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = place.getAddrStr();
            info.city = place.getCity();
            info.district = place.getDistrict();
            info.pt = new LatLng(place.getLatitude(), place.getLongitude());
            info.uid = "place";
            result.suggestions.add(info);
        } else {
            result.error = SuggestionResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
