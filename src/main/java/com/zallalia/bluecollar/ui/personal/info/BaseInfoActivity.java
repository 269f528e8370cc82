/*
 * Base screen for editing a user's profile. It wires four presenters, turns picker choices into
 * field updates, and reloads the user after each successful change. Sex, job status and birthday
 * send one RequestParams entry straight to modifyUserInfoPresenter. Address and other fields go
 * through ModifyInfoActivity and come back to onActivityResult under REQUEST_UPDATE_INFO. An
 * avatar passes through a permission check, the photo picker, Luban compression and upload, and
 * ends as a headerImg update. Every update carries resumeId.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;
import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.EditInfoItemEntity;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.personal.ModifyUserInfoContract;
import com.zallalia.bluecollar.http.contract.personal.UserInfoContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ModifyUserInfoPresenter;
import com.zallalia.bluecollar.http.presenter.personal.UserInfoPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.EditInfoItemAdapter;
import com.zallalia.bluecollar.util.FileUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for four presenter contracts. It is abstract, so subclasses must supply
 * setUserInfo and any interface methods not implemented here.
 */
public abstract class BaseInfoActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemViewClickListener,
        UserInfoContract.View, UploadContract.View, ModifyUserInfoContract.View, QueryDictContract.View {

    /**
     * Request code for every ModifyInfoActivity launch. It differs from 0, which the photo picker
     * uses, so onActivityResult can tell the two apart.
     */
    private static final int REQUEST_UPDATE_INFO = 0x11;
    public UserInfoPresenter userInfoPresenter;
    public UploadPresenter uploadPresenter;
    public ModifyUserInfoPresenter modifyUserInfoPresenter;
    public QueryDictPresenter queryDictPresenter;
    public EditInfoItemAdapter adapter;
    public List<EditInfoItemEntity> list = new ArrayList<>();
    /**
     * Passed to the picker as the current selection, then replaced by the picker's result.
     * uploadPic reads only the first entry.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public int updateNickNameNum = -1;
    /**
     * The chosen index is sent as the value: 0 for the first entry, 1 for the second.
     */
    public List<String> sexList = new ArrayList<>(
            Arrays.asList("女", "男"));
    /**
     * These are sent as index + 1, so the stored values run from 1 to 3.
     */
    public List<String> jobStatusList = new ArrayList<>(
            Arrays.asList("没有工作", "工作中", "准备换工作"));
    /**
     * Sent with every update and passed to ModifyInfoActivity. It starts empty and nothing here
     * assigns it.
     */
    public String resumeId = "";
    /**
     * Set true after a successful modification or a RESULT_OK return from ModifyInfoActivity, and
     * never reset here.
     */
    protected boolean mIsUpdate;

    /**
     * The address lists are filled before any presenter exists, so they are ready before a picker
     * can open. Each presenter is registered through addPresenter.
     */
    @Override
    protected void initData() {
        initAddressPicker();
        userInfoPresenter = new UserInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(userInfoPresenter);
        uploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(uploadPresenter);
        modifyUserInfoPresenter = new ModifyUserInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(modifyUserInfoPresenter);
        queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(queryDictPresenter);
    }

    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {
        // Last step of the avatar flow: the upload result is stored as headerImg, and success
        // comes back through showModifyResult.
        RequestParams params = new RequestParams();
        params.put("headerImg", data.getResult());
        modifyUserInfoPresenter.updateUserInfo(params, resumeId);
    }

    @Override
    public void showUploadResult(UploadInfo data) {
        // No Implementation
    }

    public void showIsCertification(int status) {
        // No Implementation
    }


    @Override
    public void showModifyResult(ResponseData data) {
        // showError is used here only to display the success message.
        showError("修改成功");
        mIsUpdate = true;
        // Reloads the user so the subclass can redraw through setUserInfo.
        userInfoPresenter.queryUser();
    }

    protected abstract void setUserInfo(UserInfo info);

    public void updateSex(final EditInfoItemEntity item) {
        PickerDialogHelper.showPickerOption(this, sexList, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RequestParams params = new RequestParams();
                // Picking the second entry sends 1 under the item's JSON key.
                params.put(item.getJsonStr(), options1);
                modifyUserInfoPresenter.updateUserInfo(params, resumeId);
            }
        });
    }

    public void updateJobStatus(final EditInfoItemEntity item) {
        PickerDialogHelper.showPickerOption(this, jobStatusList, false, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                RequestParams params = new RequestParams();
                // Picking the third entry (index 2) sends 3.
                params.put(item.getJsonStr(), options1 + 1);
                modifyUserInfoPresenter.updateUserInfo(params, resumeId);
            }
        });
    }

    public void updateBirthday(final EditInfoItemEntity item) {
        // The picker opens at the current time, and endDate, also the current time, is passed as
        // the range end.
        Calendar selectedDate =
                Calendar.getInstance();
        Calendar startDate =
                Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate =
                Calendar.getInstance();
        PickerDialogHelper.showTimePicker(this, selectedDate, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                RequestParams params = new RequestParams();
                // Sent as text, for example 1990-05-20.
                params.put(item.getJsonStr(), DateUtils.date2str(date, "yyyy-MM-dd"));
                modifyUserInfoPresenter.updateUserInfo(params, resumeId);
            }
        });
    }

    /**
     * Parallel lists for the three picker columns: options2Items.get(i) holds the cities of
     * province i, and options3Items.get(i).get(j) holds the areas of city j in that province.
     */
    List<String> options1Items = new ArrayList<>();
    List<List<String>> options2Items = new ArrayList<>();
    List<List<List<String>>> options3Items = new ArrayList<>();
    Map<String, String> provinceMap = new HashMap<>();
    Map<String, String> cityMap = new HashMap<>();
    Map<String, String> areaMap = new HashMap<>();

    /**
     * Builds the picker columns and the name-to-id maps from AreaCache. It appends to the lists,
     * and initData calls it once.
     */
    private void initAddressPicker() {
        List<AreaInfo> provinceList = AreaCache.getAreaList();

        for (AreaInfo provinceInfo : provinceList) {//遍历省份
            options1Items.add(provinceInfo.getName());//添加省份名称
            // The province and city maps are keyed by display name, so a name repeated in another
            // province overwrites the earlier id and the last one wins. The area map is keyed by
            // the province, city and area names joined with ",".
            provinceMap.put(provinceInfo.getName(), provinceInfo.getAreaid());

            List<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> Province_AreaList = new ArrayList<>();//该省各城市的地区列表（第三级）

            // A province with no cities gets one "" city holding one "" area. This keeps the
            // second and third columns the same length as options1Items, so the picker never
            // indexes an empty list.
            if (provinceInfo.getList() == null || provinceInfo.getList().size() == 0) {
                List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                CityList.add("");
                City_AreaList.add("");
                Province_AreaList.add(City_AreaList);
            } else {
                for (AreaInfo cityInfo : provinceInfo.getList()) {//遍历该省份的所有城市

                    String CityName = cityInfo.getName();
                    cityMap.put(cityInfo.getName(), cityInfo.getAreaid());
                    List<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
//                添加城市
                    CityList.add(CityName);

//                添加地区
                    if (cityInfo.getList() == null
                            || cityInfo.getList().size() == 0) {//是否为直辖县
                        // A city without areas gets a single "" entry and no areaMap key, so the
                        // third column is never empty.
                        City_AreaList.add("");
                    } else {
                        for (AreaInfo areaInfo : cityInfo.getList()) {
                            City_AreaList.add(areaInfo.getName());
                            // For example, a key reads "ProvinceName,CityName,AreaName", which the
                            // picker callback rebuilds from the three selected names.
                            areaMap.put(provinceInfo.getName() + "," + CityName + "," + areaInfo.getName(), areaInfo.getAreaid());
                        }
                    }

                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
            }
            // Both lists are appended in province order, so index options1 picks the same province
            // in all three lists.
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    public void showAddressPicker(final EditInfoItemEntity item) {

        PickerDialogHelper.showAddressPicker(this, 0, false, options1Items, options2Items, options3Items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1);
                // This is "" when the province only has the placeholder city.
                String city = options2Items.get(options1).get(options2);
                String area = "";
                StringBuilder builder = new StringBuilder();
                builder.append(provinceMap.get(tx));
                // The "" placeholder of a province without cities or a city without areas has no
                // id, so the id string stops before it, as in "provinceId" or "provinceId,cityId".
                if (!TextUtils.isEmpty(city)) {
                    builder.append(",");
                    builder.append(cityMap.get(city));
                }
                // A third index of -1 is treated as no area chosen, so area stays "" and no area
                // id is added.
                if (-1 != options3) {
                    area = options3Items.get(options1).get(options2).get(options3);
                    if (!TextUtils.isEmpty(area)) {
                        builder.append(",");
                        builder.append(areaMap.get(tx + "," + city + "," + area));
                    }
                }

                // This is started with REQUEST_UPDATE_INFO, so onActivityResult re-queries the
                // user on this path.
                Intent intent = new Intent(BaseInfoActivity.this, ModifyInfoActivity.class);
                intent.putExtra("editinfo", item);
                intent.putExtra("resumeId", resumeId);
                // Ids are comma-joined, while areaString joins the names with no separator. For
                // example, a full choice sends "provinceId,cityId,areaId" and "ProvinceCityArea".
                intent.putExtra("area", builder.toString());
                intent.putExtra("areaString", tx + city + area);
                BaseInfoActivity.this.startActivityForResult(intent, REQUEST_UPDATE_INFO);
            }
        });
    }

    /**
     * The picker is opened only after image permission is granted. It allows a single image, and
     * its result comes back under request code 0.
     */
    protected void selectPic() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_IMAGE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(BaseInfoActivity.this, SelectModel.SINGLE, 1, filePaths, true);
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
        // Results other than RESULT_OK are ignored, so a cancelled picker or editor changes
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The result can be null or empty, so uploadPic runs only when at least one
                    // path came back, which its get(0) needs.
                    filePaths = data.getStringArrayListExtra("select_result");
                    if (filePaths != null && !filePaths.isEmpty()) {
                        uploadPic();
                    }
                    break;
                case REQUEST_UPDATE_INFO:
                    mIsUpdate = true;
                    // Reloads the user on a RESULT_OK return from ModifyInfoActivity, the same way
                    // showModifyResult does.
                    userInfoPresenter.queryUser();
                default:
                    break;
            }
        }
    }

    public void uploadPic() {
        // Nothing is compressed unless the cache directory exists; otherwise only an error is
        // shown.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            // Compresses the first selected image into the cache directory. ignoreBy(100) is
            // Luban's size threshold below which compression is skipped.
            Luban.with(this)
                    .load(filePaths.get(0))
                    .ignoreBy(100)
                    .setTargetDir(Consts.Cache.SDCardRoot)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress("图片处理中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Uploads under the "MEMBER" category. The result arrives in
                            // showUploadSingleResult, which then updates headerImg.
                            uploadPresenter.uploadSinglePublic(file,"MEMBER",false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError("图片处理失败");
                            // Hides the progress shown in onStart, since no upload follows a
                            // failed compression.
                            hideProgress();
                        }
                    }).launch();
        } else {
            showError("文件打开失败");
        }
    }

    /**
     * Opens the editor without address extras. It uses the same request code, so a RESULT_OK
     * return reloads the user.
     */
    public void toModifyInfoActivity(EditInfoItemEntity info) {
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        intent.putExtra("editinfo", info);
        intent.putExtra("resumeId", resumeId);
        startActivityForResult(intent, REQUEST_UPDATE_INFO);
    }
}
