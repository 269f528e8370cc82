/*
 * Base fragment for the project and worker cost statistics screens, which share a search box and a
 * time-range picker. newInstance chooses the subclass and stores the type as the "StartType"
 * argument. initData then builds the presenter, registers with EventBus and reads that type back.
 * Tapping the time-slot field opens DateSlotActivity tagged with the type; when an
 * AbnormalSlotEvent with a matching type arrives, the fragment stores the range, shows it and
 * refreshes the list. The presenter callbacks, refresh and loadMore do nothing in this class, and
 * onDestroy unregisters from EventBus.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectStatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.contract.manager.CostStatisticsContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CostStatisticsPresenter;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类 项目统计和人员统计
 */
public class BaseCostStatisticsFragment extends BaseEditFilterFragment implements CostStatisticsContract.View {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;
    @BindView(R.id.rl_edit_title)
    RelativeLayout rlEditTitle;
    @BindView(R.id.input_time_slot)
    InputItemView inputTimeSlot;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Created in initData and handed to addPresenter, so it exists only after initData has run.
     */
    protected CostStatisticsPresenter mStatisticsPresenter;

    /**
     * Set only by onEvent from a matching range event. Both stay null until then, and either may
     * come back empty.
     */
    protected String mStartDate, mEndDate;
    /**
     * Copied from the "StartType" argument, then sent to DateSlotActivity and compared with each
     * event's component type.
     */
    private int mStartType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cost_statistics, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();

    }

    @Override
    protected void initRadioButton() {

    }

    @Override
    protected void resetFilterValue(int position, Integer value) {

    }

    @Override
    protected void initData() {
        mStatisticsPresenter = new CostStatisticsPresenter(this, ManagerModel.newInstance());
        addPresenter(mStatisticsPresenter);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before super.initData() so the type is already set for anything the base class
        // starts.
        mStartType = getArguments().getInt("StartType");
        super.initData();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    public static BaseCostStatisticsFragment newInstance(int typeStatisticsProject) {
        BaseCostStatisticsFragment fragment = null;
        // Only 17 gives ProjectStatisticsFragment; any other value, such as 18, gives
        // WorkerStatisticsFragment. The same number is stored as "StartType" either way.
        if (typeStatisticsProject == 17) {
            fragment = new ProjectStatisticsFragment();
        } else {
            fragment = new WorkerStatisticsFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("StartType", typeStatisticsProject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.input_time_slot)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), DateSlotActivity.class);
        intent.putExtra("StartComponentType", mStartType);
        intent.putExtra("isShowDay", false);
        startActivity(intent);
    }

    @Override
    public void showProjectList(PageInfo<ProjectStatisticsInfo> pageInfo) {

    }

    @Override
    public void showWorkerList(PageInfo<WorkerStatisticsInfo> pageInfo) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalSlotEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT:
                // Both subclasses may be subscribed at once, and this check keeps each to the
                // ranges it asked for. Only HAS_SELECT_SLOT is handled; other flags are dropped.
                if (mStartType == event.getStartComponentType()) {
                    mStartDate = event.getStartDate();
                    mEndDate = event.getEndDate();
                    String timeSlot = "";
                    // With a start date and no end date the label reads start--?. With both empty
                    // it stays "" and the field is cleared.
                    if (!TextUtils.isEmpty(mStartDate) || !TextUtils.isEmpty(mEndDate)) {
                        String startDateStr = TextUtils.isEmpty(mStartDate) ? "?" : mStartDate;
                        String endDateStr = TextUtils.isEmpty(mEndDate) ? "?" : mEndDate;
                        timeSlot = startDateStr + "--" + endDateStr;
                    }
                    inputTimeSlot.setContent(timeSlot);
                    // Reloads the list so the new range takes effect.
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no later event reaches this destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
