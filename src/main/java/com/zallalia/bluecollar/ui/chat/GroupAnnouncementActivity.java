/*
 * Shows a paged list of notices for one chat group and lets the group admin open a screen to post
 * a new one. The list helper drives paging: its refresh and load-more callbacks both call
 * getGroupAnnoList, which posts the group id and page number. The shared JSON callback hands each
 * successful page to showAnnoList. showAnnoList either replaces or appends adapter rows, depending
 * on the helper's current load type, and keeps the helper's page counter and load-more switch in
 * step with the server total. A successful return from the new-notice screen starts a fresh
 * refresh.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.GroupAnnouncementInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.CommonListUtil;
import com.zallalia.bluecollar.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群公告界面
 */

public class GroupAnnouncementActivity extends BaseActivity implements CommonListUtil.OnRefreshLoadListener {
    private static final String GROUP_ANNO_LIST_URL = "easemob/notices.do";
    /**
     * Request code for the new-notice screen; onActivityResult only reloads when this code comes
     * back with RESULT_OK.
     */
    private static final int REQUEST_NEW_ANNOUNCEMENT = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private String groupId;
    private GroupAnnouncementAdapter adapter;
    private List<GroupAnnouncementInfo> infoList = new ArrayList<>();
    private CommonListUtil listUtil;

    /**
     * The extra keys written here are the ones initUI reads back, so both must change together.
     */
    public static void start(Context context, String groupId, String groupAdmin) {
        Intent intent = new Intent(context, GroupAnnouncementActivity.class);
        intent.putExtra("groupAdmin", groupAdmin);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        tvTitle.setText("群公告");
        String groupAdmin = getIntent().getStringExtra("groupAdmin");
        groupId = getIntent().getStringExtra("groupId");
        // The add icon is only set when the signed-in user matches the admin passed in by the
        // caller.
        if (EMClientHelper.getInstance().isCurrentUser(groupAdmin)) {
            ivRight.setImageResource(R.mipmap.ic_add_right);
        }

        listUtil = new CommonListUtil(this);
        // The adapter starts from a copy of the still-empty list; rows arrive later through
        // showAnnoList.
        adapter = new GroupAnnouncementAdapter(R.layout.item_group_announcement, new ArrayList<>(infoList));
        listUtil.initRecyclerView(new LinearLayoutManager(this), adapter);
        listUtil.initRefreshLayout(true, true);
        listUtil.setListener(this);
    }

    @Override
    protected void initData() {
        // Starts the first load through the list helper rather than by calling getGroupAnnoList
        // directly.
        listUtil.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, NewGroupNoticeActivity.class);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, REQUEST_NEW_ANNOUNCEMENT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_NEW_ANNOUNCEMENT) {
            listUtil.autoRefresh();
        }
    }

    @Override
    public void refresh() {
        getGroupAnnoList(1);
    }

    @Override
    public void loadMore() {
        // Requests the helper's current page number; that counter is only advanced in
        // showAnnoList, after a page has arrived.
        getGroupAnnoList(listUtil.getPageNum());
    }

    /**
     * Example: after a refresh the page counter is set to 2, so the next load-more asks for page
     * 2. When that page arrives the counter becomes 3 and its rows are appended after the existing
     * ones. With a total of 25 and 20 rows shown, load-more stays enabled; once 25 rows are shown
     * it is turned off.
     */
    public void showAnnoList(PageInfo<GroupAnnouncementInfo> info) {
        if (listUtil.getLoadType() == Consts.XR_LOAD_TYPE.REFRESH) { // 下拉刷新
            adapter.replaceData(info.getList());
            listUtil.resetRecyclerView();
            listUtil.setPageNum(2);
        } else {
            listUtil.increasePageNum();
            adapter.addData(adapter.getItemCount(), info.getList());
        }
        if (info.getTotal() <= adapter.getItemCount()) {
            listUtil.setEnableLoadMore(false);
        } else {
            listUtil.setEnableLoadMore(true);
        }
    }

    /**
     * Shared by every page request. A response whose success flag is set goes to showAnnoList; a
     * failed flag or a request error goes to showError.
     */
    JsonCallback groupAnnoCallBack = new JsonCallback<ResponseData<PageInfo<GroupAnnouncementInfo>>>
            (new TypeToken<ResponseData<PageInfo<GroupAnnouncementInfo>>>() {}) {
        @Override
        public void onSuccess(ResponseData<PageInfo<GroupAnnouncementInfo>> data) {
            if (data.isSuccess()) {
                showAnnoList(data.getResult());
            } else {
                showError(data.getErrmsg());
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            showError(errmsg);
        }

        @Override
        public void onFinish() {
            // Stops both the refresh and load-more indicators, whichever of the two was running.
            listUtil.finishRefreshAndLoadMore();
        }
    };

    public void getGroupAnnoList(int pageNum) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("pageNum", pageNum);
        // The relative path is also passed as a further argument, alongside the full URL built
        // from the second host.
        HttpUtils.post(HostConfig.getHost2() + GROUP_ANNO_LIST_URL, params, GROUP_ANNO_LIST_URL, groupAnnoCallBack);
    }

    class GroupAnnouncementAdapter extends BaseQuickAdapter<GroupAnnouncementInfo, BaseViewHolder> {

        public GroupAnnouncementAdapter(int layoutResId, @Nullable List<GroupAnnouncementInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupAnnouncementInfo item) {
            // Each row shows the notice's creation time, formatted down to seconds, and its text.
            helper.setText(R.id.tv_create_date, DateUtil.format(item.getCreateTime(), "yyyy.MM.dd  HH:mm:ss"))
                    .setText(R.id.tv_content, item.getContent());
        }
    }
}
