/*
 * Builds a lazily created singleton index over the cached province and city list. It maps province
 * name to id, province name to its city list, city name to id, and city name to province name, and
 * builds one picker entry per province. All maps are LinkedHashMaps, so they keep the province
 * order from the cache. When two cities share a name, the later one overwrites the earlier entry
 * in the city maps.
 */
package com.zallalia.bluecollar.util;

import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.entity.PickProvinceEntity;
import com.zallalia.bluecollar.data.info.AreaInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AreaUtils {

    private List<AreaInfo> cityList;
    /**
     * The values are the same list objects held by provinceList, so each list includes the "全部"
     * entry inserted at index 0.
     */
    public Map<String, List<AreaInfo>> provinceCityMap = new LinkedHashMap<>();
    public Map<String, String> provinceIdMap = new LinkedHashMap<>();
    private Map<String, String> cityIdMap = new LinkedHashMap<>();
    private Map<String, String> cityProvinceMap = new LinkedHashMap<>();
    public List<PickProvinceEntity> pickProvinceEntities = new ArrayList<>();
    public final List<AreaInfo> provinceList;
    private static AreaUtils instance = null;

    private AreaUtils() {
        provinceList = AreaCache.getAreaList();
        for (int i = 0; i < provinceList.size(); i++) {
            String provinceName = provinceList.get(i).getName();
            provinceIdMap.put(provinceName, provinceList.get(i).getAreaid());
            cityList = provinceList.get(i).getList();
            provinceCityMap.put(provinceName, cityList);
            for (int j = 0; j < cityList.size(); j++) {
                cityIdMap.put(cityList.get(j).getName(), cityList.get(j).getAreaid());
                cityProvinceMap.put(cityList.get(j).getName(), provinceName);
            }
            // This entry is inserted after the cities are indexed, so "全部" never appears in
            // cityIdMap or cityProvinceMap. It goes into the list returned by getList itself.
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.setName("全部");
            areaInfo.setAreaid("");
            provinceList.get(i).getList().add(0, areaInfo);
            pickProvinceEntities.add(new PickProvinceEntity(provinceName));
        }
    }

    /**
     * The maps are built once, on the first call. Later calls return the same index, so later
     * changes to AreaCache are not picked up.
     */
    public static AreaUtils newInstance() {
        if (instance == null) {
            instance = new AreaUtils();
        }
        return instance;
    }

    public boolean isProvince(String provinceName) {
        return provinceIdMap.keySet().contains(provinceName);
    }

    /**
     * Returns null for an unknown name and for "全部".
     */
    public String getProvinceByCity(String cityName) {
        return cityProvinceMap.get(cityName);
    }

    /**
     * The "" default is replaced by the map lookup, so an unknown province returns null, not "".
     */
    public String getProvinceId(String provinceName) {
        String provinceId = "";
        if (provinceIdMap != null) {
            provinceId = provinceIdMap.get(provinceName);
        }
        return provinceId;
    }

    public String getCityId(String cityName) {
        String cityId = "";
        if (cityIdMap != null) {
            cityId = cityIdMap.get(cityName);
        }
        return cityId;
    }

}
