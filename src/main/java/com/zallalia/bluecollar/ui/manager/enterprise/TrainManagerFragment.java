/*
 * BaseListFragment calls refresh or loadMore and sets loadType. TrainListPresenter fetches that
 * page and answers through showTrainList, which fills the adapter and toggles load-more. The
 * EventBus subscription lives from initData to onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.http.contract.manager.TrainListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.TrainListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.TrainAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of project training records. It reloads when a web page posts WebViewEvent
 * EDIT_SUCCESS.
 */
public class TrainManagerFragment extends BaseListFragment implements TrainListContract.View {

    private TrainListPresenter mTrainPresenter;
    private TrainAdapter adapter;

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is kept in a field because showTrainList fills it later, so initUI has to
        // run before any page arrives.
        recyclerView.setAdapter(adapter = new TrainAdapter(getActivity()));
    }

    @Override
    protected void initData() {
        mTrainPresenter = new TrainListPresenter(this, ManagerModel.newInstance());
        addPresenter(mTrainPresenter);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Called last so that mTrainPresenter already exists if the base class starts a load here.
        super.initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    @Override
    protected void refresh() {
        // A refresh always fetches page 1; showTrainList then sets pageNum to 2.
        mTrainPresenter.getProjectTrainList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum always holds the next page to fetch, as kept by showTrainList.
        mTrainPresenter.getProjectTrainList(pageNum);
    }

    @Override
    public void showTrainList(PageInfo<TrainItemInfo> data) {
        // A refresh replaces the list and scrolls to the top. Any other
        // type appends and advances pageNum: after a refresh pageNum is 2, loading page 2 makes it
        // 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more turns off once the rows shown reach the server total. For example, total 25
        // with 25 rows shown disables it, while 20 of 25 keeps it on.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS: // 刷新
                // autoRefresh drives the layout's refresh, which ends in refresh() and reloads
                // page 1.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData so the destroyed fragment gets no further
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
