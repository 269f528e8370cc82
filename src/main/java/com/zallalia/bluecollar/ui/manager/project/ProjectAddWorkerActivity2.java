/*
 * Lets a manager add one worker to the current project under a labour partner and a worker group,
 * with an optional head photo and optional real-name data. A partner must be picked before a
 * group: the partner's account becomes mForemanAccount, which picks which groups are loaded and is
 * sent with the new worker. The partner list is requested on the first tap and kept for later
 * taps. The head photo goes through the permission request, the photo picker, Luban compression
 * and upload, and the returned value is stored in header. addWorker later sends header and
 * realNameResult together with the inherited form values.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.http.RequestParams;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.sollalor.photopicker.PhotoPickerManager;
import com.sollalor.photopicker.SelectModel;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.RealNameResult;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.info.CooperationListInfo;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.contract.manager.CooperationListContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.UploadPresenter;
import com.zallalia.bluecollar.http.presenter.manager.CooperationListPresenter;
import com.zallalia.bluecollar.ui.manager.group.AddStaffActivity;
import com.zallalia.bluecollar.util.FileUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ProjectAddWorkerActivity2 extends AddStaffActivity implements CooperationListContract.View, UploadContract.View {
    @BindView(R.id.ll_head)
    LinearLayout headLayout;
    @BindView(R.id.ll_real_name)
    LinearLayout realNameLayout;
    @BindView(R.id.iv_head)
    ImageView headImage;
    @BindView(R.id.input_real_name)
    InputItemView realNameItem;
    private CooperationListPresenter mPartnerPresenter;
    /**
     * Partner names in the order the server returned them; the picker shows them and maps a picked
     * position back to a name.
     */
    private List<String> mPartnerList;
    /**
     * Maps each partner name to its invited account. If two partners share a name, the later
     * account wins, so both list entries resolve to it.
     */
    private Map<String, String> mPartnerMap;
    //选择的labour_partner，选取后，选取的人员为该labour_partner的人员
    private String lastSelectPartner = " ";

    /**
     * Set only when RealNameActivity returns RESULT_OK for request 100; while null, addWorker
     * sends isCert 0.
     */
    private RealNameResult realNameResult;
    /**
     * Value returned by the head-photo upload; addWorker sends it as headerImg only when it is
     * non-empty.
     */
    private String header;

    @Override
    protected void initUI() {
        super.initUI();
        // Shows the partner and worker-group inputs and hides the add-worker button and the
        // staff-group input of the parent screen.
        inputLabourPartner.setVisibility(View.VISIBLE);
        inputWorkerGroup.setVisibility(View.VISIBLE);
        ibAddWorker.setVisibility(View.GONE);
        inputStaffGroup.setVisibility(View.GONE);
        realNameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        mIsProject = true;
        mPartnerPresenter = new CooperationListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPartnerPresenter);

        uploadPresenter = new UploadPresenter(this, CommonModel.newInstance());
        addPresenter(uploadPresenter);
        initListener();
    }

    private void initListener() {
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic();
            }
        });
        realNameItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current realNameResult, so data entered before can be edited. Request
                // code 100 is handled in onActivityResult.
                RealNameActivity.startActivity(ProjectAddWorkerActivity2.this, realNameResult, 100);
            }
        });
    }

    @Override
    @OnClick({R.id.input_worker_group, R.id.input_labour_partner})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.input_worker_group:
                doPickGroup();
                break;
            case R.id.input_labour_partner:
                // Both lists stay null until showList fills them when the request answers. If they
                // are non-null, the picker opens without a new request.
                if (mPartnerList == null || mPartnerMap == null) {
                    mPartnerPresenter.getAllCooperationList(CooperationListPresenter.ENTER_STATUS);
                } else {
                    showPickLabourPartner();
                }
                break;
            default:
        }
    }


    @Override
    protected void doPickGroup() {
        // A group can only be chosen for a partner, because getGroupList queries groups by
        // mForemanAccount.
        if (TextUtils.isEmpty(mForemanAccount)) {
            showError("请先选择劳务合作方");
        } else if (TextUtils.equals(lastSelectPartner, mForemanAccount)) {
            pickGroup();
        } else {
            getGroupList();
            // Recorded when the request is sent, not when its answer arrives, so the next tap for
            // the same partner goes straight to pickGroup.
            lastSelectPartner = mForemanAccount;
        }
    }

    @Override
    protected void getGroupList() {
        // Groups are filtered by both the current project and the chosen partner account.
        mGroupListPresenter.getProjectGroupListByLabour(MyApplication.projectId, mForemanAccount);
    }

    @Override
    public void showList(List<CooperationListInfo> data) {
        // An empty answer resets both lists to null, so the next tap on the partner input sends
        // the request again.
        if (data.size() == 0) {
            showError("请先添加劳务合作方");
            mPartnerList = null;
            mPartnerMap = null;
        } else {
            mPartnerList = new ArrayList<>();
            mPartnerMap = new HashMap<>();
            // The list and the map are rebuilt from scratch on each answer, so they always match
            // the latest server data.
            for (CooperationListInfo info : data) {
                mPartnerList.add(info.getCoopName());
                mPartnerMap.put(info.getCoopName(), info.getInvitedrAccount());
            }
            showPickLabourPartner();
        }
    }

    private void showPickLabourPartner() {
        PopupWindowUtils.newInstance(this).showBottomPickWindow(inputLabourPartner, mPartnerList,
                new PickCommonAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(int position) {
                        inputLabourPartner.setContent(mPartnerList.get(position));
                        // The account is looked up by the displayed name, so it comes from the map
                        // built in showList.
                        mForemanAccount = mPartnerMap.get(mPartnerList.get(position));
                        //选择的合作方已发生变化
                        if (!TextUtils.equals(lastSelectPartner, mForemanAccount)) {
                            //清空group显示和id
                            inputWorkerGroup.setContent("");
                            // Clearing the group prevents submitting a group that belongs to a
                            // different partner. For example, with groups loaded for partner A,
                            // picking B clears the group, and the next group tap reloads groups
                            // for B.
                            mGroupId = null;
                        }
                    }
                });
    }

    @Override
    protected void addWorker(String staffName, String staffPhone) {
        // Only the photo and certification fields are optional. Name, phone, work types, group,
        // project and partner account are always sent.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(header)) {
            params.put("headerImg", header);
        }
        if (realNameResult != null) {
            //cert

            params.put("isCert", 1);
            params.put("idcardImg1", realNameResult.idCardFront);
            params.put("idcardImg2", realNameResult.idCardBack);
            params.put("idcard", realNameResult.idCard);
            params.put("sex", realNameResult.sex);
            params.put("birthday", realNameResult.bornDate);
            params.put("nation", realNameResult.nation);
            params.put("address", realNameResult.address);
            params.put("signOrg", realNameResult.office);
            params.put("startTime", realNameResult.startTime);
            params.put("endTime", realNameResult.endTime);

        } else {
            params.put("isCert", 0);
        }
        params.put("mobile", staffPhone);
        params.put("name", staffName);
        params.put("workTypes", checkWorkTypess);
        params.put("groupId", mGroupId);
        params.put("projId", MyApplication.projectId);
        params.put("foremanAccount", mForemanAccount);
        staffAddPresenter.addStaff(params);
    }

    protected void selectPic() {
        // The picker opens only after the image permissions are granted. If they are denied, only
        // an error is shown.
        String[] permissions = PermissionConstant.PERMISSIONS_OF_IMAGE;
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                permissions, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        Intent intent = PhotoPickerManager.newInstance().craeteSelectImgsIntent(ProjectAddWorkerActivity2.this,
                                SelectModel.SINGLE, 1, filePaths, true);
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
            // Request 0 is the photo picker. The picked paths replace filePaths, and an empty or
            // missing list skips the upload.
            if (requestCode == 0) {
                filePaths = data.getStringArrayListExtra("select_result");
                if (filePaths != null && !filePaths.isEmpty()) {
                    uploadPic();
                }
            } else if (requestCode == 100) {
                // Request 100 is RealNameActivity. The label is set to filled, and the parcelable
                // "result" replaces any earlier real-name data.
                realNameItem.setContent("已填写");
                realNameResult = data.getParcelableExtra("result");
            }
        }
    }

    public UploadPresenter uploadPresenter;
    /**
     * Holds the paths last returned by the picker. Only index 0 is used, both for compression and
     * for showing the avatar.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    /**
     * 压缩图片
     */
    public void uploadPic() {
        // Compression writes into Consts.Cache.SDCardRoot, so a missing folder stops the flow with
        // an error before any work starts.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            Luban.with(this).load(filePaths.get(0))
                    .ignoreBy(100).setTargetDir(Consts.Cache.SDCardRoot)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showProgress("图片处理中");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed file, not the original, is uploaded.
                            // showUploadSingleResult gets the answer.
                            uploadPresenter.uploadSinglePublic(file, "MEMBER", false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError("图片处理失败");
                            hideProgress();
                        }
                    }).launch();
        } else {
            showError("文件打开失败");
        }
    }

    @Override
    public void showUploadSingleResult(UploadSingleInfo data) {
        // The avatar is drawn from the local original path, and the server result is kept in
        // header for addWorker.
        GlideShowImageUtils.displayCircleNativeImage(this, filePaths.get(0), headImage, R.mipmap.ic_default_group_avatar);
        header = data.getResult();
    }

    @Override
    public void showUploadResult(UploadInfo data) {

    }
}
