/*
 * Stores one list of DictInfo per dictionary code in shared preferences and reads it back. Each
 * list is saved as a JSON array of serialized DictInfo strings.
 */
package com.zallalia.bluecollar.data.cache;

import cdsp.android.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.zallalia.bluecollar.data.info.DictInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DictInfoCache {

    private static final String KEY_SP_DICT_PREFIX = "sp_dict_";

    /**
     * The list must not be null, because the loop iterates it directly; an empty list stores an
     * empty array and later reads back as empty.
     */
    public static void setDictList(List<DictInfo> list, int dictCode) {
        JSONArray dictArray = new JSONArray();
        for (DictInfo dict : list) {
            dictArray.put(JSON.toJSONString(dict));
        }
        SpUtils.put(KEY_SP_DICT_PREFIX + dictCode, dictArray.toString());
    }

    public static List<DictInfo> getDictList(int dictCode) {
        // The key is the prefix plus the code, so code 7 uses "sp_dict_7". An unstored code gives
        // an empty list, and a parse failure partway gives a partial list.
        String history = SpUtils.getString(KEY_SP_DICT_PREFIX + dictCode, "");
        if (history.equals("")) {
            history = "[]";
        }
        List<DictInfo> dictList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(history);
            for (int i = 0; i < jsonArray.length(); i++) {
                DictInfo dictInfo = JSON.parseObject(jsonArray.getString(i), DictInfo.class);
                dictList.add(dictInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dictList;
    }
}
