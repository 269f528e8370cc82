/*
 * Runs the add-or-edit form for one bank account. A null account extra gives an empty add form,
 * and a non-null one fills the fields for editing. The bank field is picked from a dictionary list
 * that is cached through DictInfoCache and fetched by QueryDictPresenter when the cache is empty.
 * The three type fields are picked from fixed two-entry lists. On save, saveAccount checks the
 * fields in screen order and builds a fresh BankAccountInfo for BankAccountOperatePresenter. When
 * the presenter calls dealResult, the screen posts a bank event through EventBusUtil and closes.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.cache.DictInfoCache;
import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.personal.BankAccountOperateContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.personal.BankAccountOperatePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.EventBusUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.ArrayList;
import java.util.List;

public class BankAccountOperateActivity extends BaseActivity implements QueryDictContract.View,
        BankAccountOperateContract.View {

    /**
     * Intent extra key, written by startBankAccountActivity and read back as a Parcelable in
     * initUI.
     */
    private static final String BANK_ACCOUNT = "bank_account";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_bank)
    InputItemView inputBank;
    @BindView(R.id.input_account_name)
    InputItemView inputAccountName;
    @BindView(R.id.input_account)
    InputItemView inputAccount;
    @BindView(R.id.input_bank_name)
    InputItemView inputBankName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_balance)
    InputItemView inputBalance;
    @BindView(R.id.input_account_type)
    InputItemView inputAccountType;
    @BindView(R.id.input_special_account_type)
    InputItemView inputSpecialAccountType;
    @BindView(R.id.input_salary_pay_channel)
    InputItemView inputSalaryPayChannel;

    /**
     * The account passed in for editing, or null in add mode; saveAccount reuses only its id.
     */
    private BankAccountInfo mAccountInfo;
    private BankAccountOperatePresenter mOperatePresenter;

    public QueryDictPresenter queryDictPresenter;
    /**
     * Dictionary type used as both the cache key and the query type for the bank picker; showDict
     * stores fetched results under this same key.
     */
    private int mDictType = Contract.DictType.BANK_TYPE;

    /**
     * Selected bank's dictionary value; -1 means no bank chosen yet, and saveAccount refuses to
     * submit while it holds -1. It is set from the edited account in initUI or from the bank
     * picker.
     */
    private int mBankTypeValue = -1;

    /**
     * Passing a null entity opens the form in add mode, because initUI then reads a null extra.
     */
    public static void startBankAccountActivity(Activity activity, BankAccountInfo entity) {
        Intent intent = new Intent(activity, BankAccountOperateActivity.class);
        intent.putExtra(BANK_ACCOUNT, entity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_account);
    }

    @Override
    protected void initUI() {
        // A null extra decides add mode; otherwise every field is filled from the existing record.
        mAccountInfo = getIntent().getParcelableExtra(BANK_ACCOUNT);
        if (mAccountInfo == null) {
            tvTitle.setText("添加");
        } else {
            tvTitle.setText("编辑");
            inputBank.setContent(mAccountInfo.getBankTypeName());
            inputAccountName.setContent(mAccountInfo.getUserName());
            inputAccount.setContent(mAccountInfo.getBankCode());
            inputBankName.setContent(mAccountInfo.getOpeningBank());
            inputBalance.setContent(mAccountInfo.getAccountBalance());
            // The bank field only displays the name, so the numeric type is kept here for
            // saveAccount to send.
            mBankTypeValue = mAccountInfo.getBankType();
            inputAccountType.setContent(mAccountInfo.getAccountType());
            inputSpecialAccountType.setContent(mAccountInfo.getSpecialAccountType());
            inputSalaryPayChannel.setContent(mAccountInfo.getSalaryPayChannel());
        }
        tvRight.setText("保存");
    }

    @Override
    protected void initData() {
        queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(queryDictPresenter);

        mOperatePresenter = new BankAccountOperatePresenter(this, PersonalModel.newInstance());
        addPresenter(mOperatePresenter);
    }

    @OnClick({R.id.input_bank, R.id.input_account_type, R.id.input_special_account_type, R.id.input_salary_pay_channel, R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_bank:
                pickBank();
                break;
            case R.id.input_account_type:
                picAccountType();
                break;
            case R.id.input_special_account_type:
                picSpecialAccountType();
                break;
            case R.id.input_salary_pay_channel:
                picSalaryPayChannel();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                saveAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run top to bottom and stop at the first failure with one error message, so the user
     * sees only the earliest problem. When all checks pass, a new record is built from the field
     * texts and handed to the presenter, which reports back through dealResult.
     */
    private void saveAccount() {
        if (mBankTypeValue == -1) {
            showError("请选择所属银行");
            return;
        }
        String userName = inputAccountName.getContent();
        if (TextUtils.isEmpty(userName)) {
            showError("请输入开户名称");
            return;
        }

        String bankCode = inputAccount.getContent();

        if (TextUtils.isEmpty(bankCode)) {
            showError("请输入账户");
            return;
        }

        String openingBank = inputBankName.getContent();
        if (TextUtils.isEmpty(openingBank)) {
            showError("请输入开户行");
            return;
        }

        String accountBalance = inputBalance.getContent();
        if (TextUtils.isEmpty(accountBalance)) {
            showError("请输入账户余额");
            return;
        } else {
            // Balance must be a positive integer or a decimal: for example "120" passes regex1,
            // "12.50" passes the first branch of regex2, "0.05" passes its second branch, and "0"
            // or "012" fail regex1 and regex2 alike.
            String regex1 = "^[1-9]\\d*$";
            String regex2 = "^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$";
            if (!RegexUtils.isMatch(regex1, accountBalance) && !RegexUtils.isMatch(regex2, accountBalance)) {
                showError("请输入正确的余额格式");
                return;
            }
        }

        String accountType = inputAccountType.getContent();
        if (TextUtils.isEmpty(accountType)) {
            showError("请选择开户类型");
            return;
        }
        String specialAccountType = inputSpecialAccountType.getContent();
        if (TextUtils.isEmpty(specialAccountType)) {
            showError("请选择专户类型");
            return;
        }
        String salaryPayChannel = inputSalaryPayChannel.getContent();
        if (TextUtils.isEmpty(salaryPayChannel)) {
            showError("请选择工资发放渠道");
            return;
        }
        // A new object is always built rather than changing mAccountInfo, so a failed save leaves
        // the original record untouched.
        BankAccountInfo accountInfo = new BankAccountInfo();
        accountInfo.setBankType(mBankTypeValue);
        accountInfo.setUserName(userName);
        accountInfo.setBankCode(bankCode);
        accountInfo.setOpeningBank(openingBank);
        accountInfo.setAccountBalance(accountBalance);
        accountInfo.setAccountType(accountType);
        accountInfo.setSpecialAccountType(specialAccountType);
        accountInfo.setSalaryPayChannel(salaryPayChannel);
        // In edit mode the old id is carried over so the request refers to the existing record; in
        // add mode no id is set.
        if (mAccountInfo != null) {
            accountInfo.setId(mAccountInfo.getId());
        }
        mOperatePresenter.operateBankAccount(accountInfo, MyApplication.projectId);
    }


    /**
     * With an empty cache this only starts a query, and the picker opens later from showDict when
     * the result arrives; later taps use the cached list directly.
     */
    public void pickBank() {
        if (DictInfoCache.getDictList(mDictType).isEmpty()) {
            queryDictPresenter.queryDict(mDictType);
        } else {
            showPicker(DictInfoCache.getDictList(mDictType));
        }
    }

    /**
     * select account type
     */
    public void picAccountType() {
        // Options are rebuilt on each tap; only the chosen name is written into the field, and
        // saveAccount later sends that text, not the numeric value.
        List<DictInfo> data = new ArrayList<>();
        DictInfo dictInfo = new DictInfo();
        dictInfo.setId("1");
        dictInfo.setName("专户");
        dictInfo.setValue(1);
        DictInfo dictInfo2 = new DictInfo();
        dictInfo2.setId("2");
        dictInfo2.setName("一般户");
        dictInfo2.setValue(2);
        data.add(dictInfo);
        data.add(dictInfo2);
        showPicker(data, "accountType");
    }

    /**
     * select specialAccountType
     */
    public void picSpecialAccountType() {
        // Same two-entry pattern as picAccountType, routed by the "specialAccountType" key in the
        // two-argument showPicker.
        List<DictInfo> data = new ArrayList<>();
        DictInfo dictInfo = new DictInfo();
        dictInfo.setId("1");
        dictInfo.setName("实体户");
        dictInfo.setValue(1);
        DictInfo dictInfo2 = new DictInfo();
        dictInfo2.setId("2");
        dictInfo2.setName("虚拟户");
        dictInfo2.setValue(2);
        data.add(dictInfo);
        data.add(dictInfo2);
        showPicker(data, "specialAccountType");
    }

    /**
     * select salary pay channel
     */
    public void picSalaryPayChannel() {
        // Same two-entry pattern, routed by the "salaryPayChannel" key.
        List<DictInfo> data = new ArrayList<>();
        DictInfo dictInfo = new DictInfo();
        dictInfo.setId("1");
        dictInfo.setName("第三方");
        dictInfo.setValue(1);
        DictInfo dictInfo2 = new DictInfo();
        dictInfo2.setId("2");
        dictInfo2.setName("银行");
        dictInfo2.setValue(2);
        data.add(dictInfo);
        data.add(dictInfo2);
        showPicker(data, "salaryPayChannel");
    }

    @Override
    public void showDict(List<DictInfo> data) {
        // Cache before showing, so the next pickBank call skips the query for this dictionary
        // type.
        DictInfoCache.setDictList(data, mDictType);
        showPicker(data);
    }


    /**
     * Bank-only picker: the display list is built in the same order as data, so the selected index
     * options1 maps straight back to its DictInfo.
     */
    private void showPicker(final List<DictInfo> data) {
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            strList.add(data.get(i).getName());
        }
        PickerDialogHelper.showPickerOption(this, strList, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both the shown name and mBankTypeValue are updated together, which clears the -1
                // guard in saveAccount.
                inputBank.setContent(data.get(options1).getName());
                mBankTypeValue = data.get(options1).getValue();
            }
        });
    }

    /**
     * Shared picker for the fixed option lists; picName selects which field receives the chosen
     * name.
     */
    private void showPicker(final List<DictInfo> data, final String picName) {
        Log.e(TAG, "showPicker: " + data.toString() + ",picName:" + picName);
        List<String> strList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            strList.add(data.get(i).getName());
        }
        PickerDialogHelper.showPickerOption(this, strList, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Keys must match the strings passed by the pic methods exactly; an unmatched key
                // makes the selection do nothing.
                if (picName.equals("accountType")) {
                    inputAccountType.setContent(data.get(options1).getName());
                } else if (picName.equals("specialAccountType")) {
                    inputSpecialAccountType.setContent(data.get(options1).getName());
                } else if (picName.equals("salaryPayChannel")) {
                    inputSalaryPayChannel.setContent(data.get(options1).getName());
                }
            }
        });
    }

    @Override
    public void dealResult() {
        // The event is posted before finishing so that a listening screen, such as
        // BankListActivity which subscribes to BankAccountEvent, can refresh its list.
        EventBusUtil.postBankOperateEvent();
        finish();
    }
}
