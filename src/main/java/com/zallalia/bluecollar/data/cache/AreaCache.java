/*
 * Stores a list of AreaInfo in shared preferences under one key and rebuilds the list from it. The
 * stored value is a JSON array whose items are each an AreaInfo serialized to a JSON string.
 */
package com.zallalia.bluecollar.data.cache;

import cdsp.android.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.zallalia.bluecollar.data.info.AreaInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AreaCache {

    private static final String KEY_SP_CITY_HISTORY = "sp_area";

    public static void setAreaList(List<AreaInfo> list) {
        // A null list writes nothing, so the previously stored list stays in place.
        if (list != null) {
            JSONArray areaArray = new JSONArray();
            for (AreaInfo area : list) {
                areaArray.put(JSON.toJSONString(area));
            }
            SpUtils.put(KEY_SP_CITY_HISTORY, areaArray.toString());
        }
    }

    public static List<AreaInfo> getAreaList() {
        String history = SpUtils.getString(KEY_SP_CITY_HISTORY, "");
        // If nothing is stored, the empty array text yields an empty list. If parsing fails
        // partway, the entries read before the failure are still returned.
        if (history.equals("")) {
            history = "[]";
        }
        List<AreaInfo> areaInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(history);
            for (int i = 0; i < jsonArray.length(); i++) {
                AreaInfo areaInfo = JSON.parseObject(jsonArray.getString(i), AreaInfo.class);
                areaInfoList.add(areaInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaInfoList;
    }
}
