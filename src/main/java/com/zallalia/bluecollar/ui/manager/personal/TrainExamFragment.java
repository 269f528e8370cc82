/*
 * Shows a paged training list for MyApplication.projectId; TrainRecordActivity adds it as its
 * first tab. refresh requests page 1 and loadMore requests pageNum. showTrainList replaces or
 * appends the rows and turns load-more on or off based on the server total.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.http.contract.manager.TrainListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.TrainListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.TrainAdapter;

public class TrainExamFragment extends BaseListFragment implements TrainListContract.View {

    private TrainListPresenter mTrainPresenter;
    private TrainAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview_list, container, false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // showTrainList writes to this adapter, so it must exist before the first reply arrives.
        recyclerView.setAdapter(adapter = new TrainAdapter(getActivity()));
    }

    @Override
    protected void initData() {
        mTrainPresenter = new TrainListPresenter(this, ManagerModel.newInstance());
        // The presenter is registered before super.initData, so it is ready before the base class
        // continues.
        addPresenter(mTrainPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // This presenter takes the page number first and the project id second.
        mTrainPresenter.getPersonalTrainList(1, MyApplication.projectId);
    }

    @Override
    protected void loadMore() {
        mTrainPresenter.getPersonalTrainList(pageNum, MyApplication.projectId);
    }

    @Override
    public void showTrainList(PageInfo<TrainItemInfo> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // Page 1 is now shown, so the next loadMore asks for page 2.
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // For example, a total of 12 with 10 rows held keeps load-more on, and it turns off once
        // the rows reach 12.
        if(data.getTotal()<=adapter.getItemCount()){
            refreshLayout.setEnableLoadmore(false);
        }else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
