/*
 * Legal aid screen: a banner above a single, unpaged list of legal right entries, shown on
 * BaseListActivity's refreshable list. Two presenters work side by side. LegalRightPresenter
 * delivers the list to showLegalRightList, and HeadBannerPresenter fills the ConvenientBanner
 * through a BaseBannerView wrapper. The banner is requested with the LAW_HELP_TYPE category.
 */
package com.zallalia.bluecollar.ui.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.info.LegalRightInfo;
import com.zallalia.bluecollar.http.contract.personal.LegalRightContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.personal.LegalRightPresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.LegalRightAdapter;

import java.util.List;

public class LegalRightActivity extends BaseListActivity implements LegalRightContract.View {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    private LegalRightPresenter presenter;
    private LegalRightAdapter adapter;
    private BaseBannerView mBannerView;
    private HeadBannerPresenter mBannerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_legal_right);

    }

    @Override
    protected void initUI() {
        tvTitle.setText("法律援助");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is assigned inline so that showLegalRightList can later load rows into
        // it.
        recyclerView.setAdapter(adapter = new LegalRightAdapter(this));

        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new LegalRightPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);

        // The banner presenter reports to BaseBannerView rather than to this activity, which
        // implements only LegalRightContract.View.
        mBannerView = new BaseBannerView(this, convenientBanner);
        mBannerPresenter = new HeadBannerPresenter(mBannerView, CommonModel.newInstance());
        addPresenter(mBannerPresenter);

        // Both presenters are created and registered before super.initData, since refresh calls
        // each of them.
        super.initData();
    }

    @Override
    protected void refresh() {
        presenter.getLegalRightList();
        // Each refresh reloads the banner together with the list.
        mBannerPresenter.getBanner(Contract.BannerType.LAW_HELP_TYPE);
    }

    @Override
    protected void loadMore() {

    }

    @Override
    public void showLegalRightList(List<LegalRightInfo> data) {
        // Each result replaces the whole list and scrolls back to the top; nothing is ever
        // appended.
        adapter.loadData(data);
        recyclerView.scrollToPosition(0);
    }
}
