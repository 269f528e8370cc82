/*
 * Shows a paged list of projects near the coordinates passed in and lets the user pick one. The
 * caller supplies the currently selected project id and a latitude and longitude. CommonListUtil
 * drives refresh and load-more, and each calls the presenter with a page number. showProject
 * replaces or appends rows based on the load type and turns load-more off once every row has
 * arrived. A tap records the project and rebinds the rows so only the matching id shows the check
 * mark, and confirming returns that project under SELECT_PROJECT_INFO.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceProjectContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceProjectPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.CommonListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>考勤选择项目</p>
 */
public class AttendanceProjListActivity extends BaseActivity
        implements CommonListUtil.OnRefreshLoadListener, AttendanceProjectContract.View {

    /**
     * Intent extra keys shared with callers: the selected id and coordinates come in, and the
     * chosen project goes out.
     */
    public static final String SELECT_PROJECT_ID = "projectID";
    public static final String SELECT_PROJECT_INFO = "projectInfo";
    public static final String LOCATION_LONGITUDE = "longitude";
    public static final String LOCATION_LATITUDE = "latitude";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private AttendanceProjectPresenter mProjectPresenter;
    private CommonListUtil mListUtil;
    private AttendanceProjectAdapter mProjectAdapter;
    private String mSelectProjectId;
    private AttendanceProjectInfo mSelectProjectInfo;
    private double mLongitude;
    private double mLatitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_project_list);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("选择项目");
        // A preselected id marks its row before any tap, but mSelectProjectInfo stays null until a
        // row is tapped, so confirming without a tap returns a null project.
        mSelectProjectId = getIntent().getStringExtra(SELECT_PROJECT_ID);
        mLatitude = getIntent().getDoubleExtra(LOCATION_LATITUDE, 0.0);
        mLongitude = getIntent().getDoubleExtra(LOCATION_LONGITUDE, 0.0);

        mListUtil = new CommonListUtil(this);
        mListUtil.setListener(this);
        mListUtil.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mProjectAdapter = new AttendanceProjectAdapter(R.layout.item_attendance_project,
                new ArrayList<AttendanceProjectInfo>());
        mListUtil.getRecyclerView().setAdapter(mProjectAdapter);
        mListUtil.initRefreshLayout(true, true);

        mProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is resolved to its project; a null item leaves the previous
                // selection unchanged.
                mSelectProjectInfo = (AttendanceProjectInfo) adapter.getItem(position);
                if (mSelectProjectInfo != null) {
                    mSelectProjectId = mSelectProjectInfo.getId();
                    // Every row is rebound so the earlier check mark clears and only the new id
                    // shows one.
                    mProjectAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mProjectPresenter = new AttendanceProjectPresenter(this, ManagerModel.newInstance());
        addPresenter(mProjectPresenter);
        // mListUtil is created in initUI, so that setup has to run before this refresh.
        mListUtil.autoRefresh();
    }

    @Override
    public void refresh() {
        // A refresh always asks for page 1; showProject then sets the next page to 2.
        mProjectPresenter.getAttendanceProject(mLongitude, mLatitude, 1);
    }

    @Override
    public void loadMore() {
        // Asks for the stored page number, which is only advanced once the response arrives in
        // showProject.
        mProjectPresenter.getAttendanceProject(mLongitude, mLatitude, mListUtil.getPageNum());
    }

    @Override
    public void showProject(PageInfo<AttendanceProjectInfo> pageInfo) {
        // Example with a total of 25 and pages of 10: a refresh replaces the rows with 10 and sets
        // the page to 2; the next load brings the count to 20 with page 3; the load after that
        // brings it to 25, and load-more is switched off.
        if (mListUtil.getLoadType() == Consts.XR_LOAD_TYPE.REFRESH) {
            mProjectAdapter.replaceData(pageInfo.getList());
            mListUtil.resetRecyclerView();
            mListUtil.setPageNum(2);
        } else {
            mListUtil.increasePageNum();
            mProjectAdapter.addData(mProjectAdapter.getItemCount(), pageInfo.getList());
        }

        // The end of the list is detected by comparing the server total with the rows held, not by
        // the size of the last page.
        if (pageInfo.getTotal() <= mProjectAdapter.getItemCount()) {
            mListUtil.setEnableLoadMore(false);
        } else {
            mListUtil.setEnableLoadMore(true);
        }
    }

    @Override
    public void showProgress(String tip) {

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ends both the refresh and load-more indicators, whichever one the request started.
        mListUtil.finishRefreshAndLoadMore();
    }

    @OnClick({R.id.btn_sure, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                Intent intent = new Intent();
                // This extra is null if no row was tapped during this visit.
                intent.putExtra(SELECT_PROJECT_INFO, mSelectProjectInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    class AttendanceProjectAdapter extends BaseQuickAdapter<AttendanceProjectInfo, BaseViewHolder> {

        public AttendanceProjectAdapter(int layoutResId, @Nullable List<AttendanceProjectInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendanceProjectInfo item) {
            // TextUtils.equals also treats two null ids as equal.
            helper.setText(R.id.tv_name, item.getProjName())
                    .setText(R.id.tv_address, item.getAddress())
                    .setVisible(R.id.iv_select, TextUtils.equals(item.getId(), mSelectProjectId));
        }
    }
}
