/*
 * Event reporting a work type selection, with a flag that can take one of its own constants, 1000
 * or 1001, and a list of integer work type codes.
 */
package com.zallalia.bluecollar.data.event;

import java.util.List;

public class SelectWorkTypeSuccessEvent {
    public static final int SELECT_SUCCESS = 1000;
    public static final int SELECT_SUCCESS_RETURN_LIST = 1001;

    private int flag;

    private List<Integer> workTypes;//工种类型

    private List<String> workTypeNames;//工种类型名字

    /**
     * Leaves workTypes null, so readers of getWorkTypes must handle null; use setWorkTypes or the
     * three-argument constructor when codes go along.
     */
    public SelectWorkTypeSuccessEvent(int flag) {
        this.flag = flag;
    }

    public SelectWorkTypeSuccessEvent(int flag, List<Integer> workTypes, List<String> workTypeNames) {
        this.flag = flag;
        this.workTypes = workTypes;
    }

    public List<Integer> getWorkTypes() {
        return workTypes;
    }

    /**
     * Stores the given list reference without copying it.
     */
    public void setWorkTypes(List<Integer> workTypes) {
        this.workTypes = workTypes;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
