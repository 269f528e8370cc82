/*
 * Lists a project's managers page by page and lets the user open or delete one. Refresh always
 * asks for page 1 of MANAGER_LIST_URL and load-more asks for pageNum; showList replaces or appends
 * rows and switches load-more from the total. Tapping a row opens ManagerPersonnelWebViewActivity
 * on the detail page. Deleting asks for confirmation and calls the delete presenter; on success it
 * reloads and posts DELETE_MANAGER_PERSON for the other tabs. An EDIT_SUCCESS web event also
 * reloads the list.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.ProjectManagerEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.DelectManagerPersonnelContract;
import com.zallalia.bluecollar.http.contract.personal.DataListContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.manager.DelectManagerPersonnelPresenter;
import com.zallalia.bluecollar.http.presenter.personal.DataListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.project.adapter.ManagerPersonnelAdapter;
import com.zallalia.bluecollar.util.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectManagerPersonnelListFragment extends BaseListFragment implements DataListContract.View, DelectManagerPersonnelContract.View {

    private ManagerPersonnelAdapter mAdapter;
    private DataListPresenter mListPresenter;
    private DelectManagerPersonnelPresenter mDelectPresenter;
    private static final String MANAGER_LIST_URL = "projAdmin/page.do";
    /**
     * Public. It is passed as the relative url extra, which ManagerPersonnelWebViewActivity
     * prefixes with the host.
     */
    public static final String MANAGER_PERSONNEL_DETAILS = "projAdmin/detailView.do";
    /**
     * Next page for load-more. It is set to 2 after page 1 is shown and incremented for each
     * appended page.
     */
    private int pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_manager_personnel,container,false);
        return view;
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter = new ManagerPersonnelAdapter(getActivity()));
        mAdapter.setOnDelectListener(new ManagerPersonnelAdapter.OnDelectListener() {//删除操作
            @Override
            public void onDelectListener(View view, final int position) {
                DialogUtil.show(getActivity(), "您确定要删除该管理人员吗", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when the delete icon was tapped; the item
                        // is read only when the dialog is confirmed.
                        mDelectPresenter.delectManager(mAdapter.getItem(position).getId());
                        DialogUtil.dismiss();
                    }
                });
            }
        });

        mAdapter.setOnItemClickListener(new ManagerPersonnelAdapter.OnItemClickListener() {//查看管理人员的详情
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getActivity(), ManagerPersonnelWebViewActivity.class);
                // Sends the id, url and title extras that ManagerPersonnelWebViewActivity reads in
                // initUI.
                intent.putExtra("id", mAdapter.getItem(position).getId());
                intent.putExtra("url", MANAGER_PERSONNEL_DETAILS);
                intent.putExtra("title", "管理人员详情");
                startActivity(intent);
            }
        });
        // Base setup runs only after the adapter and both listeners are attached.
        super.initUI();
    }

    @Override
    protected void initData() {
        mListPresenter = new DataListPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);
        mDelectPresenter = new DelectManagerPersonnelPresenter(this, PersonalModel.newInstance());
        addPresenter(mDelectPresenter);
        // Registered on each initData call and released in onDestroy.
        EventBus.getDefault().register(this);
        // Both presenters exist before the base class continues, because refresh and loadMore call
        // mListPresenter.
        super.initData();
    }
    @Override
    protected void refresh() {
        // Always page 1. showList replaces the list when loadType is REFRESH and appends otherwise;
        // loadType is not set in this class.
        mListPresenter.getDataList(MANAGER_LIST_URL, 1);
    }

    @Override
    protected void loadMore() {
        // Uses pageNum, which is 2 right after a refresh, so this asks for the page after those
        // already loaded.
        mListPresenter.getDataList(MANAGER_LIST_URL, pageNum);
    }

    @Override
    public void showList(PageInfo<DataListItemInfo> info) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mAdapter.loadData(info.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mAdapter.insertData(mAdapter.getItemCount(), info.getList());
        }
        // Load-more stays on only while the server total exceeds the loaded rows: a total of 15
        // with 10 loaded enables it, and 15 loaded disables it.
        if (info.getTotal() <= mAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
    //删除成功后的处理逻辑
    @Override
    public void delectSuccessDeal() {
        // showError is used here just to display the success text.
        showError("删除成功");
        // Reloads page 1 as a pull-down refresh does. DELETE_MANAGER_PERSON tells the roll-call and
        // attendance tabs to reload as well.
        onRefresh(refreshLayout);
        EventBus.getDefault().post(new ProjectManagerEvent().setFlag(Contract.ProjectManagerEventFlag.DELETE_MANAGER_PERSON));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                // autoRefresh starts a pull-to-refresh, which reloads page 1.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
