/*
 * Lists the user's orders in a paged, searchable list that can be narrowed to a date range, and
 * opens a detail screen when an order is tapped. refresh asks the presenter for page 1 and
 * loadMore asks for page pageNum. The presenter answers through showOrderList, which either
 * replaces or appends the rows, advances pageNum and turns load-more on or off. EventBus events
 * set the date range and reload, or close or reload the list after payment. Registration in
 * initData is paired with unregistration in onDestroy.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.base.AppManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.OrderPaymentEvent;
import com.zallalia.bluecollar.data.info.MyOrderInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.MyOrderContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.MyOrderPresenter;
import com.zallalia.bluecollar.ui.manager.group.BaseEditFilterActivity;
import com.zallalia.bluecollar.ui.manager.group.DateSlotActivity;
import com.zallalia.bluecollar.ui.personal.adapter.MyOrderAdapter;
import com.zallalia.bluecollar.ui.personal.edu.EducationActivity;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderActivity extends BaseEditFilterActivity implements MyOrderContract.View {

    @BindView(R.id.rl_edit_title)
    RelativeLayout rlEditTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.input_time_slot)
    InputItemView inputTimeSlot;

    /**
     * Created in initData, and both refresh and loadMore call through it, so neither may run
     * before initData.
     */
    MyOrderPresenter mListPresenter;

    /**
     * Handed to the adapter as its initial data in initUI, then changed only through the adapter's
     * replaceData and addData.
     */
    private List<MyOrderInfo> mOrderList = new ArrayList<>();
    private MyOrderAdapter mOrderAdapter;

    /**
     * 筛选开始日期
     */
    protected String mStartDate;
    /**
     * 筛选结束日期
     */
    protected String mEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("我的订单");
        editSearch.setHint("输入订单标题进行搜索");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new MyOrderAdapter(R.layout.item_my_order, mOrderList);
        recyclerView.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check ignores a tap when no item is found at that position.
                MyOrderInfo info = (MyOrderInfo) adapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent(MyOrderActivity.this, OrderDetailActivity.class);
                    // OrderDetailActivity reads this "orderNo" extra to build its detail URL.
                    intent.putExtra("orderNo", info.getOrderNo());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initRadioButton() {

    }

    @Override
    protected void initData() {
        mListPresenter = new MyOrderPresenter(this, PersonalModel.newInstance());
        addPresenter(mListPresenter);
        // The guard keeps a second initData run from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the presenter is set, so any load the base class starts can reach
        // mListPresenter.
        super.initData();
    }

    @Override
    protected void resetFilterValue(int position, Integer value) {

    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1, and showOrderList then sets pageNum to 2 for the next
        // loadMore.
        mListPresenter.getOrderList(1, keyWord, mStartDate, mEndDate);
    }

    @Override
    protected void loadMore() {
        // pageNum holds the next page to fetch, kept up to date by showOrderList.
        mListPresenter.getOrderList(pageNum, keyWord, mStartDate, mEndDate);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.input_time_slot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // If an EducationActivity is in the stack, CLEAR_TOP brings it forward with
                // currentItem 2. This screen is finished whether or not it is there.
                if (AppManager.getAppManager().hasActivity(EducationActivity.class)) {
                    Intent intent = new Intent(this, EducationActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("currentItem", 2);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.input_time_slot:
                Intent intent = new Intent(this, DateSlotActivity.class);
                intent.putExtra("isShowDay", false);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAbnormalSlotEvent(AbnormalSlotEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only HAS_SELECT_SLOT applies the chosen dates and reloads; other flags are ignored.
            case Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT:
                mStartDate = event.getStartDate();
                mEndDate = event.getEndDate();
                setDateSlot();
                // Pulls to refresh so the list reloads with the new range through refresh().
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPaymentEvent(OrderPaymentEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // ORDER_PAYMENT_SUCCESS closes this list, ORDER_LIST_REFRESH reloads it, and other
            // flags are ignored.
            case Contract.PersonalEventFlag.ORDER_PAYMENT_SUCCESS:
                // A successful payment closes the order list.
                finish();
                break;
            case Contract.PersonalEventFlag.ORDER_LIST_REFRESH:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData, so a destroyed activity gets no more events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void setDateSlot() {
        // Stays empty when both dates are blank, which clears the field. A missing side shows as
        // "?", so start "S" with no end gives "S--?".
        String timeSlot = "";
        if (!TextUtils.isEmpty(mStartDate) || !TextUtils.isEmpty(mEndDate)) {
            timeSlot = (TextUtils.isEmpty(mStartDate) ? "?" : mStartDate)
                    + "--" + (TextUtils.isEmpty(mEndDate) ? "?" : mEndDate);
        }
        inputTimeSlot.setContent(timeSlot);
    }

    @Override
    public void showOrderList(PageInfo<MyOrderInfo> info) {
        // A refresh replaces the list and scrolls to the top; any other load type appends and
        // moves to the next page.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mOrderAdapter.replaceData(info.getList());
            recyclerView.scrollToPosition(0);
            // Page 1 is now shown, so the next load-more asks for page 2.
            pageNum = 2;
        } else {
            pageNum++;
            // New rows go after the current last row, keeping earlier pages in place.
            mOrderAdapter.addData(mOrderAdapter.getItemCount(), info.getList());
        }
        // Load-more turns off once the rows shown reach the server total. With a total of 25, 20
        // rows keep it on and 25 rows turn it off.
        if (info.getTotal() <= mOrderAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the back icon, this finishes only when EducationActivity is present. Otherwise
        // the default back behaviour runs.
        if (AppManager.getAppManager().hasActivity(EducationActivity.class)) {
            Intent intent = new Intent(this, EducationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("currentItem", 2);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
