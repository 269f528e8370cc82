/*
 * Keeps one shared list of ReportWageInfo for the whole process. newInstance creates the single
 * holder on its first call and returns that same holder on every later call.
 */
package com.zallalia.bluecollar.data.holder;

import com.zallalia.bluecollar.data.info.ReportWageInfo;

import java.util.ArrayList;
import java.util.List;

public class DataHolder {

    private List<ReportWageInfo> mWageInfoList;
    private static DataHolder sInstance;

    private DataHolder() {
        mWageInfoList = new ArrayList<>();
    }

    public List<ReportWageInfo> getWageInfoList() {
        return mWageInfoList;
    }

    /**
     * Copies the elements into the existing list instead of swapping the reference, so a list
     * obtained earlier from getWageInfoList shows the new contents; a null argument makes addAll
     * throw NullPointerException.
     */
    public void setWageInfoList(List<ReportWageInfo> wageInfoList) {
        mWageInfoList.clear();
        mWageInfoList.addAll(wageInfoList);
    }

    public static DataHolder newInstance() {
        if (sInstance == null) {
            sInstance = new DataHolder();
        }
        return sInstance;
    }
}
