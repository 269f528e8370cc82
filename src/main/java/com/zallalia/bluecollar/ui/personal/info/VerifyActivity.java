/*
 * Collects identity or business-licence details for real-name verification and submits them in two
 * stages: the photos are compressed and uploaded first, then the returned file urls are posted
 * together with the typed fields. initUI sets the integer type from the cached user type and role,
 * and that type decides which sections are shown, which fields submit validates and how
 * showUploadResult maps the url list onto postVerifyInfo arguments. Photos are chosen one at a
 * time: a click records selectType, the picker result is stored in the matching path field, and
 * submit reads those fields. A successful post returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.http.ResponseData;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.personal.VerifyInfoContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.personal.VerifyInfoPresenter;
import com.zallalia.bluecollar.manager.UserManager;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.FileUtil;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VerifyActivity extends BaseActivity implements VerifyInfoContract.View, UploadContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.input_business_licence)
    InputItemView inputBusinessLicence;
    @BindView(R.id.iv_pic_business_licence)
    ImageView ivPicBusinessLicence;
    @BindView(R.id.ll_business_licence)
    LinearLayout llBusinessLicence;
    @BindView(R.id.input_name)
    InputItemView inputName;
    @BindView(R.id.input_id_number)
    InputItemView inputIdNumber;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.iv_pic_id_card_front)
    ImageView ivPicIdCardFront;
    @BindView(R.id.iv_pic_id_card_back)
    ImageView ivPicIdCardBack;

    private VerifyInfoPresenter presenter;

    private UploadPresenter uploadPresenter;

    /**
     * Form variant: 1 personal user, 2 group user on the personal tab, 3 group user on the
     * labour-company tab, 4 other company users; submit and showUploadResult both switch on it.
     */
    int type;
    String licenceNum;
    String name;
    String idcard;
    /**
     * Local paths of the picked images; empty until the user picks one, which submit treats as a
     * missing upload.
     */
    private String pathFront;
    private String pathBack;
    private String pathBusiness;

    /**
     * Request codes for which image slot the next picker result fills.
     */
    private final int SELECT_FRONT = 0;
    private final int SELECT_BACK = 1;
    private final int SELECT_BUSINESS = 2;

    /**
     * Set by onViewClicked just before the picker opens, so onActivityResult knows which path and
     * ImageView to update.
     */
    private int selectType;

    /**
     * Last picker result, also handed back to the picker on the next open.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Compressed outputs of the current uploadPic run; its size reaching the number of input paths
     * is what triggers the upload.
     */
    List<File> compressFile = new ArrayList<>();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("实名认证");

        // Personal users get only the name and ID-card section, with plain labels.
        if(UserManager.USER_TYPE_PERSONAL==UserInfoCache.getUserType()) {
            type = 1;
            llIdCard.setVisibility(View.VISIBLE);
            inputName.setTitle("姓名");
            inputIdNumber.setTitle("身份证号");
        }else if(UserManager.USER_TYPE_COMPANY ==UserInfoCache.getUserType()) {
            // The group role picks between the labour-company form (type 3, the default) and the
            // personal form (type 2) with the radio group.
            if(UserInfoCache.getUserRole()==Consts.Role.ROLE_GROUP) {
                // Initial type matches the labour tab, so the licence section is shown until the
                // radio group switches to the personal tab.
                type = 3;
                radioGroup.setVisibility(View.VISIBLE);
                llBusinessLicence.setVisibility(View.VISIBLE);
                inputName.setTitle("负责人姓名");
                inputIdNumber.setTitle("负责人身份证号");
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        if(checkedId == R.id.rb_labour) {
                            type = 3;
                            llBusinessLicence.setVisibility(View.VISIBLE);
                            llIdCard.setVisibility(View.GONE);
                        }else if(checkedId == R.id.rb_personal) {
                            type = 2;
                            llBusinessLicence.setVisibility(View.GONE);
                            llIdCard.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }else {
                // Other company users must give both the licence and the legal representative's ID
                // card, so both sections are shown.
                type = 4;
                llBusinessLicence.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.VISIBLE);
                inputName.setTitle("企业法人姓名");
                inputIdNumber.setTitle("法人身份证号");
            }
        }
    }

    @Override
    protected void initData() {
        // Both presenters are registered with the base activity; this view receives the verify
        // result and the upload result through the two contracts.
        presenter = new VerifyInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(presenter);

        uploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(uploadPresenter);
    }

    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {

    }

    // Uploaded file urls come back in the order the paths were added in submit()
    @Override
    public void showUploadResult(UploadInfo data) {
        switch (type){
            case 1:
            case 2:
                // Types 1 and 2 upload [front, back], so index 0 is the front image and index 1
                // the back; licence fields go as empty strings.
                presenter.postVerifyInfo(type, "","",name,idcard ,data.getResult().get(0) ,data.getResult().get(1));
                break;

            case 3:
                // Type 3 uploads only the licence photo, so index 0 is its url and the personal
                // fields are empty.
                presenter.postVerifyInfo(type, licenceNum,data.getResult().get(0),"","","","");
                break;

            case 4:
                // Type 4 uploads [licence, front, back], so indices 0, 1 and 2 line up with that
                // order.
                presenter.postVerifyInfo(type, licenceNum, data.getResult().get(0), name,idcard ,data.getResult().get(1), data.getResult().get(2));
                break;
        }
    }

    @Override
    public void showPostVerifyInfo(ResponseData data) {
        showError("提交成功");
        // RESULT_OK is what lets VerifyServiceActivity hide its start button after returning.
        setResult(RESULT_OK);
        finish();
    }

    private void submit() {
        List<String> paths = new ArrayList<>();
        // Checks run top to bottom and stop at the first failure, so only one error message shows;
        // uploadPic is called only when every check passes.
        switch (type){
            case 1:
            case 2:
                name = inputName.getContent();
                idcard = inputIdNumber.getContent();
                if (TextUtils.isEmpty(name)) {
                    showError("请输入姓名");
                } else if (TextUtils.isEmpty(idcard)) {
                    showError("请输入身份证号");
                } else if (!RegexUtils.isIDCard18(idcard)&&!RegexUtils.isIDCard15(idcard)) {
                    showError("请填写正确的身份证号");
                } else if (TextUtils.isEmpty(pathFront)) {
                    showError("请上传身份证正面");
                } else if (TextUtils.isEmpty(pathBack)) {
                    showError("请上传身份证背面");
                } else {
                    paths.add(pathFront);
                    paths.add(pathBack);
                    uploadPic(paths);
                }
                break;
            case 3:
                // Type 3 asks for the licence number and photo only; the name and ID inputs are
                // not read.
                licenceNum = inputBusinessLicence.getContent();
                if (TextUtils.isEmpty(licenceNum)) {
                    showError("请输入营业执照号");
                } else if (TextUtils.isEmpty(pathBusiness)) {
                    showError("请上传营业执照照片");
                } else {
                    paths.add(pathBusiness);
                    uploadPic(paths);
                }
                break;
            case 4:
                licenceNum = inputBusinessLicence.getContent();
                name = inputName.getContent();
                idcard = inputIdNumber.getContent();
                if (TextUtils.isEmpty(licenceNum)) {
                    showError("请输入营业执照号");
                } else if (TextUtils.isEmpty(pathBusiness)) {
                    showError("请上传营业执照照片");
                } else if (TextUtils.isEmpty(name)) {
                    showError("请输入姓名");
                } else if (TextUtils.isEmpty(idcard)) {
                    showError("请输入身份证号");
                } else if (!RegexUtils.isIDCard18(idcard)&&!RegexUtils.isIDCard15(idcard)) {
                    showError("请填写正确的身份证号");
                } else if (TextUtils.isEmpty(pathFront)) {
                    showError("请上传身份证正面");
                } else if (TextUtils.isEmpty(pathBack)) {
                    showError("请上传身份证背面");
                } else {
                    // The add order here fixes the url indices read in showUploadResult.
                    paths.add(pathBusiness);
                    paths.add(pathFront);
                    paths.add(pathBack);
                    uploadPic(paths);
                }
                break;
        }
    }

    private void uploadPic(final List<String> paths) {
        // Compression writes into the cache root, so nothing starts if that folder is missing.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            // Clearing first keeps files from an earlier, failed run out of the count and the
            // upload.
            compressFile.clear();
            Luban.with(this)
                    .load(paths)
                    .ignoreBy(200)
                    .setTargetDir(Consts.Cache.SDCardRoot)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress("图片处理中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Called once per compressed image; the upload waits until every input
                            // path has produced a file, e.g. 3 files for type 4.
                            compressFile.add(file);
                            if (paths.size() == compressFile.size()) {
                                hideProgress();
                                uploadPresenter.uploadPrivate(compressFile, "MEMBER", true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a failure the count never reaches paths.size(), so nothing is
                            // uploaded and the user has to submit again.
                            showError("图片处理失败");
                            hideProgress();
                        }
                    }).launch();
        } else {
            showError("文件打开失败");
        }
    }

    protected void selectPic() {
        // The picker opens only once the image permissions are granted; a denial just shows a
        // message.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // Single-select mode with a maximum of one image, so only element 0 of the result
                // is used.
                Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(VerifyActivity.this, SelectModel.SINGLE, 1, filePaths, true);
                // Request code 0 is the one onActivityResult checks before reading the picker
                // result.
                startActivityForResult(intent, 0);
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
                // The picker returns its choices under the select_result extra.
                filePaths = data.getStringArrayListExtra("select_result");
            }
            // selectType chooses which path field and preview receive the single picked image.
            if (!filePaths.isEmpty()) {
                switch (selectType){
                    case SELECT_FRONT:
                        pathFront = filePaths.get(0);
                        GlideShowImageUtils.displayNativeImage(VerifyActivity.this, filePaths.get(0), ivPicIdCardFront, 0);
                        break;
                    case SELECT_BACK:
                        pathBack = filePaths.get(0);
                        GlideShowImageUtils.displayNativeImage(VerifyActivity.this, filePaths.get(0), ivPicIdCardBack, 0);
                        break;
                    case SELECT_BUSINESS:
                        pathBusiness =  filePaths.get(0);
                        GlideShowImageUtils.displayNativeImage(VerifyActivity.this, filePaths.get(0), ivPicBusinessLicence, 0);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_pic_business_licence, R.id.iv_pic_id_card_front, R.id.iv_pic_id_card_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submit validates and uploads; each image view records its slot in selectType before
            // opening the picker.
            case R.id.tv_submit:
                submit();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic_business_licence:
                selectType = SELECT_BUSINESS;
                selectPic();
                break;
            case R.id.iv_pic_id_card_front:
                selectType = SELECT_FRONT;
                selectPic();
                break;
            case R.id.iv_pic_id_card_back:
                selectType = SELECT_BACK;
                selectPic();
                break;
        }
    }
}
