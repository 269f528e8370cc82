/*
 * Lets the user enter a number and choose its unit from a dictionary fetched through
 * QueryDictPresenter. initData starts the NUMBER_UNIT_TYPE query and pre-fills the screen from the
 * mNumber and mUnitType arguments. showDict later fills in the unit names and their values.
 * Tapping the unit row opens a bottom grid over mUnitTypeList. Save validates the number and looks
 * up the chosen name's value in mUnitTypeMap before posting.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.PickUnitEvent;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.BottomGridWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits a quantity and its unit. Save posts a PickUnitEvent with flag PICK_UNIT_SUCCESS and closes
 * the screen.
 */
public class NumberUnitActivity extends BaseActivity implements QueryDictContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.bt_save_unit)
    Button btSaveUnit;
    @BindView(R.id.rl_unit)
    RelativeLayout rlUnit;

    private QueryDictPresenter mQueryDictPresenter;
    /**
     * Unit names in dictionary order; grid positions index into this list.
     */
    private List<String> mUnitTypeList = new ArrayList<>();
    /**
     * Maps each unit name to its dictionary value. When a name appears twice, the later entry
     * wins.
     */
    private Map<String, Integer> mUnitTypeMap = new HashMap<>();
    private QueryDictInfoView mUnitTypeView;
    /**
     * Filled by NumberUnitActivityStarter.fill, and stays 0 when the extra is absent.
     */
    @Arg
    float mNumber;
    @Arg
    String mUnitType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_unit);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("数量");
    }

    @Override
    protected void initData() {
        mUnitTypeView = new QueryDictInfoView(false);
        mQueryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(mQueryDictPresenter);
        mQueryDictPresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.NUMBER_UNIT_TYPE);

        // Only a positive number counts as an existing value. For 0 the field stays empty, and
        // showDict picks the first unit instead.
        if (mNumber > 0) {
            editNumber.setText(String.valueOf(mNumber));
            tvUnit.setText(mUnitType);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_unit, R.id.bt_save_unit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_unit:
                PopupWindowUtils.newInstance(NumberUnitActivity.this).showBottomGridWindow(view, mUnitTypeList, 4, new BottomGridWindow.OnItemClickListener() {
                    @Override
                    public void onSure(int position) {
                        // The selected name is only displayed here; save reads it back from
                        // tvUnit.
                        tvUnit.setText(mUnitTypeList.get(position));
                    }
                });
                break;
            case R.id.bt_save_unit:
                String number = editNumber.getText().toString().trim();
                // Input made only of whitespace trims to empty and gets the same error as no
                // input.
                if (TextUtils.isEmpty(number)) {
                    showError("请输入数量");
                } else {
                    String unitType = tvUnit.getText().toString();
                    Float value;
                    try {
                        value = Float.valueOf(number);
                    } catch (NumberFormatException e) {
                        showError("请输入数量");
                        // break leaves the switch, so nothing is posted and the screen stays open.
                        break;
                    }
                    PickUnitEvent event = new PickUnitEvent();
                    event.setEventFlag(Contract.PickUnitEventFlag.PICK_UNIT_SUCCESS).setNumber(value)
                            .setUnit(mUnitTypeMap.get(unitType)).setUnitType(unitType);
                    EventBus.getDefault().post(event);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showDict(List<DictInfo> data) {
        // Each call appends, so the list and the map keep the entries from earlier calls.
        for (DictInfo info : data) {
            mUnitTypeList.add(info.getName());
            mUnitTypeMap.put(info.getName(), info.getValue());
        }
        // A negative mNumber gets neither the prefill in initData nor this default unit.
        if (mNumber == 0 && !mUnitTypeList.isEmpty())
            tvUnit.setText(mUnitTypeList.get(0));
    }

}
