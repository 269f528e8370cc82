/*
 * Lists labour teams in a paged, pull-to-refresh list, filtered by area and worker type held by
 * the filter base activity, plus a team size and a search keyword held here. initData wires a
 * banner presenter, the team presenter and a dictionary query for team sizes. refresh and loadmore
 * ask the team presenter for page 1 or for pageNum, and results come back through
 * showTeamDatabase, the contract view callback, which replaces or appends rows according to
 * loadType. A size picked in the filter window returns through resetFilterValue, and new search
 * text through resetKeyWord, before the next request reads them.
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
import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;
import com.zallalia.bluecollar.http.contract.labour.TeamDatabaseContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.http.presenter.common.HeadBannerPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.labour.TeamDatabasePresenter;
import com.zallalia.bluecollar.ui.common.BaseBannerView;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.ui.labour.adapter.TeamDataBaseAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class TeamDatabaseActivity extends BaseMarketFilterActivity implements
        TeamDatabaseContract.View, OnRefreshLoadmoreListener {

    @BindView(R.id.rb_pick_size)
    RadioButton rbPickSize;
    @BindView(R.id.rl_pick_size)
    RelativeLayout rlPickSize;
    @BindView(R.id.rb_pick_area)
    RadioButton rbPickArea;
    /**
     * Search keyword from the launch intent: TeamDatabaseActivityStarter.fill copies it only when
     * the extra is present. resetKeyWord later replaces it with typed search text, and it is
     * handed to the adapter after each load.
     */
    @Arg
    String keyWord;

    private TeamDatabasePresenter teamDatabasePresenter;
    private QueryDictPresenter teamSizePresenter;
    private TeamDataBaseAdapter teamDataBaseAdapter;
    private QueryDictInfoView teamSizeTypes;
    /**
     * Selected team-size filter, where null means no size filter and is passed to the presenter as
     * is; set only by resetFilterValue for filter position 0.
     */
    private Integer teamSizeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_database);
    }

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        teamDataBaseAdapter = new TeamDataBaseAdapter(this);
        recyclerView.setAdapter(teamDataBaseAdapter);
        // Prefills the search box when the activity was opened with a keyword, so the visible text
        // matches the keyword used in queries.
        if (!TextUtils.isEmpty(keyWord)) {
            editSearch.setText(keyWord);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        BaseBannerView mLabourBanner = new BaseBannerView(this, headBanner, R.mipmap.ic_team_database_header);
        HeadBannerPresenter mBannerPresenter = new HeadBannerPresenter(mLabourBanner, CommonModel.newInstance());
        addPresenter(mBannerPresenter);
        mBannerPresenter.getBanner(Contract.BannerType.TEAM_DATABASE_TYPE);
        teamDatabasePresenter = new TeamDatabasePresenter(this, LabourModel.newInstance());
        addPresenter(teamDatabasePresenter);

        teamSizeTypes = new QueryDictInfoView();
        teamSizePresenter = new QueryDictPresenter(teamSizeTypes, CommonModel.newInstance());
        addPresenter(teamSizePresenter);
        // The team-size options are requested here and read back from teamSizeTypes when the size
        // filter window opens.
        teamSizePresenter.queryDict(Contract.DictType.TEAM_SIZE_TYPE);
    }

    @Override
    protected void initRadioButtons() {
        radioButtons.add(rbPickSize);
    }

    @OnClick(R.id.rb_pick_size)
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rb_pick_size:
                // Filter index 0 is the same index that resetFilterValue maps back to
                // teamSizeType.
                showFilterWindow(0, teamSizeTypes.getDictInfos(), "工人规模");
                break;
        }
    }


    @Override
    protected void handleLocationNoData() {
        // Only when an area is chosen and no other filter or keyword is set does the screen fall
        // back to an unfiltered query. It shows the error message, reloads page 1 with a null area
        // and posts a message with what 1 to mHandler after 2000 ms. With any other filter active,
        // the empty-state view is shown instead.
        if (mAreaId != null && mWorkerType == null && teamSizeType == null && TextUtils.isEmpty(keyWord)) {
            if (tvErrorMessage.getVisibility() == View.GONE) {
                tvErrorMessage.setVisibility(View.VISIBLE);
            }
            // A refresh makes showTeamDatabase replace the list instead of appending to it.
            loadType = Consts.XR_LOAD_TYPE.REFRESH;
            teamDatabasePresenter.getTeamDatabase(null, 1, keyWord, teamSizeType, mWorkerType);
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessageDelayed(message, 2000);

        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadmore() {
        // Requests the next page, sending an empty area id as null, which is the same as no area.
        teamDatabasePresenter.getTeamDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, pageNum, keyWord, teamSizeType, mWorkerType);
    }

    @Override
    protected void refresh() {
        // Always asks for page 1; showTeamDatabase resets pageNum to 2 when loadType marks the
        // result as a refresh.
        teamDatabasePresenter.getTeamDatabase(TextUtils.isEmpty(mAreaId) ? null : mAreaId, 1, keyWord, teamSizeType, mWorkerType);
    }

    @Override
    public void showTeamDatabase(PageInfo<TeamDatabaseInfo> data) {
        // On a refresh the list is replaced and scrolled to the top, and pageNum becomes 2 because
        // page 1 is now shown. On a load-more the rows are appended at the end and pageNum
        // advances by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            teamDataBaseAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            teamDataBaseAdapter.insertData(teamDataBaseAdapter.getItemCount(), data.getList());
        }
        teamDataBaseAdapter.setKeyWord(keyWord);
        // Load-more stays on while the server total exceeds the rows held. For example, a total of
        // 25 with 20 rows enables it; after 5 more rows arrive, 25 <= 25 disables it.
        if (data.getTotal() <= teamDataBaseAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    protected void resetKeyWord(String searchContent) {
        keyWord = searchContent;
    }

    @Override
    public void resetFilterValue(int position, Integer value) {
        switch (position) {
            case 0:
                // Position 0 is the team-size filter opened in onViewClicked; other positions are
                // ignored here.
                teamSizeType = value;
                break;
        }
    }
}
