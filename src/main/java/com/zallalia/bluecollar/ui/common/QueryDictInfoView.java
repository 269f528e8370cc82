/*
 * Collects dictionary entries delivered by a QueryDictContract presenter and exposes them through
 * getDictInfos, optionally headed by an entry named "全部"; the progress and error callbacks do
 * nothing.
 */
package com.zallalia.bluecollar.ui.common;

import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;

import java.util.ArrayList;
import java.util.List;

public class QueryDictInfoView implements QueryDictContract.View {

    private List<DictInfo> dictInfos = new ArrayList<>();
    private boolean mIsShowAll = true;

    public QueryDictInfoView() {
    }

    public QueryDictInfoView(boolean isShowAll) {
        this.mIsShowAll = isShowAll;
    }

    public List<DictInfo> getDictInfos() {
        return dictInfos;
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
    public void showDict(List<DictInfo> data) {
        // The incoming list itself is kept, not copied, and with mIsShowAll set a DictInfo
        // carrying only a name is inserted at index 0 of that same list.
        this.dictInfos = data;
        if(mIsShowAll){
            DictInfo info = new DictInfo();
            info.setName("全部");
            dictInfos.add(0,info);
        }
    }
}
