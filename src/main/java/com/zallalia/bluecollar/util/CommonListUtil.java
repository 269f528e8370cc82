/*
 * Ties an activity's RecyclerView, empty-data view and SmartRefreshLayout, found by fixed ids, to
 * an OnRefreshLoadListener. Pull-to-refresh and load-more gestures record which one happened in
 * loadType, then call the listener. finishRefreshAndLoadMore later reads loadType to stop the
 * matching animation and to show or hide the empty view. The caller manages the page number
 * through the accessors. setListener and initRecyclerView must be called before the first gesture
 * or finish call, because both paths dereference the listener and the adapter.
 */
package com.zallalia.bluecollar.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class CommonListUtil implements OnRefreshLoadmoreListener {

    /**
     * Starts at 1. Only setPageNum and increasePageNum change it; refresh does not reset it.
     */
    private int pageNum = 1;

    // Consts.XR_LOAD_TYPE.REFRESH or LOAD_MORE
    private int loadType;

    protected RecyclerView recyclerView;
    private BaseActivity context;

    private OnRefreshLoadListener listener;
    protected RelativeLayout llNoData;
    protected SmartRefreshLayout refreshLayout;

    public interface OnRefreshLoadListener {
        void refresh();

        void loadMore();
    }

    /**
     * The activity's layout must contain all three ids with these view types. Otherwise
     * findViewById yields null or the cast fails.
     */
    public CommonListUtil(BaseActivity context) {
        this.context = context;
        recyclerView = ((RecyclerView) context.findViewById(R.id.recyclerView));
        llNoData = ((RelativeLayout) context.findViewById(R.id.ll_no_data));
        refreshLayout = ((SmartRefreshLayout) context.findViewById(R.id.refreshLayout));
    }


    public int getPageNum() {
        return pageNum;
    }

    public void increasePageNum() {
        this.pageNum++;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getLoadType() {
        return loadType;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    public void initRefreshLayout(boolean enableRefresh, boolean enableLoadMore) {
        refreshLayout.setEnableRefresh(enableRefresh);
        refreshLayout.setEnableLoadmore(enableLoadMore);
        // This object receives both gesture callbacks and passes them on to the listener.
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }


    public void initRecyclerView(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    public void setEnableLoadMore(boolean enableLoadMore) {
        refreshLayout.setEnableLoadmore(enableLoadMore);
    }

    public void finishRefreshAndLoadMore() {
        // The empty view is shown only when the adapter has zero items.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Stops whichever animation the most recent gesture callback started.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    public void resetRecyclerView() {
        recyclerView.scrollToPosition(0);
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // loadType is set before the listener runs, so a finish call made from inside loadMore
        // ends the right animation.
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        listener.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        listener.refresh();
    }

}
