/*
 * Edits an attendance point's name, its map-picked address and its radius scope. The location
 * picker returns coordinates, a street address and a POI name through onActivityResult. The scope
 * dictionary is fetched the first time the range row is tapped, then shown as a bottom grid, and
 * onSure maps the chosen name back to its dictionary value. Saving checks the three fields in
 * order and hands the name and combined address to the protected save hook. The presenter's
 * editAttendanceSuccess shows a toast, returns RESULT_OK and closes.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.manager.EditAttendancePointContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.manager.EditAttendancePointPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.BottomGridWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>考勤点</p>
 */
public class AttendancePointActivity extends BaseActivity
        implements BottomGridWindow.OnItemClickListener, EditAttendancePointContract.View, QueryDictContract.View {

    /**
     * Separator between the POI name and the street address in the stored address;
     * AttendanceSettingActivity turns it back into a line break for display.
     */
    public static final String ADDRESS_CHARACTER = "#name#";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_range)
    TextView tvRange;
    private static final int REQUEST_CODE_FOR_LOCATION = 1;
    protected EditAttendancePointPresenter mEditPointPresenter;
    /**
     * Scope names in dictionary order, used as the grid items; onSure receives positions into this
     * list.
     */
    private List<String> mScopeList;
    /**
     * Dictionary value keyed to its display name, used to turn a picked name back into the value
     * kept in mScope.
     */
    protected SparseArray<String> mScopeInfo;
    protected QueryDictPresenter mScopePresenter;
    /**
     * Dictionary value of the chosen radius; it stays 0 until a scope is picked in onSure.
     */
    protected int mScope;

    /**
     * These four fields are filled from the location picker result; poiName is null until a
     * location has been picked.
     */
    protected double mLongitude;
    protected double mLatitude;
    protected String locationAddress;
    protected String poiName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_point);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {

        mEditPointPresenter = new EditAttendancePointPresenter(this, ManagerModel.newInstance());
        addPresenter(mEditPointPresenter);

        mScopeList = new ArrayList<>();
        mScopeInfo = new SparseArray<>();
        mScopePresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(mScopePresenter);
    }

    @OnClick({R.id.iv_location, R.id.layout_range, R.id.btn_save, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                Intent intent = new Intent(this, AttendanceLocationActivity.class);
                // Passes the last picked coordinates, which are 0.0 before any pick.
                intent.putExtra("latitude", mLatitude);
                intent.putExtra("longitude", mLongitude);
                startActivityForResult(intent, REQUEST_CODE_FOR_LOCATION);
                break;
            case R.id.layout_range:
                // The first tap only starts the dictionary query, and showDict then fills both
                // collections and opens the grid; later taps open the grid from the cached names.
                if (mScopeList.isEmpty()) {
                    // 范围字典
                    mScopePresenter.queryDict(Contract.DictType.ATTENDANCE_SCOPE_TYPE);
                } else {
                    PopupWindowUtils.newInstance(this).showBottomGridWindow(view, mScopeList, 2, this);
                }
                break;
            case R.id.btn_save:
                String pointName = etName.getText().toString();
                // The checks stop at the first empty field, show one error and skip saving.
                if (TextUtils.isEmpty(pointName)) {
                    showError("请填写考勤点名称");
                    break;
                }
                String pointAddress = tvAddress.getText().toString();
                if (TextUtils.isEmpty(pointAddress)) {
                    showError("请填写考勤点地址");
                    break;
                }
                String pointScope = tvRange.getText().toString();
                if (TextUtils.isEmpty(pointScope)) {
                    showError("请填写考勤区域范围");
                    break;
                }
                // Without a map pick, the displayed address text is saved as is; otherwise, for
                // example, POI "Park" and address "1 Main St" are saved as "Park#name#1 Main St".
                if (TextUtils.isEmpty(poiName)) {
                    save(pointName, pointAddress);
                } else {
                    save(pointName, poiName + ADDRESS_CHARACTER + locationAddress);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    protected void save(String pointName, String pointAddress) {

    }

    @Override
    public void onSure(int position) {
        // For example, a picked scope name "500m" is shown as the range label with the 半径 prefix,
        // giving "半径500m".
        String rangeStr = "半径" + mScopeList.get(position);
        tvRange.setText(rangeStr);

        // The grid reports only a position, so the name at that position is looked up in
        // mScopeInfo to recover its dictionary key.
        int index = mScopeInfo.indexOfValue(mScopeList.get(position));
        mScope = mScopeInfo.keyAt(index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_LOCATION && data != null) {
                // Missing coordinate extras default to 0.
                mLongitude = data.getDoubleExtra("longitude", 0);
                mLatitude = data.getDoubleExtra("latitude", 0);
                locationAddress = data.getStringExtra("address");
                poiName = data.getStringExtra("poiName");
                // The screen shows the POI name and the address on two lines, while the saved form
                // joins them with ADDRESS_CHARACTER instead.
                String address = poiName + "\n" + locationAddress;
                tvAddress.setText(address);
            }
        }
    }

    @Override
    public void editAttendanceSuccess() {
        ToastUtils.showShort("保存成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDict(List<DictInfo> list) {
        // The results are appended to the collections; this path only runs from a click made while
        // mScopeList was empty.
        for (DictInfo scopeInfo : list) {
            mScopeList.add(scopeInfo.getName());
            mScopeInfo.put(scopeInfo.getValue(), scopeInfo.getName());
        }

        // The grid is anchored to the range text because the clicked view is not available in this
        // callback.
        PopupWindowUtils.newInstance(this).showBottomGridWindow(tvRange, mScopeList, 2, this);
    }
}
