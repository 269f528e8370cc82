/*
 * Base fragment for a refreshable list with no title bar. initUI turns load-more off, and initData
 * starts an automatic refresh. loadType is set before the subclass's refresh or loadMore runs.
 * hideProgress then shows or hides the no-data view and ends the matching animation. pageNum
 * starts at 0 here.
 */
package com.zallalia.bluecollar.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public abstract class BaseListFragment extends BaseFragment
        implements OnRefreshLoadmoreListener, BaseRecyclerAdapter.OnItemViewClickListener {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    protected RelativeLayout llNoData;

    protected int pageNum = 0;
    protected int loadType;
    protected int selectPosition;

    @Override
    protected void initUI() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Tells hideProgress to finish a refresh rather than a load-more.
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        refresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        loadMore();
    }

    /**
     * 刷新方法
     */
    protected abstract void refresh();

    /**
     * 加载方法
     */
    protected abstract void loadMore();

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Reads the adapter count, so the adapter must be attached before the first hideProgress;
        // zero items makes llNoData visible.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            // Covers LOAD_MORE and also whatever loadType holds before the first refresh or
            // load-more callback.
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onViewClick(View view, int position) {

    }
}
