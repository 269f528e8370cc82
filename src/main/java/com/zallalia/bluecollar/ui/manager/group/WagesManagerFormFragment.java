/*
 * Shows one project's wage records of a single kind, send or report, chosen by the "type"
 * argument, as a paged list under a total-amount header. initUI reads the type, sets the column
 * hints and attaches the adapter. initData sets up one presenter for group lists and one for
 * wages. refresh asks for the total and page 1, loadMore asks for page pageNum, and the presenter
 * answers through showWagesTotal and showWagesList. The date picker and the group popup set
 * yearMonth and groupId, then trigger a refresh, so every request carries the current type,
 * projectId, groupId and yearMonth.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.contract.wages.WagesManagerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.http.presenter.wages.WagesManagerPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.WagesManagerFormAdapter;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.UserLocalUtil;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 工资发放表、工资上报表
 */

public class WagesManagerFormFragment extends BaseListFragment implements ProjectGroupContract.View, WagesManagerContract.View {

    public static final String TAG = WagesManagerFormFragment.class.getName();

    /**
     * Passed as is to the adapter and the presenter.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_REPORT = 1;


    @BindView(R.id.rb_pick_date)
    RadioButton rbPickDate;
    @BindView(R.id.rb_pick_group)
    RadioButton rbPickGroup;
    @BindView(R.id.tv_total_price)
    TextView tvTotal;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_wages)
    TextView tvWages;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    /**
     * Used only to fetch the group list for the group-picker popup.
     */
    private ProjectGroupPresenter groupPresenter;
    private WagesManagerPresenter wagesPresenter;
    private WagesManagerFormAdapter adapter;

    /**
     * 日期，选择日期筛选
     */
    private String yearMonth;
    /**
     * groupId and yearMonth stay null until the first pick, so early requests carry null filters.
     * Nothing here resets them, so a chosen filter stays in force for the fragment's life.
     */
    private String groupId;
    /**
     * Copied from MyApplication.projectId in initData. The group lookups in onViewClicked read
     * MyApplication.projectId directly instead of this copy.
     */
    private String projectId;
    private int type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_wages_manager_form, container, false);
        return contentView;
    }

    /**
     * The type is stored under "type" in the arguments, where initUI reads it back.
     */
    public static WagesManagerFormFragment newInstance(int type) {
        WagesManagerFormFragment fragment = new WagesManagerFormFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reloads the total and page 1
        // with the current filters.
        onRefresh(refreshLayout);
    }

    @Override
    protected void initUI() {
        // Falls back to the send tab when no type was passed.
        type = getArguments().getInt("type", TYPE_SEND);
        tvDate.setHint("日期");
        tvGroupName.setHint("班组名");
        tvPeople.setHint("班长");
        // Only the wages column label depends on the type; the other hints are the same on both
        // tabs.
        tvWages.setHint(type == TYPE_SEND ? "应发工资(元)" : "上报工资(元)");
        tvStatus.setHint("状态");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new WagesManagerFormAdapter(getContext(), type));
        super.initUI();
    }

    @Override
    protected void initData() {
        projectId = MyApplication.projectId;
        groupPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(groupPresenter);

        wagesPresenter = new WagesManagerPresenter(this, WagesModel.newInstance());
        addPresenter(wagesPresenter);
    }

    @Override
    protected void refresh() {
        // The total and the list are two separate requests. Each answers through its own callback,
        // and either may return first.
        wagesPresenter.getWagesManagerTotal(type, projectId, groupId, yearMonth);
        // Page 1 is asked for directly; showWagesList then sets pageNum to 2 for the next
        // loadMore.
        wagesPresenter.getWagesManagerList(type, projectId, groupId, yearMonth, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch. After a refresh it is 2, and each appended page
        // raises it by one: refresh loads 1 and sets 2, loadMore fetches 2 and sets 3.
        wagesPresenter.getWagesManagerList(type, projectId, groupId, yearMonth, pageNum);
    }


    @Override
    public void showWagesList(PageInfo<WagesManagerInfo> data) {
        // Only on the send tab, and only when there is at least one record, the first record's
        // status decides the header for the whole list. An empty status hides the status column;
        // every other case shows it.
        if (type == TYPE_SEND && data.getTotal() > 0 && TextUtils.isEmpty(data.getList().get(0).getStatus())) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }
        // After a refresh the list is replaced; any other value appends a page.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays enabled while the server total exceeds the rows held. For example, with
        // a total of 25 and pages of 10, it stays on at 10 and 20 rows and turns off at 25.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showWagesTotal(String totalWages) {
        // The same label is used on both tabs; only the amount comes from the presenter.
        tvTotal.setText("发放总金额：" + totalWages + "元");
    }


    private void selectDate() {
        //选择时间
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the 01 passed as the month means February, not
        // January.
        startDate.set(1970, 01, 01);
        // The end bound is the current moment, so months after the current one cannot be picked.
        Calendar endDate = Calendar.getInstance();
        PickerDialogHelper.showYearMonthPicker(getContext(), currentDate, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The button shows the month with a dot separator, while the request uses yyyy-MM
                // with a dash.
                rbPickDate.setText(DateUtils.date2str(date, "yyyy.MM"));
                yearMonth = DateUtils.date2str(date, "yyyy-MM");
                // Unchecking drops the button's selected look; autoRefresh then reloads with the
                // new yearMonth.
                rbPickDate.setChecked(false);
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        PopupWindowUtils.newInstance(getContext())
                .showPickGroup(rbPickGroup, vLine, data, new PickGroupAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(int position) {
                        rbPickGroup.setText(data.get(position).getName());
                        groupId = data.get(position).getId();
                        rbPickGroup.setChecked(false);
                        refreshLayout.autoRefresh();
                    }
                });
    }

    @OnClick({R.id.rb_pick_date, R.id.rb_pick_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_pick_date:
                //选择时间
                selectDate();
                break;
            case R.id.rb_pick_group:
                //选择组
                if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
                    groupPresenter.getProjectAllGroupListProject(MyApplication.projectId);
                } else {
                    groupPresenter.getProjectAllGroupList(MyApplication.projectId);
                }
                break;
        }
    }
}
