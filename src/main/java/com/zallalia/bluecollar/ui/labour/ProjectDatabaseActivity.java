/*
 * Shows a paged list of project group entries with a header banner, keyword search and two
 * dictionary filters, group type and engineering type. initData wires presenters for the banner,
 * the list, the certification check and both dictionaries, and each presenter reports back to this
 * activity or to its QueryDictInfoView. refresh and loadmore request a page with the current area,
 * keyword and filter values. showProjectDatabase then uses the inherited loadType and pageNum
 * fields to replace or append rows and to decide whether more pages remain. A WebViewEvent reloads
 * the list, so EventBus registration in initData is paired with unregistering in onDestroy.
 */
package com.zallalia.bluecollar.ui.labour;

import activitystarter.Arg;

import android.os.Bundle;
import android.os.Message;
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
import com.zallalia.bluecollar.data.info.ProjectGroupInfo;
import com.zallalia.bluecollar.http.contract.labour.ProjectDatabaseContract;
import com.zallalia.bluecollar.http.contract.personal.IsCertificationContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.labour.ProjectDatabasePresenter;
import com.zallalia.bluecollar.http.presenter.personal.IsCertificationPresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.ui.labour.adapter.ProjectDatabaseAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包  名 : com.zallalia.bluecollar.ui.labour
 * 描  述 : 工程项目
 */
public class ProjectDatabaseActivity extends BaseMarketFilterActivity
        implements ProjectDatabaseContract.View, IsCertificationContract.View {

    /**
     * Copied in by ProjectDatabaseActivityStarter.fill when the intent carries it, and replaced by
     * resetKeyWord on later searches. It is sent with every list request and handed to the adapter
     * on each response.
     */
    @Arg
    String keyWord;

    @BindView(R.id.rb_pick_worker_type)
    RadioButton rbPickWorkerType;
    @BindView(R.id.rl_pick_worker_type)
    RelativeLayout rlPickWorkerType;

    @BindView(R.id.rb_pick_project_type)
    RadioButton rbPickProjectType;
    @BindView(R.id.rl_pick_project_type)
    RelativeLayout rlPickProjectType;
    /**
     * Shown or hidden in initData by the user's local type; when no token is stored it keeps its
     * layout visibility.
     */
    @BindView(R.id.bt_add_group)
    Button btnAddGroup;


    private ProjectDatabaseAdapter projectDatabaseAdapter;

    private ProjectDatabasePresenter projectDatabasePresenter;

    /**
     * Each dictionary presenter fills its own QueryDictInfoView. onViewClicked hands whatever
     * entries the view holds at click time to the filter window.
     */
    private QueryDictPresenter groupTypePresenter;
    private QueryDictInfoView groupTypes;
    private QueryDictPresenter engTypePresenter;
    private QueryDictInfoView engTypes;
    /**
     * Set only by showIsCertification, so it stays 0 when no token is stored and the check is
     * never sent. Only the value 1 lets the user open the posting page.
     */
    private int mIsCert;
    /**
     * Filter values set through resetFilterValue. Null means no filter and is passed to the
     * presenter as null.
     */
    private Integer groupType, engType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_database);
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        projectDatabaseAdapter = new ProjectDatabaseAdapter(this);
        recyclerView.setAdapter(projectDatabaseAdapter);
        // A null or empty keyword leaves the search box as laid out.
        if (!TextUtils.isEmpty(keyWord)) {
            editSearch.setText(keyWord);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        BaseBannerView mLabourBanner = new BaseBannerView(this, headBanner, R.mipmap.ic_project_database_header);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(com.zallalia.bluecollar.data.cache.Contract.BannerType.PROJECT_DISPATCH_TYPE);
        projectDatabasePresenter = new ProjectDatabasePresenter(this, LabourModel.newInstance());
        addPresenter(projectDatabasePresenter);

        // The certification check and the post button apply only when a user token is stored;
        // without one both are skipped.
        if (!TextUtils.isEmpty(SpUtils.getUserToken())) {
            IsCertificationPresenter isCertificationPresenter = new IsCertificationPresenter(this, PersonalModel.newInstance());
            addPresenter(isCertificationPresenter);
            isCertificationPresenter.isCertification();
            // Only local group and enterprise users see the add-group button.
            if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_GROUP || UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_ENTERPRISE) {
                btnAddGroup.setVisibility(View.VISIBLE);
            } else {
                btnAddGroup.setVisibility(View.GONE);
            }
        }

        groupTypes = new QueryDictInfoView();
        groupTypePresenter = new QueryDictPresenter(groupTypes, CommonModel.newInstance());
        addPresenter(groupTypePresenter);
        groupTypePresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.GROUP_TYPE);
        engTypes = new QueryDictInfoView();
        engTypePresenter = new QueryDictPresenter(engTypes, CommonModel.newInstance());
        addPresenter(engTypePresenter);
        engTypePresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.PROJECT_TYPE);
        // EventBus throws when an already registered subscriber registers again, and this guard
        // avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initRadioButtons() {
        // The order sets the indexes: 0 is the worker-type button and 1 the project-type button,
        // matching the positions passed to showFilterWindow and handled in resetFilterValue.
        radioButtons.add(rbPickWorkerType);
        radioButtons.add(rbPickProjectType);
    }


    @OnClick({R.id.rb_pick_worker_type, R.id.rb_pick_project_type, R.id.bt_add_group})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.bt_add_group:
                // Any value other than 1, including the default 0 before the check returns, shows
                // an error message instead of opening the page.
                if (mIsCert == 1) {
                    ViewH5DetailUtil.detailOfH5WithHost2(this, "group/edit.do", "发布招班组");
                } else {
                    showError("当前用户未认认证");
                }
                break;
            case R.id.rb_pick_worker_type:
                // Position 0 ties this window's choice to groupType through resetFilterValue.
                showFilterWindow(0, groupTypes.getDictInfos(), "班组");
                break;
            case R.id.rb_pick_project_type:
                showFilterWindow(1, engTypes.getDictInfos(), "工程类别");
                break;
        }
    }

    @Override
    protected void handleLocationNoData() {
        // With no area, or with a filter or keyword set, an empty result is shown as the no-data
        // view. With only an area chosen, the query is repeated without an area and the
        // error-message row is shown. A message with what = 1 is then posted to mHandler after
        // 2000 ms.
        if (mAreaId == null || engType != null || groupType != null || !TextUtils.isEmpty(keyWord)) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            if (tvErrorMessage.getVisibility() == View.GONE) {
                tvErrorMessage.setVisibility(View.VISIBLE);
            }
            // A refresh makes showProjectDatabase replace the list and restart paging instead
            // of appending.
            loadType = Consts.XR_LOAD_TYPE.REFRESH;
            projectDatabasePresenter.getProjectDatabase(null, 1, keyWord, engType, groupType);
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessageDelayed(message, 2000);
        }
    }

    @Override
    protected void refresh() {
        // Always asks for page 1 with the current keyword and both filters, and an empty area id
        // is sent as null.
        projectDatabasePresenter.getProjectDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, 1, keyWord, engType, groupType);
    }

    @Override
    protected void loadmore() {
        // pageNum is the next page to fetch and is kept current by showProjectDatabase.
        projectDatabasePresenter.getProjectDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, pageNum, keyWord, engType, groupType);
    }

    @Override
    public void showProjectDatabase(PageInfo<ProjectGroupInfo> groupInfos) {
        // Example: a refresh loads page 1 and sets pageNum to 2, so the next loadmore asks for
        // page 2. When that page is appended pageNum becomes 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            projectDatabaseAdapter.loadData(groupInfos.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            projectDatabaseAdapter.insertData(projectDatabaseAdapter.getItemCount(), groupInfos.getList());
        }
        projectDatabaseAdapter.setKeyWord(keyWord);
        // Load-more stays on while the server total exceeds the rows held. With a total of 25 and
        // 20 rows it stays on, and once a later page brings the count to 25 it turns off.
        if (groupInfos.getTotal() <= projectDatabaseAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void resetKeyWord(String searchContent) {
        // Only stores the text; it takes effect on the next refresh or loadmore request.
        keyWord = searchContent;
    }

    @Override
    public void resetFilterValue(int position, Integer value) {
        switch (position) {
            case 0:
                groupType = value;
                break;
            case 1:
                engType = value;
                break;
        }
    }

    @Override
    public void showIsCertification(int isCert) {
        // Only stored here; it is read when the add-group button is clicked.
        mIsCert = isCert;
    }

    /**
     * Runs on the main thread, so the refresh layout can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // EDIT_SUCCESS triggers a full refresh, for example after posting from the web
            // page. Other flags are ignored.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
