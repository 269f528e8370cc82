/*
 * Base screen for a list with a title bar, backed by a SmartRefreshLayout. initUI turns load-more
 * off and registers itself as the listener, and initData starts an automatic refresh. Each pull
 * records loadType before calling the subclass's refresh or loadMore. When the subclass's request
 * ends, hideProgress shows the no-data view if the adapter has no items and finishes the animation
 * that loadType names; pageNum starts at 1 and only subclasses move it.
 */
package com.zallalia.bluecollar.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public abstract class BaseListActivity extends BaseActivity
        implements OnRefreshLoadmoreListener, BaseRecyclerAdapter.OnItemViewClickListener {

    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right)
    protected TextView tvRight;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    protected RelativeLayout llNoData;

    protected int pageNum = 1;
    /**
     * REFRESH marks a refresh and LOAD_MORE a load-more. hideProgress uses it to finish the
     * matching animation.
     */
    protected int loadType;
    protected int selectPosition;

    @Override
    protected void initUI() {
        // Load-more stays off until a subclass turns it on, so at first only pull-to-refresh
        // works.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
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
        // The recycler's adapter must be set before the first hideProgress; with zero items the
        // no-data layout is shown in place of the list.
        llNoData.setVisibility(recyclerView.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            refreshLayout.finishRefresh();
        } else {
            // Any loadType other than REFRESH, including the initial 0, ends a load-more.
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onViewClick(View view, int position) {

    }

    /**
     * Only the back arrow is bound here, and it closes the screen.
     */
    @OnClick({R.id.iv_back, })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
        }
    }
}
