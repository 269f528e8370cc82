/*
 * Shows a bottom popup listing attendance projects, loaded one page at a time through ManagerModel
 * with load-more paging. Pull-to-refresh is disabled. Tapping a row records its id and name and
 * repaints the list so only that row uses the highlight colour. The confirm button passes the
 * selection to OnProjectSelectedListener when an id is set, then closes the window.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.util.DisplayUtils;
import cdsp.android.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class PickAttendanceProjWindow extends BaseWindow implements OnRefreshLoadmoreListener {

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.recyclerView)
    RecyclerView rvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request. It starts at 1 and advances only after a successful response, so a
     * failed page is requested again on the next load-more.
     */
    private int mPageNum = 1;
    private Context mContext;
    private OnProjectSelectedListener mSelectedListener;
    private AttendanceProjectAdapter mProjectAdapter;
    /**
     * Starts as the id passed to the constructor, so that project is highlighted before any tap.
     * mSelectProjectName stays null until a row is tapped.
     */
    private String mSelectProjectId;
    private String mSelectProjectName;

    public PickAttendanceProjWindow(Context context, String projectId, OnProjectSelectedListener selectedListener) {
        mContext = context;
        mSelectedListener = selectedListener;
        mSelectProjectId = projectId;
        initWindow();
    }

    private void initWindow() {
        // Caps the list at half the screen height. For example, on a 1920-pixel screen a fixed
        // layout height of 1200 becomes 960. Negative values such as MATCH_PARENT or WRAP_CONTENT
        // never exceed the cap, so they are left as they are.
        int maxHeight = DisplayUtils.getScreenHeight() / 2;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_window_paging, null);
        ButterKnife.bind(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshLoadmoreListener(this);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(false);
        mProjectAdapter = new AttendanceProjectAdapter(R.layout.item_bottom_pick_common, new ArrayList<>());
        rvContent.setAdapter(mProjectAdapter);
        mProjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttendanceProjectInfo projectInfo = (AttendanceProjectInfo) adapter.getItem(position);
                if (projectInfo != null) {
                    mSelectProjectId = projectInfo.getId();
                    mSelectProjectName = projectInfo.getProjName();
                    // Rebinds every row, because the previously selected row also has to lose its
                    // highlight colour.
                    mProjectAdapter.notifyDataSetChanged();
                }
            }
        });
        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
            rvContent.setLayoutParams(layoutParams);
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports a selection only when an id is set. The window closes either
                // way.
                if (!TextUtils.isEmpty(mSelectProjectId)) {
                    mSelectedListener.onProjectSelected(mSelectProjectName, mSelectProjectId);
                }
                close();
            }
        });
        initPopupWindowMatchWidth(view);
        getProjectList();
    }

    private void getProjectList() {
        // Adds each returned page to the end of the adapter. For example, with a total of 25,
        // pages of 10 give 10, 20 and then 25 items, and load-more turns off once the item count
        // reaches the total.
        ManagerModel.newInstance(). getAttendanceProject(mPageNum, new JsonCallback<ResponseData<PageInfo<AttendanceProjectInfo>>>(
                new TypeToken<ResponseData<PageInfo<AttendanceProjectInfo>>>(){}) {
            @Override
            protected void onError(int errcode, String errmsg) {
                ToastUtils.showShort(errmsg);
            }

            @Override
            public void onSuccess(ResponseData<PageInfo<AttendanceProjectInfo>> data) {
                if (data.isSuccess()) {
                    mProjectAdapter.addData(data.getResult().getList());
                    mPageNum++;
                    if (data.getResult().getTotal() <= mProjectAdapter.getItemCount()) {
                        refreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    ToastUtils.showShort(data.getErrmsg());
                }
            }

            // Ends the load-more indicator after both success and error.
            @Override
            public void onFinish() {
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Left empty because refresh is disabled in initWindow.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        getProjectList();
    }

    class AttendanceProjectAdapter extends BaseQuickAdapter<AttendanceProjectInfo, BaseViewHolder> {

        public AttendanceProjectAdapter(int layoutResId, @Nullable List<AttendanceProjectInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendanceProjectInfo item) {
            helper.setText(R.id.tv_pick_name, item.getProjName());
            TextView tvProjectName = helper.getView(R.id.tv_pick_name);
            if (TextUtils.equals(mSelectProjectId, item.getId())) {
                tvProjectName.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            } else {
                tvProjectName.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_333333));
            }
        }
    }

    public interface OnProjectSelectedListener {
        void onProjectSelected(String projectName, String projectId);
    }
}
