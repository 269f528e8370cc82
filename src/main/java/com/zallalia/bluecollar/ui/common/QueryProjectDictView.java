/*
 * Receives project dictionary entries from a ProjectDictContract presenter and rebuilds a list of
 * names with "全部" prepended, along with a name-to-value map. It then hands the names to the
 * listener set with setOnQuerySuccess.
 */
package com.zallalia.bluecollar.ui.common;

import com.zallalia.bluecollar.data.info.ProjectDictInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectDictContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryProjectDictView implements ProjectDictContract.View {

    private List<String> dictName = new ArrayList<>();
    private Map<String, String> dictTypeMap = new HashMap<>();
    private OnQuerySuccessListener onQuerySuccess;

    public QueryProjectDictView setOnQuerySuccess(OnQuerySuccessListener onQuerySuccess) {
        this.onQuerySuccess = onQuerySuccess;
        return this;
    }

    public List<String> getDictName() {
        return dictName;
    }

    public Map<String, String> getDictTypeMap() {
        return dictTypeMap;
    }

    @Override
    public void showProgress(String msg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showList(List<ProjectDictInfo> data) {
        dictName.clear();
        dictTypeMap.clear();
        for (ProjectDictInfo dict : data) {
            dictName.add(dict.getName());
            dictTypeMap.put(dict.getName(), dict.getValue());
        }
        // The "全部" entry is added after the loop at index 0 and maps to null, so it heads the list
        // even when data is empty.
        dictName.add(0, "全部");
        dictTypeMap.put("全部", null);
        // The listener is called on every showList with no null check, so setOnQuerySuccess must
        // be called before results arrive.
        onQuerySuccess.querySuccess(dictName);
    }

    public interface OnQuerySuccessListener {
        void querySuccess(List<String> dictNames);
    }
}
