/*
 * Builds an order from the training choices held by the PickTrainInfoManager singleton, lists them
 * through ConfirmOrderAdapter and keeps a running price total. The total starts as the sum of each
 * category's price, with every picked class count reset to 1. After that it moves by one unit
 * price per adapter plus/minus callback. Confirming turns each picked class into an id-and-count
 * entry, validates the contact fields and submits with the rounded total text. Success opens the
 * payment screen with the returned order number. The confirm button, the back arrow and the system
 * back key each clear the singleton's picks.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.OrderEntity;
import com.zallalia.bluecollar.data.info.ConfirmOrderSuccessInfo;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;
import com.zallalia.bluecollar.data.info.TrainExaminationDetailInfo;
import com.zallalia.bluecollar.http.contract.personal.ConfirmOrderContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.ConfirmOrderPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.ConfirmOrderAdapter;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_linkman)
    InputItemView inputLinkman;
    @BindView(R.id.input_link_phone)
    InputItemView inputLinkPhone;
    @BindView(R.id.rv_pick_train)
    RecyclerView rvPickTrain;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Passed to BigDecimal.setScale(int, int); 4 is BigDecimal.ROUND_HALF_UP, so 12.345 shows as
     * 12.35.
     */
    int scale = 2;
    int roundingMode = 4;
    private List<TrainCategoryInfo1> mPickTrainInfo = new ArrayList<>();
    private ConfirmOrderAdapter mOrderAdapter;
    private ConfirmOrderPresenter mConfirmPresenter;
    /**
     * Rounded total text, refreshed by each setTotalPrice call and sent with the order. The order
     * therefore carries the displayed figure, not the unrounded sum.
     */
    private String mTotalPriceStr;
    /**
     * Unrounded running sum; rounding is applied only when it is rendered.
     */
    private BigDecimal mTotalPrice = new BigDecimal(0);
    private List<OrderEntity> mOrderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("确认订单");
        // The contact name is prefilled only when the cache has a non-empty one; the phone is set
        // whatever the cache returns.
        if (!TextUtils.isEmpty(UserInfoCache.getUserName()))
            inputLinkman.setContent(UserInfoCache.getUserName());
        inputLinkPhone.setContent(UserInfoCache.getUserPhone());
        List<TrainCategoryInfo1> pickInfo = PickTrainInfoManager.getInstance().getPickInfo();
        // Copies the manager's category references into this screen's own list, which backs the
        // adapter. The pick counts set below therefore change the same objects the manager holds.
        mPickTrainInfo.addAll(pickInfo);
        rvPickTrain.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, mPickTrainInfo);
        rvPickTrain.setAdapter(mOrderAdapter);
        for (TrainCategoryInfo1 trainCategoryInfo1 : pickInfo) {
            // The starting total is the sum of each category's getTotalPrice. Every picked class
            // then gets a count of 1, the value handleData later sends as its quantity.
            mTotalPrice = mTotalPrice.add(trainCategoryInfo1.getTotalPrice());
            for (TrainExaminationDetailInfo info : trainCategoryInfo1.getPickTrainTypeList()) {
                info.getPickClassInfo().setPickNum(1);
            }
        }
        setTotalPrice();
        // The adapter reports one unit price per change, and the total is moved by exactly that
        // amount. E.g. a total of 100.00 plus 25.5 renders as 125.50; a minus of 25.5 then brings
        // it back to 100.00.
        mOrderAdapter.setSinglePriceChangeListener(new ConfirmOrderAdapter.OnSinglePriceChangeListener() {
            @Override
            public void onSinglePricePlus(BigDecimal singlePrice) {
                mTotalPrice = mTotalPrice.add(singlePrice);
                setTotalPrice();
            }

            @Override
            public void onSinglePriceSubtract(BigDecimal singlePrice) {
                mTotalPrice = mTotalPrice.subtract(singlePrice);
                setTotalPrice();
            }
        });
    }

    private void setTotalPrice() {
        // Rounds a copy for display; mTotalPrice itself keeps full precision, so repeated
        // plus/minus steps never build up rounding error.
        BigDecimal bigDecimal = mTotalPrice.setScale(scale, roundingMode);
        mTotalPriceStr = bigDecimal.toString();
        String totalPriceStr = "合计：" + bigDecimal + "元";
        tvTotalPrice.setText(totalPriceStr);
    }

    @Override
    protected void initData() {
        mConfirmPresenter = new ConfirmOrderPresenter(this, PersonalModel.newInstance());
        addPresenter(mConfirmPresenter);
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // handleData runs before the shared picks are cleared. The order list is therefore
                // already built from the adapter's data by then, whether or not validation passes.
                handleData();
                PickTrainInfoManager.getInstance().cleanInfo();
                break;
            case R.id.iv_back:
                finish();
                // The back arrow clears the shared picks just as the system back key does in
                // onBackPressed.
                PickTrainInfoManager.getInstance().cleanInfo();
                break;
        }
    }

    private void handleData() {
        // Rebuilt on every confirm tap, so repeated taps never send duplicate entries.
        mOrderList.clear();
        for (TrainCategoryInfo1 trainCategoryInfo1 : mOrderAdapter.getData()) {
            for (TrainExaminationDetailInfo info : trainCategoryInfo1.getPickTrainTypeList()) {
                // One entry per picked class, holding its id and the count kept on its pick info.
                OrderEntity orderEntity = new OrderEntity().setId(info.getPickClassInfo().getId())
                        .setNum(info.getPickClassInfo().getPickNum());
                mOrderList.add(orderEntity);
            }
        }
        String linkMan = inputLinkman.getContent();
        String linkTel = inputLinkPhone.getContent();
        // Checked in order: name present, phone present, phone format. Only the first failure is
        // shown, and nothing is submitted.
        if (TextUtils.isEmpty(linkMan)) {
            showError("请填写联系人");
        } else if (TextUtils.isEmpty(linkTel)) {
            showError("请填写联系人电话");
        } else if (!RegexUtils.isMobileOrTel(linkTel)) {
            showError("请填写正确的联系人电话");
        } else {
            mConfirmPresenter.confirmOrder(mOrderList, linkMan, linkTel, mTotalPriceStr);
        }
    }

    @Override
    public void onBackPressed() {
        PickTrainInfoManager.getInstance().cleanInfo();
        super.onBackPressed();
    }

    @Override
    public void handleResult(ConfirmOrderSuccessInfo info) {
        // The order number goes to the payment screen under the "orderNo" extra. This screen is
        // not finished, so it remains on the back stack.
        Intent intent = new Intent(this, OrderPaymentActivity.class);
        intent.putExtra("orderNo", info.getOrderNo());
        startActivity(intent);
    }
}
