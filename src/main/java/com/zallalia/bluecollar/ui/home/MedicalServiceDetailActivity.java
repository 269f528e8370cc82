/*
 * Shows one medical institution's header details and its checkup packages. Both come from a single
 * presenter request made with the id passed in by the institution list. initData reads that id,
 * sends the request and turns off both pull-to-refresh and load more, so refresh and loadMore have
 * nothing to do. showList fills the header views, keeps the institution name in mTitle and
 * replaces the package list. Tapping the header card or a package opens an H5 detail page through
 * ViewH5DetailUtil.
 */
package com.zallalia.bluecollar.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.MedicalPackageInfo;
import com.zallalia.bluecollar.http.contract.home.MedicalPackageListContract;
import com.zallalia.bluecollar.http.model.HomeModel;
import com.zallalia.bluecollar.http.presenter.home.MedicalPackageListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 体检详情
 */

public class MedicalServiceDetailActivity extends BaseListActivity implements MedicalPackageListContract.View {

    /**
     * These package-private fields are assigned directly by
     * MedicalServiceDetailActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_hospital)
    ImageView ivHospital;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_hospital_time)
    TextView tvHospitalTime;
    @BindView(R.id.tv_hospital_tel)
    TextView tvHospitalTel;
    @BindView(R.id.tv_hospital_address_title)
    TextView tvHospitalAddressTitle;
    @BindView(R.id.tv_hospital_address)
    TextView tvHospitalAddress;
    @BindView(R.id.rl_hospital_brief)
    RelativeLayout rlHospitalBrief;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Set from the intent extra in initData; if the extra is missing it is null and is passed on
     * as is.
     */
    private String mMedicalServiceId;
    /**
     * Set only in showList. Until the first result arrives it is null when the header card is
     * tapped.
     */
    private String mTitle;
    private HealthCheckupAdapter mCheckupAdapter;
    private MedicalPackageListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_service_detail);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("医疗服务");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCheckupAdapter = new HealthCheckupAdapter(R.layout.item_health_checkup, new ArrayList<MedicalPackageInfo.MedicalPackage>());
        recyclerView.setAdapter(mCheckupAdapter);
        mCheckupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The package id and name go to the H5 page, with the name used as its title.
                MedicalPackageInfo.MedicalPackage info = ((MedicalPackageInfo.MedicalPackage) adapter.getItem(position));
                String medicalPackageId = info.getId();
                String title = info.getName();
                ViewH5DetailUtil.detailOfH5MedicalPackage(MedicalServiceDetailActivity.this, medicalPackageId, title);
            }
        });
    }

    @Override
    protected void initData() {
        // Unlike the institution list, this does not call super.initData(); the only load is the
        // single presenter call below.
        mMedicalServiceId = getIntent().getStringExtra("medicalServiceId");

        mPresenter = new MedicalPackageListPresenter(this, HomeModel.newInstance());
        addPresenter(mPresenter);
        mPresenter.getMedicalPackageList(mMedicalServiceId);
        // Everything arrives in one response, so there is no paging and no pull-to-refresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    @OnClick(R.id.rl_hospital_brief)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rl_hospital_brief:
                // Opens the institution's H5 page with the same id that loaded this screen and the
                // name stored by showList.
                ViewH5DetailUtil.detailOfH5MedicalInstitution(this, mMedicalServiceId, mTitle);
                break;
        }
    }

    @Override
    public void showList(MedicalPackageInfo info) {
        // The name is stored so the header click can pass it on as the H5 title.
        mTitle = info.getName();
        tvHospitalName.setText(info.getName());
        tvHospitalAddress.setText(info.getAddress());
        // The phone and checkup-time values are shown after fixed Chinese labels.
        tvHospitalTel.setText("联系电话：" + info.getContactPhone());
        tvHospitalTime.setText("体检时间：" + info.getExperTime());
        GlideShowImageUtils.displayNetImage(this, "https://media.example/" + info.getLogo(), ivHospital, R.mipmap.iv_error);

        // replaceData swaps in the whole package list, so a repeated result overwrites the rows
        // instead of adding to them.
        mCheckupAdapter.replaceData(info.getMedicalPackages());
    }

    /**
     * Each package row shows its name, its per-person price and a flow of keyword tags.
     */
    private class HealthCheckupAdapter extends BaseQuickAdapter<MedicalPackageInfo.MedicalPackage, BaseViewHolder> {

        public HealthCheckupAdapter(int layoutResId, @Nullable List<MedicalPackageInfo.MedicalPackage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalPackageInfo.MedicalPackage item) {
            helper.setText(R.id.tv_checkup_name, item.getName())
                    .setText(R.id.tv_checkup_cost, item.getPackagePrice() + "元/人");
            TagFlowLayout tagCheckupBrief = helper.getView(R.id.tag_checkup_brief);
            // A new tag adapter is set on every bind, because a recycled row may still hold the
            // previous package's tags.
            tagCheckupBrief.setAdapter(new CommonTagAdapter(mContext, item.getPackageKeyList()));
        }
    }
}
