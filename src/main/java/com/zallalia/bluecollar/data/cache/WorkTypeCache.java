/*
 * Holds the work-type dictionary list and a user info object in static fields, reached through a
 * single instance that is created on first request. Because the fields are static, every caller
 * sees and changes the same data.
 */
package com.zallalia.bluecollar.data.cache;

import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 工种信息
 */

public class WorkTypeCache {

    private static WorkTypeCache workTypeCache;
    private static List<DictInfo> dictInfos = new ArrayList<>();
    private static UserInfo userInfo;

    public static WorkTypeCache getWorkType() {
        if (workTypeCache == null) {
            workTypeCache = new WorkTypeCache();
        }
        return workTypeCache;
    }

    private WorkTypeCache() {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        WorkTypeCache.userInfo = userInfo;
    }

    public List<DictInfo> getDictInfo() {
        return dictInfos;
    }

    /**
     * Copies the given elements into the shared list, so later changes to the caller's list do not
     * reach the cache, but getDictInfo hands out the shared list itself.
     */
    public void setDictInfo(List<DictInfo> dictInfos) {
        WorkTypeCache.dictInfos.clear();
        WorkTypeCache.dictInfos.addAll(dictInfos);
    }
}
