/*
 * Lets the user pick a bank and enter a card number for one wage entry, then submits both through
 * the wage-setting presenter. The bank list comes from a dictionary query made on the first tap of
 * the bank row. showDict fills two parallel collections, one of names for the picker and one
 * mapping each dictionary value to its name, and then opens the picker. A pick stores the bank's
 * dictionary value in mBankCardType, and saveWage checks it before sending. On success the wage
 * position the screen was started with is sent back as the result.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.personal.ReportWageSetContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportWageSetPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.RegexUtils;

import java.util.ArrayList;
import java.util.List;

public class WageSettingActivity extends BaseActivity implements QueryDictContract.View, ReportWageSetContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.layout_select_bank)
    LinearLayout layoutSelectBank;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_save)
    Button btnSave;

    private QueryDictPresenter mDictPresenter;
    private ReportWageSetPresenter mWageSetPresenter;
    private List<String> mBankCardList;
    /**
     * Intent extra keys read in initData; WAGE_POSITION is also the key of the result extra set in
     * setWageSuccess.
     */
    public static final String WAGE_ID = "wageId";
    public static final String WAGE_POSITION = "wagePos";
    private String mWageId;//工资id
    private int mWagePosition;//工资position
    /**
     * -1 means no bank has been picked yet, and saveWage refuses to submit while it holds. The
     * picker callback replaces it with the chosen bank's dictionary value.
     */
    private int mBankCardType = -1;
    /**
     * Keyed by each dictionary entry's value, holding its name; the picker returns a name, and
     * this map turns it back into the value to submit.
     */
    protected SparseArray<String> mBankCardInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_setting);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资领取设置");
    }

    @Override
    protected void initData() {
        mBankCardList = new ArrayList<>();
        mBankCardInfo = new SparseArray<>();
        mWageId = getIntent().getStringExtra(WAGE_ID);
        // Defaults to -1 when the caller passes no position; it is only echoed back unchanged in
        // the result intent.
        mWagePosition = getIntent().getIntExtra(WAGE_POSITION, -1);
        mWageSetPresenter = new ReportWageSetPresenter(this, PersonalModel.newInstance());
        addPresenter(mWageSetPresenter);
        mDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(mDictPresenter);
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.layout_select_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_select_bank:
                // The first tap loads the dictionary, and showDict then opens the picker. Later
                // taps open the picker straight away. If the query returns no entries the list
                // stays empty, so the next tap queries again.
                if (mBankCardList.isEmpty()) {
                    mDictPresenter.queryDict(Contract.DictType.BANK_CARD_TYPE);
                } else {
                    showBankCardList(view);
                }
                break;
            case R.id.btn_save:
                saveWage();
                break;
        }
    }

    private void saveWage() {
        // Checks run in order: bank chosen, then number present, then number format. Only the
        // first failing check shows an error.
        if (mBankCardType == -1) {
            showError("请选择银行");
        } else {
            String bankCardNum = etBankNum.getText().toString().trim();
            if (TextUtils.isEmpty(bankCardNum)) {
                showError("请输入银行卡号");
            } else if (!RegexUtils.isBankCard(bankCardNum)) {
                showError("请输入正确的银行卡号");
            } else {
                // The last two arguments are passed as null; only the wage id, bank dictionary
                // value and trimmed card number are filled in.
                mWageSetPresenter.setWageInfo(mWageId, mBankCardType, bankCardNum, null, null);
            }
        }
    }

    @Override
    public void showDict(List<DictInfo> data) {
        // Each entry adds its name to the list and a value-to-name pair to the map. The same
        // String object goes into both, which the identity-based lookup in the picker callback
        // depends on.
        for (DictInfo dictInfo : data) {
            mBankCardList.add(dictInfo.getName());
            mBankCardInfo.put(dictInfo.getValue(), dictInfo.getName());
        }
        // Anchored on the same view that the click handler passes, so the index tag set on it is
        // shared across every opening of the picker.
        showBankCardList(layoutSelectBank);
    }


    public void showBankCardList(final View view) {
        int position;
        // The tag holds the last picked index. Before any pick the picker starts in the middle of
        // the list, e.g. 7 banks gives 7 / 2 = 3.
        if (view.getTag() == null) {
            position = mBankCardList.size() / 2;
        } else {
            position = (int) view.getTag();
        }
        PickerDialogHelper.showPickerOption(this, mBankCardList, position, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String bankCardName = mBankCardList.get(options1);
                view.setTag(options1);
                // SparseArray.indexOfValue compares with ==, so it finds the name string stored in
                // showDict. If two entries share a name, it returns the first one.
                int index = mBankCardInfo.indexOfValue(bankCardName);
                int bankCardType = mBankCardInfo.keyAt(index);
                // Only a different bank updates the label and its colour and clears the entered
                // number, so re-picking the same bank keeps what was typed.
                if (bankCardType != mBankCardType) {
                    tvSelectBank.setText(bankCardName);
                    tvSelectBank.setTextColor(ContextCompat.getColor(WageSettingActivity.this, R.color.color_grey_333333));
                    etBankNum.setText("");
                    mBankCardType = bankCardType;
                }
            }
        });
    }

    @Override
    public void setWageSuccess(int itemPosition, String realWage, String appointWage) {
        Intent intent = new Intent();
        intent.putExtra(WAGE_POSITION, mWagePosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
