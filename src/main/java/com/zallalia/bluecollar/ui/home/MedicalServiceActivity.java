/*
 * Shows a paged list of medical institutions under an image banner, and from it opens an
 * institution's detail screen or the user's appointment list. initUI sets up the banner and the
 * list adapter; the banner loads its images through its own presenter. initData creates the list
 * presenter before handing over to the base class. refresh and loadMore ask that presenter for a
 * page, and each page comes back through showResult. showResult uses the base class's loadType to
 * choose between replacing and appending, and it keeps pageNum pointing at the next page to
 * request.
 */
package com.zallalia.bluecollar.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.SpUtils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.info.MedicalInstitutionInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.home.MedicalInstitutionListContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.HomeModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.home.MedicalInstitutionListPresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 医疗服务
 */

public class MedicalServiceActivity extends BaseListActivity implements MedicalInstitutionListContract.View {

    @BindView(R.id.convenientBanner)
    protected ConvenientBanner headBanner;

    private MedicalInstitutionListPresenter mPresenter;
    private List<MedicalInstitutionInfo> mServiceList = new ArrayList<>();
    private MedicalServiceAdapter mServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_service);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("医疗服务");
        tvRight.setText("我的预约");

        // The banner helper wraps the bound ConvenientBanner with a fallback background image. Its
        // presenter is registered through addPresenter and then asked for banners of the
        // medical-service type.
        BaseBannerView mLabourBanner = new BaseBannerView(this, headBanner, R.mipmap.ic_medical_service_bg);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(Contract.BannerType.MEDICAL_SERVICE_TYPE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and is filled only by showResult.
        mServiceAdapter = new MedicalServiceAdapter(R.layout.item_medical_service, new ArrayList<MedicalInstitutionInfo>());
        recyclerView.setAdapter(mServiceAdapter);
        mServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MedicalServiceActivity.this, MedicalServiceDetailActivity.class);
                // The institution id travels under the "medicalServiceId" key, which
                // MedicalServiceDetailActivity reads back in its initData, so the key must match
                // on both sides.
                intent.putExtra("medicalServiceId", ((MedicalInstitutionInfo) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter = new MedicalInstitutionListPresenter(this, HomeModel.newInstance());
        addPresenter(mPresenter);
        // refresh and loadMore both call mPresenter directly, so it is assigned before
        // super.initData() runs.
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1; showResult then sets pageNum to 2.
        mPresenter.getMedicalInstitutionList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum only moves forward in showResult. If showResult never runs for a request, the
        // next load more asks for the same page again.
        mPresenter.getMedicalInstitutionList(pageNum);
    }

    @Override
    public void showResult(PageInfo<MedicalInstitutionInfo> result) {
        // On refresh the list is replaced and pageNum becomes 2; on load more the page is appended
        // and pageNum is incremented. Example: refresh loads page 1 and sets pageNum to 2. Load
        // more then requests page 2, and its result raises pageNum to 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mServiceAdapter.replaceData(result.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mServiceAdapter.addData(mServiceAdapter.getItemCount(), result.getList());
        }
        // Load more stays enabled only while the server total exceeds the rows shown. Example:
        // with a total of 25 and 20 rows shown it stays on. Once the rows reach 25 it is switched
        // off.
        if (result.getTotal() <= mServiceAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // TextUtils.isEmpty treats a null token as empty too. With no token the login
                // screen opens and this screen finishes, so it is no longer on the back stack
                // after login.
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, MyAppointmentActivity.class));
                }
                break;
        }
    }

    /**
     * Binds each institution's name, address, phone and logo into an item_medical_service row.
     */
    private class MedicalServiceAdapter extends BaseQuickAdapter<MedicalInstitutionInfo, BaseViewHolder> {

        public MedicalServiceAdapter(int layoutResId, @Nullable List<MedicalInstitutionInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MedicalInstitutionInfo item) {
            helper.setText(R.id.tv_hospital_name, item.getName())
                    .setText(R.id.tv_hospital_address, item.getAddress())
                    .setText(R.id.tv_hospital_tel, item.getContactPhone());
            ImageView imageView = helper.getView(R.id.iv_hospital);
            // The logo value is appended to a fixed media host prefix, so it has to be a relative
            // path.
            GlideShowImageUtils.displayNetImage(mContext, "https://media.example/" + item.getLogo(), imageView, R.mipmap.iv_error);
        }
    }
}
