/*
 * Collects identity-card details for real-name verification and hands them back to the caller. It
 * prefills the form from a RealNameResult passed in the launching intent and lets the user pick a
 * photo of each card side. Each picked photo is compressed, possibly several times, then sent for
 * scanning, and the scan result fills the form. Data moves through selectPic, onActivityResult,
 * showCompressFilePaths, scanIdCard and showScanIdCard, and the side and lastFileSize fields carry
 * state between those callbacks. On submit, checkData runs first, then the edited RealNameResult
 * is returned under the "result" extra with RESULT_OK.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.DateUtils;
import cdsp.android.util.ValidationUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.RealNameResult;
import com.zallalia.bluecollar.data.ScanIdCardInfo;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.ImageCompressorContract;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.common.ScanIdCardContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.ImageCompressorPresenter;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.common.ScanIdCardPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 实名认证界面
 */

public class RealNameActivity extends BaseActivity implements QueryDictContract.View, ScanIdCardContract.View, ImageCompressorContract.View {

    @BindView(R.id.iv_front)
    ImageView frontImage;
    @BindView(R.id.iv_back_card)
    ImageView backImage;
    @BindView(R.id.item_name)
    InputItemView nameItem;
    @BindView(R.id.item_id_card)
    InputItemView idCardItem;
    @BindView(R.id.item_gender)
    InputItemView genderItem;
    @BindView(R.id.item_born_date)
    InputItemView bornDateItem;
    @BindView(R.id.item_nation)
    InputItemView nationItem;
    @BindView(R.id.item_address)
    InputItemView addressItem;
    @BindView(R.id.item_office)
    InputItemView officeItem;
    @BindView(R.id.rb_long_term)
    CheckBox longTermRB;
    @BindView(R.id.tv_start_time)
    TextView startTimeText;
    @BindView(R.id.tv_end_time)
    TextView endTimeText;
    @BindView(R.id.tv_title)
    TextView titleText;

    private ImageCompressorPresenter compressorPresenter;
    public QueryDictPresenter queryDictPresenter;
    private ScanIdCardPresenter scanIdCardPresenter;

    /**
     * Null until showDict stores the nation dictionary; the nation click uses this to decide
     * whether to re-query or open the picker.
     */
    private List<DictInfo> dictInfoList;
    /**
     * Starts empty and is replaced by the intent extra when one is passed. The scan keys and local
     * photo paths written into it by showScanIdCard survive until submit.
     */
    private RealNameResult realNameResult = new RealNameResult();
    /**
     * Last picker selection for each side. It is passed back into the picker as the preselected
     * list, and element 0 is the image that gets compressed and scanned.
     */
    private ArrayList<String> frontPaths = new ArrayList<>();
    private ArrayList<String> backPaths = new ArrayList<>();
    /**
     * -1 until a photo is picked, then 1 for the front and 2 for the back. It is set in
     * onActivityResult, passed to scanIdCard, and decides which fields showScanIdCard fills.
     */
    private int side = -1;
    /**
     * Size in bytes of the previous compression output for the current image. It is reset to 0 for
     * each new pick so the first output is never mistaken for an unchanged one.
     */
    long lastFileSize = 0;

    /**
     * Launches this screen for a result. The caller reads the edited RealNameResult from the
     * "result" extra in its own onActivityResult.
     */
    public static void startActivity(Activity activity, RealNameResult realNameResult, int requestCode) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        intent.putExtra("result", realNameResult);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
    }

    @Override
    protected void initUI() {
        titleText.setText("实名认证");
        // Prefills only when the caller passed a result; otherwise the form starts blank with an
        // empty RealNameResult.
        if (getIntent().getParcelableExtra("result") != null) {
            realNameResult = getIntent().getParcelableExtra("result");


            GlideShowImageUtils.displayNativeImage(this, realNameResult.idCardFrontPath, frontImage, R.mipmap.ic_default_group_avatar);
            GlideShowImageUtils.displayNativeImage(this, realNameResult.idCardBackPath, backImage, R.mipmap.ic_default_group_avatar);


            realNameResult = getIntent().getParcelableExtra("result");
            nameItem.setContent(realNameResult.name);
            idCardItem.setContent(realNameResult.idCard);
            // A stored sex of "0" shows "女" and any other value shows "男", mirroring the mapping
            // used in submit.
            genderItem.setContent(realNameResult.sex.equals("0") ? "女" : "男");
            bornDateItem.setContent(realNameResult.bornDate);
            nationItem.setContent(realNameResult.nation);
            addressItem.setContent(realNameResult.address);
            officeItem.setContent(realNameResult.office);
            if (realNameResult.isLongTerm) {
                longTermRB.setChecked(true);
            }
            startTimeText.setText(realNameResult.startTime);
            endTimeText.setText(realNameResult.endTime);

        }
    }

    @Override
    protected void initData() {
        compressorPresenter = new ImageCompressorPresenter(this, CommonModel.newInstance());
        addPresenter(compressorPresenter);

        queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(queryDictPresenter);

        scanIdCardPresenter = new ScanIdCardPresenter(this, CommonModel.newInstance());
        addPresenter(scanIdCardPresenter);
        //长期
        longTermRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    endTimeText.setText("长期");
                } else if ("长期".equals(endTimeText.getText().toString())) {
                    endTimeText.setText("");
                }
            }
        });
        // Requested up front so the nation list is usually ready before the user opens the picker.
        queryDictPresenter.queryDict(Contract.DictType.NATION_TYPE);

    }

    @OnClick({R.id.btn_submit, R.id.iv_back, R.id.iv_front, R.id.iv_back_card, R.id.item_gender, R.id.item_born_date, R.id.item_nation
            , R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (checkData()) {
                    submit();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_front:
                // Request code 0 marks the front side and 1 the back side; onActivityResult uses
                // these codes to route the picked image.
                selectPic(frontPaths, 0);
                break;
            case R.id.iv_back_card:
                selectPic(backPaths, 1);
                break;
            case R.id.item_gender:
                // Index 0 is "女" and 1 is "男", which submit stores as "0" and "1" respectively.
                final List<String> strById = new ArrayList<>(Arrays.asList("女", "男"));
                PickerDialogHelper.showPickerOption(this, strById, true, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        genderItem.setContent(strById.get(options1));
                    }
                });
                break;
            case R.id.item_born_date:
                showDateDialog(bornDateItem, null);
                break;
            case R.id.item_nation:
                // If the dictionary has not arrived yet, this tap only re-requests it. showDict
                // just stores the list, so the user must tap again to see the picker.
                if (dictInfoList == null) {
                    queryDictPresenter.queryDict(Contract.DictType.NATION_TYPE);
                } else {
                    showNationPicker(dictInfoList);
                }
                break;
            case R.id.tv_start_time:
                showDateDialog(null, startTimeText);
                break;
            case R.id.tv_end_time://  是否为长期
                // The end date cannot be picked while the long-term box is checked, because the
                // field then holds the placeholder.
                if (!longTermRB.isChecked()) {
                    showDateDialog(null, endTimeText);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Copies every form field back into realNameResult, keeping the scan keys and photo paths
     * already set on it. Any gender other than "女" becomes "1", and when long-term is checked,
     * endTime carries the "长期" text.
     */
    private void submit() {
        realNameResult.name = nameItem.getContent();
        realNameResult.idCard = idCardItem.getContent();
        if (genderItem.getContent().equals("女")) {
            realNameResult.sex = String.valueOf("0");
        } else {
            realNameResult.sex = String.valueOf("1");
        }
        realNameResult.bornDate = bornDateItem.getContent();
        realNameResult.nation = nationItem.getContent();
        realNameResult.address = addressItem.getContent();
        realNameResult.office = officeItem.getContent();
        realNameResult.isLongTerm = longTermRB.isChecked();
        realNameResult.startTime = startTimeText.getText().toString();
        realNameResult.endTime = endTimeText.getText().toString();

        Intent data = new Intent();
        data.putExtra("result", realNameResult);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. The photo check passes only
     * once both card sides have a key, set either by a completed scan or by the passed-in result.
     * ValidationUtils.isIDCard returns an error message, which is empty when the number is valid.
     * Start and end dates are required only when long-term is unchecked.
     */
    private boolean checkData() {
        //必须上传两张照片
        if (TextUtils.isEmpty(realNameResult.idCardFront) || TextUtils.isEmpty(realNameResult.idCardBack)) {
            showError("请上传身份证照片");
            return false;
        } else if (TextUtils.isEmpty(nameItem.getContent())) {
            showError("请输入姓名");
            return false;
        } else if (TextUtils.isEmpty(idCardItem.getContent())) {
            showError("请输入身份证号码");
            return false;
        } else if (!TextUtils.isEmpty(ValidationUtils.isIDCard(idCardItem.getContent()))) {
            showError(ValidationUtils.isIDCard(idCardItem.getContent()));
            return false;
        } else if (TextUtils.isEmpty(genderItem.getContent())) {
            showError("请选择性别");
            return false;
        } else if (TextUtils.isEmpty(bornDateItem.getContent())) {
            showError("请选择出生日期");
            return false;
        } else if (TextUtils.isEmpty(nationItem.getContent())) {
            showError("请选择民族");
            return false;
        } else if (TextUtils.isEmpty(addressItem.getContent())) {
            showError("请输入地址");
            return false;
        } else if (TextUtils.isEmpty(officeItem.getContent())) {
            showError("请输入签发机关");
            return false;
        } else if (!longTermRB.isChecked() && (TextUtils.isEmpty(startTimeText.getText()) || TextUtils.isEmpty(endTimeText.getText()))) {
            showError("请选择有效时间");
            return false;
        }
        return true;
    }


    /**
     * 时间选择器
     *
     * @param textView
     */
    private void showDateDialog(final InputItemView inputItemView, final TextView textView) {
        // The picker opens on today's date. The chosen date is written as yyyy-MM-dd into
        // whichever target is non-null; each caller passes exactly one.
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(this, currentDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (inputItemView != null) {
                    inputItemView.setContent(DateUtils.date2str(date, "yyyy-MM-dd"));
                }
                if (textView != null) {
                    textView.setText(DateUtils.date2str(date, "yyyy-MM-dd"));

                }
            }
        });
    }

    /**
     * 民族选择器
     */
    private void showNationPicker(final List<DictInfo> data) {
        // With an empty dictionary no picker appears. Otherwise the names are listed in dictionary
        // order, so options1 indexes straight into strList.
        if (!data.isEmpty()) {
            final List<String> strList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                strList.add(data.get(i).getName());
            }
            PickerDialogHelper.showPickerOption(this, strList, false, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    nationItem.setContent(strList.get(options1));
                }
            });
        }
    }


    @Override
    public void showDict(List<DictInfo> data) {
        dictInfoList = data;
    }

    /**
     * 2个类型，合起来的，分别拿到返回接口接收，填到对应的相应位置，
     *
     * @param paths
     * @param requestCode
     */
    protected void selectPic(final ArrayList<String> paths, final int requestCode) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = PhotoPickerManager.newInstance()
                        .craeteSelectImgsIntent(RealNameActivity.this, SelectModel.SINGLE, 1, paths, true);
                RealNameActivity.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onDenied(String permission) {
                showError("用户已禁止访问图片权限");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                frontPaths = data.getStringArrayListExtra("select_result");
                if (frontPaths != null && !frontPaths.isEmpty()) {
                    side = 1;
                    compressorPresenter.compressorImages(Collections.singletonList(frontPaths.get(0)));
                    lastFileSize = 0;
                }
            } else if (requestCode == 1) {
                backPaths = data.getStringArrayListExtra("select_result");
                if (backPaths != null && !backPaths.isEmpty()) {
                    side = 2;
                    compressorPresenter.compressorImages(Collections.singletonList(backPaths.get(0)));
                    lastFileSize = 0;
                }
            }
        }
    }

    @Override
    public void showScanIdCard(ScanIdCardInfo scanIdCardInfo) {
        if (side == 1) {
            setIdCardContent(nameItem, scanIdCardInfo.getName());
            setIdCardContent(idCardItem, scanIdCardInfo.getIdcard());
            setIdCardContent(genderItem, scanIdCardInfo.getSexName());
            setIdCardContent(nationItem, scanIdCardInfo.getNation());
            setIdCardContent(addressItem, scanIdCardInfo.getStreet());
            setIdCardContent(bornDateItem, DateUtil.format(scanIdCardInfo.getBirthday(), "yyyy-MM-dd"));
            realNameResult.idCardFront = scanIdCardInfo.getKey();
            realNameResult.idCardFrontPath = frontPaths.get(0);
            GlideShowImageUtils.displayNativeImage(this, frontPaths.get(0), frontImage, R.mipmap.ic_default_group_avatar);
        } else if (side == 2) {
            setIdCardContent(officeItem, scanIdCardInfo.getSignOrg());
            if (!TextUtils.isEmpty(scanIdCardInfo.getStartTime()))
                startTimeText.setText(scanIdCardInfo.getStartTime());
            // A scanned end date unchecks long-term first, so the listener clears the "长期"
            // placeholder before the date is written. An empty end date leaves the checkbox state
            // unchanged.
            if (!TextUtils.isEmpty(scanIdCardInfo.getEndTime())) {
                longTermRB.setChecked(false);
                endTimeText.setText(scanIdCardInfo.getEndTime());
            }
            realNameResult.idCardBack = scanIdCardInfo.getKey();
            realNameResult.idCardBackPath = backPaths.get(0);
            GlideShowImageUtils.displayNativeImage(this, backPaths.get(0), backImage, R.mipmap.ic_default_group_avatar);

        }
    }

    /**
     * Skipping empty values keeps whatever the user typed or the intent prefilled when the scan
     * misses a field.
     */
    private void setIdCardContent(InputItemView inputItemView, String content) {
        if (!TextUtils.isEmpty(content)) {
            inputItemView.setContent(content);
        }
    }

    @Override
    public void showCompressFilePaths(List<String> filePaths) {
        if (filePaths.size() > 0) {
            long currentFileSize = new File(filePaths.get(0)).length();
            if (currentFileSize > 100000 && lastFileSize != currentFileSize) {
                lastFileSize = currentFileSize;
                compressorPresenter.compressorImages(Collections.singletonList(filePaths.get(0)));
            } else {
                scanIdCardPresenter.scanIdCard(new File(filePaths.get(0)), side);

            }
        }

    }

}
