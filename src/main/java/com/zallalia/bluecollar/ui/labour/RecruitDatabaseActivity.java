/*
 * Shows a paged list of recruitment entries with a header banner, keyword search and one
 * worker-type filter. initData wires the banner, list, certification and worker-type dictionary
 * presenters and starts a first load with autoRefresh. The filter value lives in the inherited
 * mWorkerType field, which resetFilterValue and onActivityResult for request code 0 both update.
 * refresh and loadmore send it with the area and keyword, and showRecruitDatabase uses loadType
 * and pageNum to replace or append rows. A WebViewEvent reloads the list while the activity is
 * registered with EventBus, between initData and onDestroy.
 */
package com.zallalia.bluecollar.ui.labour;

import activitystarter.Arg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitDatabaseInfo;
import com.zallalia.bluecollar.http.contract.labour.RecruitDatabaseContract;
import com.zallalia.bluecollar.http.contract.personal.IsCertificationContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.labour.RecruitDatabasePresenter;
import com.zallalia.bluecollar.http.presenter.personal.IsCertificationPresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.ui.labour.adapter.RecruitDatabaseAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包  名 : com.zallalia.bluecollar.ui.labour
 * 描  述 : 招工信息
 */

public class RecruitDatabaseActivity extends BaseMarketFilterActivity
        implements RecruitDatabaseContract.View, IsCertificationContract.View {
    /**
     * Copied in by RecruitDatabaseActivityStarter.fill when present and replaced by resetKeyWord;
     * it is sent with every list request.
     */
    @Arg
    String keyWord;
    @BindView(R.id.rb_pick_type)
    RadioButton rbPickType;
    @BindView(R.id.rl_pick_type)
    RelativeLayout rlPickType;

    /**
     * Its visibility is set in initData only when a user token is stored.
     */
    @BindView(R.id.bt_add_recruit)
    Button btnAddRecruit;


    private RecruitDatabaseAdapter recruitDatabaseAdapter;

    private RecruitDatabasePresenter recruitDatabasePresenter;
    private QueryDictPresenter workTypePresenter;
    private QueryDictInfoView workTypes;

    /**
     * Stays 0 until showIsCertification reports a value; only 1 lets the user post.
     */
    private int mIsCert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_database);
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
        // Sets a white background and 10 dp side padding, with dp converted to pixels by
        // DensityUtil.dp2px.
        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        recyclerView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0);
        recruitDatabaseAdapter = new RecruitDatabaseAdapter(this);
        recyclerView.setAdapter(recruitDatabaseAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        BaseBannerView mLabourBanner = new BaseBannerView(this, headBanner, R.mipmap.ic_recruit_database_header);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(com.zallalia.bluecollar.data.cache.Contract.BannerType.RECRUIT_TYPE);
        recruitDatabasePresenter = new RecruitDatabasePresenter(this, LabourModel.newInstance());
        addPresenter(recruitDatabasePresenter);
        // Starts the first page load through the refresh layout as soon as the list presenter
        // exists.
        refreshLayout.autoRefresh();

        // The certification check and the post button apply only when a user token is stored.
        if (!TextUtils.isEmpty(SpUtils.getUserToken())) {
            IsCertificationPresenter isCertificationPresenter = new IsCertificationPresenter(this, PersonalModel.newInstance());
            addPresenter(isCertificationPresenter);
            isCertificationPresenter.isCertification();
            // Only local group and enterprise users see the post button.
            if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_GROUP || UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_ENTERPRISE) {
                btnAddRecruit.setVisibility(View.VISIBLE);
            } else {
                btnAddRecruit.setVisibility(View.GONE);
            }
        }

        workTypes = new QueryDictInfoView();
        workTypePresenter = new QueryDictPresenter(workTypes, CommonModel.newInstance());
        addPresenter(workTypePresenter);
        workTypePresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.WORKER_TYPE);
        // Guard against registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initRadioButtons() {
        // Only one filter button, so its index 0 matches the single case in resetFilterValue.
        radioButtons.add(rbPickType);
    }

    @OnClick({R.id.rb_pick_type, R.id.bt_add_recruit})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.bt_add_recruit:
                // Any value other than 1, including the default 0, shows an error message instead
                // of opening the posting page.
                if (mIsCert == 1) {
                    ViewH5DetailUtil.detailOfH5WithHost2(this, "recruit/addOrEditView.do", "发布招工");
                } else {
                    showError("当前用户未认证");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 0 the filter button is unchecked for any result, but its text and the
        // filter change only on RESULT_OK. A missing checkWorkTypes extra yields 0, which is
        // non-null and so counts as a set filter in handleLocationNoData.
        if (requestCode == 0) {
            rbPickType.setChecked(false);
            if (resultCode == RESULT_OK) {
                rbPickType.setText(data.getStringExtra("checkWorkTypesNames"));
                mWorkerType = data.getIntExtra("checkWorkTypes", 0);
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    protected void handleLocationNoData() {
        // With no area, a worker type or a keyword set, an empty result is shown as the no-data
        // view. Otherwise the query is repeated without an area, and a what = 1 message is posted
        // to mHandler after 2000 ms.
        if (mAreaId == null || mWorkerType != null || !TextUtils.isEmpty(keyWord)) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            if (tvErrorMessage.getVisibility() == View.GONE) {
                tvErrorMessage.setVisibility(View.VISIBLE);
            }
            // A refresh makes showRecruitDatabase replace the list and reset paging.
            loadType = Consts.XR_LOAD_TYPE.REFRESH;
            recruitDatabasePresenter.getRecruitDatabase(null, 1, mWorkerType, keyWord);
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessageDelayed(message, 2000);
        }
    }


    @Override
    public void showRecruitDatabase(PageInfo<RecruitDatabaseInfo> recruitInfos) {
        // Example: a refresh sets pageNum to 2, so loadmore asks for page 2. That page is then
        // appended and pageNum becomes 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            recruitDatabaseAdapter.loadData(recruitInfos.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            recruitDatabaseAdapter.insertData(recruitDatabaseAdapter.getItemCount(), recruitInfos.getList());
        }
        recruitDatabaseAdapter.setKeyWord(keyWord);
        // With a total of 30 and 30 rows held, load-more turns off; with 20 rows it stays on.
        if (recruitInfos.getTotal() <= recruitDatabaseAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void resetFilterValue(int position, Integer value) {
        // Position 0 sets mWorkerType, and a null value clears it. Other positions are ignored.
        switch (position) {
            case 0:
                mWorkerType = value;
                break;
        }
    }

    @Override
    protected void refresh() {
        // Always page 1, with an empty area id sent as null.
        recruitDatabasePresenter.getRecruitDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, 1, mWorkerType, keyWord);
    }

    @Override
    protected void loadmore() {
        // Asks for the page number last advanced by showRecruitDatabase.
        recruitDatabasePresenter.getRecruitDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, pageNum, mWorkerType, keyWord);
    }

    @Override
    protected void resetKeyWord(String searchContent) {
        // Only stores the text; the next refresh or loadmore request sends it.
        keyWord = searchContent;
    }

    @Override
    public void showIsCertification(int isCert) {
        // Read only when the post button is clicked.
        mIsCert = isCert;
    }


    /**
     * Delivered on the main thread, so refreshLayout can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // EDIT_SUCCESS reloads the list. Other flags are ignored.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so no later event reaches this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
