/*
 * Shows a management screen with a one-row grid of library shortcuts, an invitation entry and a
 * paged project list. The invitation entry is visible only while the invite count is above zero.
 * initData creates the invite-count and list presenters and registers on EventBus. refresh reloads
 * both the invite count and page 1 of the list, while loadMore fetches only the next list page.
 * showProjectList merges each page and switches load-more, showProjectInviteTotal shows or hides
 * the invitation entry, and RefreshManagerDataEvent and WebViewEvent let other screens ask for a
 * partial or full reload.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectInviteTotalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeListPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectInviteTotalPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerLibraryAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerProjectGroupAdapter;
import com.zallalia.bluecollar.ui.manager.group.CooperationLibraryActivity;
import com.zallalia.bluecollar.ui.manager.group.CostStatisticsActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectInviteActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectLibraryActivity;
import com.zallalia.bluecollar.ui.manager.group.StaffLibraryActivity;
import com.zallalia.bluecollar.ui.manager.group.loan.ManagerLoanActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerGroupFragment extends BaseListFragment implements ManagerHomeListContract.View, ProjectInviteTotalContract.View {
    public static final String TAG = ManagerGroupFragment.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_manager_library)
    RecyclerView rvManagerLibrary;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;

    private ManagerProjectGroupAdapter projectAdapter;
    private ManagerLibraryAdapter libraryAdapter;
    /**
     * Each shortcut entry holds a label, an icon and the Activity it opens. The list is rebuilt on
     * every initUI.
     */
    private List<BaseItemEntity> library = new ArrayList<>();

    private ManagerHomeListPresenter listPresenter;
    private ProjectInviteTotalPresenter inviteTotalPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_group, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        tvTitle.setText("劳务管理");
        ivBack.setVisibility(View.GONE);
        tvNoData.setText(getString(R.string.manager_group_tips));
        // Cleared first so a repeated initUI does not duplicate the five entries.
        library.clear();
        library.add(new BaseItemEntity("合作商库", R.mipmap.ic_manager_library_cooperation, CooperationLibraryActivity.class));
        library.add(new BaseItemEntity("项目库", R.mipmap.ic_manager_library_project, ProjectLibraryActivity.class));
        library.add(new BaseItemEntity("人员库", R.mipmap.ic_manager_library_worker, StaffLibraryActivity.class));
        library.add(new BaseItemEntity("借支", R.mipmap.ic_manager_library_loan, ManagerLoanActivity.class));
        library.add(new BaseItemEntity("成本统计", R.mipmap.ic_manager_library_cost, CostStatisticsActivity.class));
        // The column count equals the entry count, five here, so all shortcuts sit in one row.
        rvManagerLibrary.setLayoutManager(new GridLayoutManager(getActivity(), library.size()));
        rvManagerLibrary.setAdapter(libraryAdapter = new ManagerLibraryAdapter(getContext()));
        // libraryListener is a field created with the fragment. It reads libraryAdapter only at
        // click time, after the adapter has been set here.
        libraryAdapter.setOnItemViewClickListener(libraryListener);
        libraryAdapter.loadData(library);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        projectAdapter = new ManagerProjectGroupAdapter(getContext());
        projectAdapter.setIsEvaluate(true);
        recyclerView.setAdapter(projectAdapter);
        super.initUI();
    }

    @Override
    protected void initData() {
        inviteTotalPresenter = new ProjectInviteTotalPresenter(this, ManagerModel.newInstance());
        addPresenter(inviteTotalPresenter);
        // The invite count is requested with argument 1 here and at every other call site in this
        // file.
        inviteTotalPresenter.getProjectInviteTotal(1);
        listPresenter = new ManagerHomeListPresenter(this, ManagerModel.newInstance());
        addPresenter(listPresenter);
        super.initData();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void refresh() {
        inviteTotalPresenter.getProjectInviteTotal(1);
        // Sends empty strings for all four filter arguments and always asks for page 1 on refresh.
        // showProjectList then sets pageNum to 2.
        listPresenter.getManagerHomeGroupList("", "", "", "", 1);
    }

    @Override
    protected void loadMore() {
        // pageNum advances only in showProjectList, so a failed page is asked for again on the
        // next load-more.
        listPresenter.getManagerHomeGroupList("", "", "", "", pageNum);
    }

    @Override
    public void showProjectList(PageInfo<ManagerProjectInfo> data) {
        // After a refresh, the list is replaced and the next page becomes 2. Any other value
        // appends the rows and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            projectAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            projectAdapter.insertData(projectAdapter.getItemCount(), data.getList());
        }
        // Load-more stays on while fewer rows are shown than the server total. With a total of 12
        // and pages of 10: after refresh 10 < 12 keeps it on, and after page 2 12 <= 12 turns it
        // off.
        if (data.getTotal() <= projectAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    BaseRecyclerAdapter.OnItemViewClickListener libraryListener = new BaseRecyclerAdapter.OnItemViewClickListener() {
        @Override
        public void onViewClick(View view, int position) {
            // Without a stored token, every shortcut leads to LoginActivity instead of its own
            // page.
            if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                startActivity(new Intent(getContext(), LoginActivity.class));
            } else {
                // Entries without an Activity class are ignored on click.
                if (libraryAdapter.getItem(position).getClazz() != null) {
                    startActivity(new Intent(getContext(), libraryAdapter.getItem(position).getClazz()));
                }
            }
        }
    };

    @OnClick(R.id.ll_invite)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), ProjectInviteActivity.class));
    }


    @Override
    public void showProjectInviteTotal(int total) {
        // A total of 3 shows the invitation entry, while 0 or a negative count hides it.
        llInvite.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Delivered on the main thread, so refreshLayout and the presenters' view callbacks are driven
     * from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerDataEvent(RefreshManagerDataEvent event) {
        // Events with isRefresh false are ignored. Type 0 reloads only the invite count, and type
        // 1 starts a full refresh through refreshLayout. Type 2 requests the invite count and page
        // 1 of the list directly, without going through refreshLayout. Any other type does
        // nothing.
        boolean isRefresh = event.isRefresh();
        if (isRefresh) {
            switch (event.getType()) {
                case 0:
                    inviteTotalPresenter.getProjectInviteTotal(1);
                    break;
                case 1:
                    refreshLayout.autoRefresh();
                    break;
                case 2:
                    inviteTotalPresenter.getProjectInviteTotal(1);
                    listPresenter.getManagerHomeGroupList("", "", "", "", 1);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only EDIT_SUCCESS reloads; other flags are ignored.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The check skips unregistering when initData never registered this fragment, and
        // unregistering stops events reaching it after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
