/*
 * Lists the attendance points of the project held in MyApplication.projectId. When there are none,
 * it shows an empty state with an add button. A row's edit link opens
 * UpdateAttendancePointActivity with that point, and the title button or the empty-state button
 * opens NewAttendancePointActivity. Both share one request code, and any RESULT_OK reloads the
 * list from the presenter. Stored addresses have ADDRESS_CHARACTER turned into a line break before
 * display.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendancePointContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendancePointPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>考勤点管理</p>
 */
public class AttendanceSettingActivity extends BaseActivity implements AttendancePointContract.View {

    /**
     * One request code serves both adding and editing because either result just reloads the list.
     */
    private static final int REQUEST_CODE_FOR_EDIT_ATTENDANCE_POINT = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.btn_add_attendance_point)
    Button btnAddAttendancePoint;
    private AttendancePointAdapter mAdapter;
    private AttendancePointPresenter mPointListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_setting);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("考勤点管理");
        tvRight.setText("添加");

        rvContent.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // The adapter is attached before the presenter's first query so showPoint has a list to
        // fill.
        mAdapter = new AttendancePointAdapter(R.layout.item_attendance_point, new ArrayList<AttendancePointInfo>());
        rvContent.setAdapter(mAdapter);

        // Child clicks come from tv_edit, which convert registers through addOnClickListener.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttendancePointInfo pointInfo = (AttendancePointInfo) adapter.getItem(position);
                if (pointInfo != null) {
                    Intent intent = new Intent(AttendanceSettingActivity.this, UpdateAttendancePointActivity.class);
                    intent.putExtra("attendance_point_info", pointInfo);
                    startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_ATTENDANCE_POINT);
                }
            }
        });

        mPointListPresenter = new AttendancePointPresenter(this, ManagerModel.newInstance());
        addPresenter(mPointListPresenter);
        mPointListPresenter.getAttendancePoint(MyApplication.projectId);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_add_attendance_point})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
            // The title button and the empty-state button fall through to the same create screen.
            case R.id.btn_add_attendance_point:
                Intent intent = new Intent(this, NewAttendancePointActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_ATTENDANCE_POINT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result, from adding or editing, reloads the
        // points.
        if (resultCode == RESULT_OK) {
            mPointListPresenter.getAttendancePoint(MyApplication.projectId);
        }
    }

    @Override
    public void showPoint(List<AttendancePointInfo> list) {
        // On an empty result the adapter keeps its previous rows but the whole list is hidden.
        if (list.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
            mAdapter.replaceData(list);
        }
    }

    /**
     * The add button appears only in the empty state; otherwise the title's right-hand button is
     * used to add a point.
     */
    public void showEmptyView() {
        rvContent.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.VISIBLE);
        btnAddAttendancePoint.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        rvContent.setVisibility(View.VISIBLE);
        tvEmptyTips.setVisibility(View.GONE);
        btnAddAttendancePoint.setVisibility(View.GONE);
    }

    class AttendancePointAdapter extends BaseQuickAdapter<AttendancePointInfo, BaseViewHolder> {

        AttendancePointAdapter(int layoutResId, @Nullable List<AttendancePointInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttendancePointInfo item) {
            // For example, "Park#name#1 Main St" becomes "Park" and "1 Main St" on two lines,
            // matching the form AttendancePointActivity shows; an address without the separator is
            // unchanged.
            String address = item.getAddress().replace(AttendancePointActivity.ADDRESS_CHARACTER, "\n");
            helper.setText(R.id.tv_point_name, item.getAttencePointName())
                    .setText(R.id.tv_point_address, address)
                    .addOnClickListener(R.id.tv_edit)
                    .setText(R.id.tv_point_range, "半径" + item.getAttenceScopeName());
        }
    }
}
