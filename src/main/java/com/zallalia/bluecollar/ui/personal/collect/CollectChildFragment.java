/*
 * Shows one page of the collection list for the single type code read from its arguments. initUI
 * picks the row adapter for that code and wires item clicks, initData creates the presenter, and
 * refresh and loadMore ask it for pages. showCollectList fills or extends the list and turns
 * load-more on or off. A delete tap records the row position so that showDeleteCollect can remove
 * that row once the result arrives.
 */
package com.zallalia.bluecollar.ui.personal.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cdsp.android.http.ResponseData;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.CollectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.CollectContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.CollectPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.personal.adapter.CollectProjectAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.CollectRecruitAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.CollectResumeAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.CollectTeamAdapter;

public class CollectChildFragment extends BaseListFragment implements CollectContract.View {

    public static final String TAG = CollectChildFragment.class.getName();
    private CollectPresenter presenter;
    /**
     * Concrete adapter chosen by type in initUI; all list and delete code works through this base
     * type.
     */
    private BaseRecyclerAdapter adapter;

    /**
     * Type code from the arguments, passed with every list request so each tab loads its own
     * items.
     */
    private int type;

    /**
     * The type goes into the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public static CollectChildFragment newInstance(int type) {
        CollectChildFragment fragment = new CollectChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_recyclerview_list, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        type = getArguments().getInt("type", 0);
        switch (type) {
            case 24:
                adapter = new CollectRecruitAdapter(getContext());
                break;
            case 26:
                adapter = new CollectTeamAdapter(getContext());
                break;
            case 27:
                adapter = new CollectProjectAdapter(getContext());
                break;
            case 25:
                adapter = new CollectResumeAdapter(getContext());
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new CollectPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always requests page 1; pageNum is reset to 2 only when the response reaches
        // showCollectList.
        presenter.getCollectList(type, 1);
    }

    @Override
    protected void loadMore() {
        presenter.getCollectList(type, pageNum);
    }

    @Override
    public void onViewClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // The position is kept in selectPosition because the delete result arrives later
                // in showDeleteCollect, which removes the row at this index.
                selectPosition = position;
                presenter.deleteCollect(((CollectInfo) adapter.getItem(selectPosition)).getId());
                break;
        }
    }

    @Override
    public void showCollectList(PageInfo<CollectInfo> data) {
        // A refresh replaces the list and sets the next page to 2, since page 1 was just
        // loaded. Any other load appends the rows and advances the page.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the reported total exceeds the rows shown; for example, a
        // total of 25 with 20 rows keeps it on, and once the next page brings the count to 25 it
        // turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showDeleteCollect(ResponseData data) {
        showError("删除成功");
        // Looks up the row by the position saved at tap time and removes it from the adapter.
        adapter.removeData(adapter.getItem(selectPosition));
    }
}
