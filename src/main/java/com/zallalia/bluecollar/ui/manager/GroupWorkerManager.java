/*
 * Process-wide holder for a list of worker accounts and a map of worker status flags, created
 * lazily through a nested holder class. Setters copy the given entries into collections the holder
 * owns; getters hand out those same collections, or null before the first set.
 */
package com.zallalia.bluecollar.ui.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 介绍:添加班组成员类
 * 保存成员账号和成员状态
 */
public class GroupWorkerManager {

    private List<String> workerAccountList;
    private Map<String, Boolean> workerStatusMap;

    public final static GroupWorkerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GroupWorkerManager() {
    }

    public List<String> getWorkerAccountList() {
        return workerAccountList;
    }

    /**
     * Clears and refills instead of keeping the caller's list, so later changes to accountList are
     * not seen here; a null argument throws.
     */
    public void setWorkerAccountList(List<String> accountList) {
        if (workerAccountList == null)
            workerAccountList = new ArrayList<>();
        workerAccountList.clear();
        workerAccountList.addAll(accountList);
    }

    public Map<String, Boolean> getWorkerStatusMap() {
        return workerStatusMap;
    }

    public void setWorkerStatusMap(Map<String, Boolean> statusMap) {
        if (workerStatusMap == null)
            workerStatusMap = new HashMap<>();
        workerStatusMap.clear();
        workerStatusMap.putAll(statusMap);
    }

    /**
     * The JVM initialises this class on the first getInstance call, giving one instance without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final GroupWorkerManager INSTANCE = new GroupWorkerManager();
    }
}
