/*
 * Lists the signed-in user's medical appointments page by page. The list reloads when an EventBus
 * WebViewEvent reports a successful edit. initData creates the presenter, registers this activity
 * with the default EventBus and starts an automatic refresh. refresh and loadMore request pages,
 * and showList merges each page by loadType in the same way as the institution list. onDestroy
 * unregisters from the bus. Each row opens the appointment's H5 detail page and shows a status
 * icon chosen from orderStatus.
 */
package com.zallalia.bluecollar.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.AppointmentInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.home.MyAppointmentContract;
import com.zallalia.bluecollar.http.model.HomeModel;
import com.zallalia.bluecollar.http.presenter.home.MyAppointmentPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:我的预约(列表)
 */

public class MyAppointmentActivity extends BaseListActivity implements MyAppointmentContract.View {

    private AppointmentAdapter mAppointmentAdapter;
    private MyAppointmentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_appiontment);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("我的预约");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAppointmentAdapter = new AppointmentAdapter(R.layout.item_my_appointment, new ArrayList<AppointmentInfo>());
        recyclerView.setAdapter(mAppointmentAdapter);
        mAppointmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppointmentInfo info = ((AppointmentInfo) adapter.getItem(position));
                // getItem can return null, so a tap opens a page only when an item is found.
                if (info != null) {
                    ViewH5DetailUtil.detailOfH5Appointment(MyAppointmentActivity.this, info.getId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new MyAppointmentPresenter(this, HomeModel.newInstance());
        addPresenter(mPresenter);
        // 注册订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The first load starts through the refresh layout instead of calling refresh() directly.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1; showList then sets pageNum to 2.
        mPresenter.getMyAppointmentList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum is advanced only in showList, so a request that never reaches showList is
        // repeated by the next load more.
        mPresenter.getMyAppointmentList(pageNum);
    }

    @Override
    public void showList(PageInfo<AppointmentInfo> list) {
        // Example: refresh loads page 1 and sets pageNum to 2. Load more then requests page 2,
        // appends it and raises pageNum to 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mAppointmentAdapter.replaceData(list.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mAppointmentAdapter.addData(mAppointmentAdapter.getItemCount(), list.getList());
        }
        // Load more is switched off once the rows shown reach the server total. Example: with a
        // total of 12 and 12 rows shown, it is disabled.
        if (list.getTotal() <= mAppointmentAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * Events are delivered on the main thread, which lets the handler call refreshLayout directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // event flag that asks for the list to be reloaded
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                // Starts a refresh, which fetches page 1 again and replaces the list.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from holding on to this activity and delivering events
        // to it after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private class AppointmentAdapter extends BaseQuickAdapter<AppointmentInfo, BaseViewHolder> {

        public AppointmentAdapter(int layoutResId, @Nullable List<AppointmentInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppointmentInfo item) {
            // The exam time goes through DateUtil.format before it is shown after its label.
            helper.setText(R.id.tv_checkup_name, item.getExamProjectName())
                    .setText(R.id.tv_checkup_organization, "体检机构：" + item.getMedicalServiceName())
                    .setText(R.id.tv_checkup_date, "体检日期：" + DateUtil.format(item.getExamTime()))
                    .setText(R.id.tv_checkup_persons, "体检人数：" + item.getExamPersons() + "人")
                    .setText(R.id.tv_checkup_cost, "价格：" + item.getPrice() + "元/人");
            // Only "1", "2" and "3" set an icon (the going, confirm and cancel images). A null or
            // any other value leaves the view without an image.
            helper.setImageResource(R.id.iv_appointment_status, 0);
            // Switching on a null String throws NullPointerException, so the null check must come
            // before the switch.
            String status = item.getOrderStatus();
            if (status != null) {
                switch (status) {
                    case "1":
                        helper.setImageResource(R.id.iv_appointment_status, R.mipmap.ic_medical_appointment_going);
                        break;
                    case "2":
                        helper.setImageResource(R.id.iv_appointment_status, R.mipmap.ic_medical_appointment_confirm);
                        break;
                    case "3":
                        helper.setImageResource(R.id.iv_appointment_status, R.mipmap.ic_medical_appointment_cancel);
                        break;
                }
            }
        }
    }
}
