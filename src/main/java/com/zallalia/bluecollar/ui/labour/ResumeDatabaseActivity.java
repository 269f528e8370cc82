/*
 * Lists resumes in a paged, pull-to-refresh list with a banner, a search keyword and a single
 * worker-type filter, building on BaseMarketFilterActivity. initData starts the banner, resume and
 * worker-type dictionary presenters. refresh and loadmore ask the resume presenter for a page, and
 * the presenter answers through showResumeDatabase, which replaces or appends rows depending on
 * loadType. keyWord arrives as a launch argument, is shown in the search box and is replaced by
 * resetKeyWord, while mWorkerType is set through resetFilterValue; pageNum holds the page that
 * loadmore asks for next.
 */
package com.zallalia.bluecollar.ui.labour;

import activitystarter.Arg;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ResumeInfo;
import com.zallalia.bluecollar.http.contract.labour.ResumeDatabaseContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.labour.ResumeDatabasePresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.ui.labour.adapter.ResumeDatabaseAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class ResumeDatabaseActivity extends BaseMarketFilterActivity implements OnRefreshLoadmoreListener
        , ResumeDatabaseContract.View {
    /**
     * Set by ResumeDatabaseActivityStarter.fill from the intent extra; a null or empty value
     * leaves the search box untouched in initUI.
     */
    @Arg
    String keyWord;
    @BindView(R.id.rb_pick_type)
    RadioButton rbPickType;
    @BindView(R.id.rl_pick_type)
    RelativeLayout rlPickType;
    private ResumeDatabaseAdapter resumeDatabaseAdapter;
    private ResumeDatabasePresenter resumeDatabasePresenter;

    private QueryDictPresenter workTypePresenter;
    private QueryDictInfoView workTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume_database);
    }

    @Override
    protected void initUI() {
        super.initUI();
        initRecyclerView();
        if (!TextUtils.isEmpty(keyWord)) {
            editSearch.setText(keyWord);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resumeDatabaseAdapter = new ResumeDatabaseAdapter(this);
        recyclerView.setAdapter(resumeDatabaseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();

        BaseBannerView mLabourBanner = new BaseBannerView(this, headBanner, R.mipmap.ic_resume_database_header);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(Contract.BannerType.RESUME_TYPE);

        resumeDatabasePresenter = new ResumeDatabasePresenter(this, LabourModel.newInstance());
        addPresenter(resumeDatabasePresenter);

        // Worker-type dictionary results go to the separate QueryDictInfoView held in workTypes,
        // not to this activity.
        workTypes = new QueryDictInfoView();
        workTypePresenter = new QueryDictPresenter(workTypes, CommonModel.newInstance());
        addPresenter(workTypePresenter);
        workTypePresenter.queryDict(Contract.DictType.WORKER_TYPE);
    }


    @Override
    protected void initRadioButtons() {
        // rbPickType is the only filter button registered, which matches the single case handled
        // in resetFilterValue.
        radioButtons.add(rbPickType);
    }

    @Override
    @OnClick(R.id.rb_pick_type)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
    }

    @Override
    protected void handleLocationNoData() {
        // The fallback applies only when an area was chosen but neither a worker type nor a
        // keyword narrows the search: the error message is shown and the list is reloaded from
        // page 1 with no area. In every other case the no-data layout is shown instead.
        if (mAreaId != null && mWorkerType == null && TextUtils.isEmpty(keyWord)) {
            if (tvErrorMessage.getVisibility() == View.GONE)
                tvErrorMessage.setVisibility(View.VISIBLE);
            // A refresh makes showResumeDatabase replace the list instead of appending to it.
            loadType = Consts.XR_LOAD_TYPE.REFRESH;
            resumeDatabasePresenter.getResumeDatabase(null, 1, keyWord, mWorkerType);
            // Posts message 1 to mHandler 2000 ms later, after the reload has been requested.
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessageDelayed(message,2000);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void refresh() {
        // An empty area id is sent as null so the request is not narrowed by area; page 1 is
        // always requested here.
        resumeDatabasePresenter.getResumeDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, 1, keyWord, mWorkerType);
    }

    @Override
    protected void loadmore() {
        // Requests pageNum, which showResumeDatabase leaves pointing at the page after the last
        // one received.
        resumeDatabasePresenter.getResumeDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, pageNum, keyWord, mWorkerType);
    }

    @Override
    public void showResumeDatabase(PageInfo<ResumeInfo> resumeInfos) {
        // Example: after a refresh pageNum becomes 2, loadmore then asks for page 2, and that
        // reply raises pageNum to 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            resumeDatabaseAdapter.loadData(resumeInfos.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            // Appends at the current end of the adapter so the rows already shown keep their
            // positions.
            resumeDatabaseAdapter.insertData(resumeDatabaseAdapter.getItemCount(), resumeInfos.getList());
        }
        resumeDatabaseAdapter.setKeyWord(keyWord);
        // Load-more is turned off once the adapter holds at least the server total, e.g. total 25
        // with 25 rows, and turned back on otherwise, so a later refresh that finds more results
        // enables it again.
        if (resumeInfos.getTotal() <= resumeDatabaseAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void resetKeyWord(String searchContent) {
        // Only stores the text; the next refresh or loadmore sends it.
        keyWord = searchContent;
    }

    @Override
    public void resetFilterValue(int position, Integer value) {
        // Only position 0, the worker-type filter, is handled and other positions are ignored; a
        // null value clears the worker type.
        switch (position) {
            case 0:
                mWorkerType = value;
                break;
        }
    }
}
