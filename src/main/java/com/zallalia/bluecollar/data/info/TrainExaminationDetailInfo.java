/*
 * Groups TrainClassInfo classes under one name and keeps a separately settable reference to the
 * chosen class.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 培训考试项目
 */
public class TrainExaminationDetailInfo {
    private String name;
    private List<TrainClassInfo> groups;
    /**
     * Null until setPickClassInfo is called; nothing here checks that the chosen class is one of
     * groups.
     */
    private TrainClassInfo pickClassInfo;

    public String getName() {
        return name;
    }

    public List<TrainClassInfo> getGroups() {
        return groups;
    }

    public TrainClassInfo getPickClassInfo() {
        return pickClassInfo;
    }

    public void setPickClassInfo(TrainClassInfo pickClassInfo) {
        this.pickClassInfo = pickClassInfo;
    }
}
