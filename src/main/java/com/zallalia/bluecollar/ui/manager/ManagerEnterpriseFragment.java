/*
 * Shows a management screen with a four-column shortcut grid and a paged project list that can be
 * filtered by area and project status. initData builds the grid entries and the status choices,
 * creates the presenters and registers on EventBus. refresh and loadMore ask
 * ManagerHomeListPresenter for a page using the current mAreaId and projStatus, and
 * showProjectList merges each result and switches load-more on or off. The city and status pickers
 * change those two filter fields and then start a refresh through refreshLayout, and an
 * EDIT_SUCCESS WebViewEvent does the same. The add button in the title bar opens the project edit
 * page only when the cached certification flag is 1.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.contract.personal.IsCertificationContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeListPresenter;
import com.zallalia.bluecollar.http.presenter.personal.IsCertificationPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerProjectEnterpriseAdapter;
import com.zallalia.bluecollar.ui.manager.enterprise.EnterpriseGroupManagerActivity;
import com.zallalia.bluecollar.ui.manager.enterprise.WagesEnterpriseActivity;
import com.zallalia.bluecollar.ui.manager.project.EStaffManagerActivity;
import com.zallalia.bluecollar.ui.personal.ProjectManagerDataBaseActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.PickAreaWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManagerEnterpriseFragment extends BaseListFragment implements ManagerHomeListContract.View, IsCertificationContract.View {
    public static final String TAG = ManagerEnterpriseFragment.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rb_pick_city)
    RadioButton rbPickCity;
    @BindView(R.id.rb_pick_status)
    RadioButton rbPickStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_grid)
    RecyclerView rlGrid;


    private IsCertificationPresenter isCertificationPresenter;


    private GridItemAdapter gridItemAdapter;
    private List<BaseItemEntity> items = new ArrayList<>();
    /**
     * Current filters sent with every list request: mAreaId is null for all areas, or else a
     * province id or a city id, and projStatus is empty for all statuses or else holds the status
     * value as text. selectProvince holds the last picked province so the area picker can reopen
     * on it.
     */
    private String projStatus, selectProvince, mAreaId;
    private List<DictInfo> statusList;
    private ManagerHomeListPresenter listPresenter;
    private ManagerProjectEnterpriseAdapter projectAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_enterprise, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        tvTitle.setText("劳务管理");
        tvRight.setText("添加项目");
        ivBack.setVisibility(View.GONE);
        tvNoData.setText(getString(R.string.manager_enterprise_tips));
        // Four columns fit the four shortcut entries added in initData in a single row.
        rlGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rlGrid.setAdapter(gridItemAdapter = new GridItemAdapter(getContext()));
        gridItemAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Each grid entry carries the Activity class it opens, so the click needs no
                // switch on position.
                startActivity(new Intent(getContext(), gridItemAdapter.getItem(position).getClazz()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(projectAdapter = new ManagerProjectEnterpriseAdapter(getContext()));
        super.initUI();
    }

    @Override
    protected void initData() {
        isCertificationPresenter = new IsCertificationPresenter(this, PersonalModel.newInstance());
        addPresenter(isCertificationPresenter);
        isCertificationPresenter.isCertification();
        // Clearing first keeps the grid at four entries if initData runs again.
        items.clear();
        items.add(new BaseItemEntity("人员管理", R.mipmap.ic_manager_project_worker, EStaffManagerActivity.class));
        items.add(new BaseItemEntity("班组管理", R.mipmap.ic_manager_project_group, EnterpriseGroupManagerActivity.class));
        items.add(new BaseItemEntity("工资统计", R.mipmap.ic_manager_wages_form, WagesEnterpriseActivity.class));
        items.add(new BaseItemEntity("项目经理管理", R.mipmap.ic_manager_project_manager, ProjectManagerDataBaseActivity.class));
        gridItemAdapter.loadData(items);
        // Display order is "全部" (-1), "未开始" (2), "在建" (0), "已完结" (1). pickStatus sends the value,
        // not the position, and -1 becomes an empty projStatus.
        statusList = new ArrayList<>();
        DictInfo allStatus = new DictInfo();
        allStatus.setName("全部");
        allStatus.setValue(-1);
        DictInfo buildingStatus = new DictInfo();
        buildingStatus.setName("在建");
        buildingStatus.setValue(0);
        DictInfo finishedStatus = new DictInfo();
        finishedStatus.setName("已完结");
        finishedStatus.setValue(1);
        DictInfo notStartedStatus = new DictInfo();
        notStartedStatus.setName("未开始");
        notStartedStatus.setValue(2);
        statusList.add(allStatus);
        statusList.add(notStartedStatus);
        statusList.add(buildingStatus);
        statusList.add(finishedStatus);
        listPresenter = new ManagerHomeListPresenter(this, ManagerModel.newInstance());
        addPresenter(listPresenter);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1 with the current filters, and showProjectList then sets
        // pageNum to 2.
        listPresenter.getManagerHomeEnterpriseList(mAreaId, projStatus, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch. It is only advanced in showProjectList after a page
        // arrives, so after a failed request the next loadMore asks for the same page.
        listPresenter.getManagerHomeEnterpriseList(mAreaId, projStatus, pageNum);

    }

    @Override
    public void showIsCertification(int tag) {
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
        // Load-more stays on while fewer rows are shown than the server total. With pages of 10
        // and a total of 25: after refresh 10 < 25 keeps it on, after page 2 20 < 25 keeps it on,
        // and after page 3 25 <= 25 turns it off.
        if (data.getTotal() <= projectAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    private void pickCity() {
        // rbPickCity is both the popup anchor and the view whose text shows the choice, and
        // selectProvince is passed in as the current selection.
        PopupWindowUtils.newInstance(getContext()).showPickArea(rbPickCity, rbPickCity, selectProvince, new PickAreaWindow.OnAreaPickListener() {
            @Override
            public void onAreaPick(String provinceName, String provinceId, String cityName, String cityId) {
                // There are three cases. "全国" clears the area filter and shows the province name.
                // City "全部" filters by provinceId and shows the province name. Any other city
                // filters by cityId and shows the city name.
                if (TextUtils.equals("全国", provinceName)) {
                    mAreaId = null;
                    cityName = provinceName;
                } else if (TextUtils.equals("全部", cityName)) {
                    mAreaId = provinceId;
                    cityName = provinceName;
                } else {
                    mAreaId = cityId;
                }
                // An empty label falls back to the previously selected province. selectProvince is
                // only overwritten on the next line, so this fallback sees the old value.
                rbPickCity.setText(TextUtils.isEmpty(cityName) ? selectProvince : cityName);
                selectProvince = provinceName;
                // The new filter only reaches the server through the refresh started here.
                refreshLayout.autoRefresh();
            }
        });
    }

    private void pickStatus() {
        PopupWindowUtils.newInstance(getContext()).showPickList(rbPickStatus, rbPickStatus, statusList,
                new PickListAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(String title, int workerType) {
                        // "全部" is shown as the neutral label "状态", so the button reads as
                        // unfiltered.
                        if (TextUtils.equals("全部", title)) {
                            title = "状态";
                        }
                        // Value -1 gives an empty projStatus, meaning no status filter, while
                        // value 2 gives "2".
                        projStatus = workerType == -1 ? "" : workerType + "";
                        rbPickStatus.setText(title);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @OnClick({R.id.rb_pick_status, R.id.rb_pick_city, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Only a cached certification flag of exactly 1 opens the project add page. Any
                // other value shows an error instead.
                if (UserInfoCache.getIsCert() == 1)
                    ViewH5DetailUtil.detailOfH5WithHost2(getActivity(), "project/edit.do", "添加");
                else {
                    showError("当前用户未认证");
                }
                break;
            case R.id.rb_pick_status:
                pickStatus();
                break;
            case R.id.rb_pick_city:
                pickCity();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch refreshLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only EDIT_SUCCESS reloads the list; other flags are ignored.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The check skips unregistering when initData never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
