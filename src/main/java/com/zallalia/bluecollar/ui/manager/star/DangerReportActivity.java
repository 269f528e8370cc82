/*
 * Collects a hazard report through a chain of dependent pickers (level, category, type, project,
 * content), optional photos and a remark, then submits it. On start the app-wide project id is
 * converted through the report presenter; showConvertId stores the result and requests the level
 * and category lists, which showDangerOption caches by the type of their first entry. Type,
 * project and content lists are fetched on each tap, using the codes that earlier pickers stored
 * as view tags. Submitting runs validation, then image compression, then upload, then insertion,
 * with each step started from the previous step's view callback.
 */
package com.zallalia.bluecollar.ui.manager.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.ImageCompressorContract;
import com.zallalia.bluecollar.http.contract.manager.DangerReportContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.http.presenter.common.ImageCompressorPresenter;
import com.zallalia.bluecollar.http.presenter.manager.DangerReportPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.star.adapter.SelectImageAdapter;
import com.zallalia.bluecollar.ui.manager.star.adapter.SelectImageCallback;
import com.zallalia.bluecollar.ui.manager.star.data.DangerDetail;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;
import com.zallalia.bluecollar.ui.manager.star.data.DangerOptionInfo;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;
import com.zallalia.bluecollar.ui.manager.star.other.DangerOptionContract;
import com.zallalia.bluecollar.ui.manager.star.other.DangerOptionPresenter;
import com.zallalia.bluecollar.ui.manager.star.other.UploadContract2;
import com.zallalia.bluecollar.ui.manager.star.other.UploadPresenter2;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 隐患上报
 */

public class DangerReportActivity extends BaseActivity implements ImageCompressorContract.View
        , DangerReportContract.View, UploadContract2.View, DangerOptionContract.View {

    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int SELECT_CODE = 300;
    private static final int PREVIEW_CODE = 200;

    @BindView(R.id.item_danger_level)
    InputItemView dangerLevelItem;
    @BindView(R.id.item_category)
    InputItemView categoryItem;
    @BindView(R.id.item_type)
    InputItemView typeItem;
    @BindView(R.id.item_danger_project)
    InputItemView dangerProjectItem;
    @BindView(R.id.item_danger_content)
    InputItemView dangerContentItem;
    @BindView(R.id.et_remark)
    EditText remarkEdit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.tv_right)
    TextView rightText;

    private SelectImageAdapter imageAdapter;
    /**
     * Current image selection; the picker and preview screens receive it and it is replaced
     * wholesale by the list they return.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageCompressorPresenter compressorPresenter;
    private UploadPresenter2 uploadPresenter;
    private DangerReportPresenter dangerPresenter;
    /**
     * Uploaded file entities attached to the next insert; emptied at the start of each submit.
     */
    private List<FileEntity> fileEntities = new ArrayList<>();
    /**
     * Converted project id, empty until showConvertId runs; only the option queries use it, while
     * upload and insert use MyApplication.projectId.
     */
    private String projectId = "";
    private DangerOptionPresenter dangerOptionPresenter;
    /**
     * Cached option lists; null means not yet loaded, which makes showOptionDialog request them
     * again instead of opening a picker.
     */
    private List<DangerOptionInfo> levelList;
    private List<DangerOptionInfo> categoryList;

    /**
     * Launches this screen with the id under the "projId" extra.
     */
    public static void startActivity(Context context, String projId) {
        Intent intent = new Intent(context, DangerReportActivity.class);
        intent.putExtra("projId", projId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danger_report);
    }

    @Override
    protected void initUI() {
        titleText.setText("上报隐患");
        rightText.setText("我的上报");
        // Nested scrolling is turned off so the grid does not take scroll gestures itself.
        recyclerView.setNestedScrollingEnabled(false);
        // Image thumbnails are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        compressorPresenter = new ImageCompressorPresenter(this, CommonModel.newInstance());
        uploadPresenter = new UploadPresenter2(this, CommonModel.newInstance());
        dangerPresenter = new DangerReportPresenter(this, SafeBehaviorStarModel.newInstance());
        dangerOptionPresenter = new DangerOptionPresenter(this, SafeBehaviorStarModel.newInstance());
        addPresenter(dangerOptionPresenter);
        addPresenter(dangerPresenter);
        addPresenter(uploadPresenter);
        addPresenter(compressorPresenter);
        recyclerView.setAdapter(imageAdapter = new SelectImageAdapter(this));
        imageAdapter.setSelectImageCallback(new SelectImageCallback() {
            @Override
            public void viewImage(int position) {
                // The preview gets the whole list and the tapped index; its edited list comes back
                // under PREVIEW_CODE.
                PhotoPickerHelper.startPreview(DangerReportActivity.this, PREVIEW_CODE, imagePaths, position, true);
            }

            @Override
            public void addImage() {
                // The picker opens only after the image permissions are granted at runtime; on
                // denial a message is shown and nothing opens.
                AndPermission.with(DangerReportActivity.this)
                        .runtime()
                        .permission(PermissionConstant.PERMISSIONS_OF_IMAGE)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                // The picker is preloaded with the current paths, and its result
                                // returns under SELECT_CODE.
                                PhotoPickerHelper.startPicker(DangerReportActivity.this, SELECT_CODE, imagePaths, 9, true, true);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                showError("用户已禁止访问图片权限");
                            }
                        })
                        .start();
            }
        });
        // First step of the option chain: showConvertId receives the converted id and loads the
        // level and category lists.
        dangerPresenter.convertProjId(MyApplication.projectId);
    }

    /**
     * Checks fields in picker order and reports only the first empty one; it tests the displayed
     * text, not the stored code tags.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(dangerLevelItem.getContent())) {
            showError("请选择隐患级别");
        } else if (TextUtils.isEmpty(categoryItem.getContent())) {
            showError("请选择隐患类别");
        } else if (TextUtils.isEmpty(typeItem.getContent())) {
            showError("请选择隐患类型");
        } else if (TextUtils.isEmpty(dangerProjectItem.getContent())) {
            showError("请选择隐患项目");
        } else if (TextUtils.isEmpty(dangerContentItem.getContent())) {
            showError("请选择隐患内容");
        } else {
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.item_danger_level, R.id.item_category
            , R.id.item_type, R.id.item_danger_project, R.id.item_danger_content, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, MyReportListActivity.class));
                break;
            case R.id.item_danger_level:
                // The type number (1 level, 2 category) lets showOptionDialog refetch the matching
                // list if it is not cached yet.
                showOptionDialog(levelList, 1, dangerLevelItem);
                break;
            case R.id.item_category:
                showOptionDialog(categoryList, 2, categoryItem);
                break;
            case R.id.item_type:
                // Type options depend on both level and category, so both must be chosen first;
                // tags fall back to "" when unset.
                if (TextUtils.isEmpty(dangerLevelItem.getContent()) || TextUtils.isEmpty(categoryItem.getContent())) {
                    showError("请选择隐患级别、隐患类别");
                    return;
                }
                String levelCode = "";
                String categoryCode = "";
                if (dangerLevelItem.getTag()!=null){
                    levelCode = (String) dangerLevelItem.getTag();
                }
                if (categoryItem.getTag()!=null){
                    categoryCode = (String) categoryItem.getTag();
                }
                dangerOptionPresenter.getDangerTypeList(projectId, levelCode, categoryCode);
                break;
            case R.id.item_danger_project:
                // Project and content taps do nothing when a prerequisite is empty; unlike the
                // type tap, they show no message.
                if (!TextUtils.isEmpty(dangerLevelItem.getContent())
                        && !TextUtils.isEmpty(typeItem.getContent())
                        && !TextUtils.isEmpty(categoryItem.getContent())) {
                    dangerOptionPresenter.getDangerProjectList(projectId,
                            (String) dangerLevelItem.getTag(),
                            (String) categoryItem.getTag(),
                            (String) typeItem.getTag());
                }
                break;
            case R.id.item_danger_content:
                if (!TextUtils.isEmpty(dangerLevelItem.getContent())
                        && !TextUtils.isEmpty(typeItem.getContent())
                        && !TextUtils.isEmpty(categoryItem.getContent())
                        && !TextUtils.isEmpty(dangerProjectItem.getContent())) {
                    dangerOptionPresenter.getDangerContentList(projectId,
                            (String) dangerLevelItem.getTag(),
                            (String) categoryItem.getTag(),
                            (String) typeItem.getTag(),
                            (String) dangerProjectItem.getTag());
                }
                break;
            case R.id.btn_submit:
                if (checkData()) {
                    // Emptied first so entities from an earlier attempt are not sent again with
                    // this one.
                    fileEntities.clear();
                    if (imagePaths.size() > 0) {
                        compressorPresenter.compressorImages(imagePaths);
                    } else {
                        // With no images, compression and upload are skipped: null flows through
                        // showUploadInfo straight to doSubmit.
                        showCompressFilePaths(null);
                    }
                }
                break;
        }
    }

    /**
     * Compressor callback; null means there was nothing to compress. Otherwise each compressed
     * path is wrapped as a File and uploaded.
     */
    @Override
    public void showCompressFilePaths(List<String> compressFilePaths) {
        if (compressFilePaths == null) {
            showUploadInfo(null);
        } else {
            List<File> files = new ArrayList<>();
            for (String path : compressFilePaths) {
                files.add(new File(path));
            }
            uploadPresenter.upload(MyApplication.projectId, files);
        }
    }

    @Override
    public void showUploadInfo(List<FileEntity> data) {
        if (data != null) {
            for (FileEntity entity : data) {
                fileEntities.add(entity);
            }
        }
        doSubmit();
    }

    /**
     * Sends the codes stored as tags by the pickers, plus the remark text (possibly empty), under
     * MyApplication.projectId.
     */
    private void doSubmit() {
        String levelCode = (String) dangerLevelItem.getTag();
        String categoryCode = (String) categoryItem.getTag();
        String typeCode = (String) typeItem.getTag();
        String projectCode = (String) dangerProjectItem.getTag();
        String contentCode = (String) dangerContentItem.getTag();
        dangerPresenter.insertDanger(MyApplication.projectId, levelCode, categoryCode, typeCode, projectCode, contentCode
                , remarkEdit.getText().toString(), fileEntities);
    }

    @Override
    public void showInsertSuccess() {
        ToastUtils.showShort("提交成功");
        // Opens the report list and finishes this screen, so going back does not return to the
        // filled form.
        startActivity(new Intent(this, MyReportListActivity.class));
        finish();
    }

    @Override
    public void showDangerList(PageInfo<DangerInfo> data) {

    }

    @Override
    public void showDangerDetail(DangerDetail detail) {

    }

    @Override
    public void showConvertId(String id) {
        projectId = id;
        dangerOptionPresenter.getDangerOption(projectId, 1);
        dangerOptionPresenter.getDangerOption(projectId, 2);
    }

    /**
     * Three cases: an empty list shows a toast naming the field, a null list triggers a fetch of
     * that type, and otherwise a picker opens. Each option's label is shown and its code is kept
     * at the same index. For example, with values ["A","B"] and codes ["x","y"], choosing index 1
     * sets content "B" and tag "y".
     */
    private void showOptionDialog(List<DangerOptionInfo> data, int type, final InputItemView inputItemView) {
        if (data != null && data.size() == 0) {
            ToastUtils.showShort("获取" + inputItemView.getTitle() + "数据为空");
        } else if (data == null) {
            dangerOptionPresenter.getDangerOption(projectId, type);
        } else {
            final List<String> items = new ArrayList<>();
            final List<String> codes = new ArrayList<>();
            for (DangerOptionInfo levelInfo : data) {
                items.add(levelInfo.getValue());
                codes.add(levelInfo.getCode());
            }

            // The picker starts at the first entry.
            PickerDialogHelper.showPickerOption(this, items, 0, true, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    inputItemView.setContent(items.get(options1));
                    inputItemView.setTag(codes.get(options1));
                    // Type, project and content depend on level and category, so their displayed
                    // text is cleared and checkData then requires them to be picked again.
                    typeItem.setContent("");
                    dangerProjectItem.setContent("");
                    dangerContentItem.setContent("");
                }
            });
        }

    }

    /**
     * Both picker and preview return the full new list, which replaces imagePaths and reloads the
     * grid; other results go to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == SELECT_CODE) {
            imagePaths = data.getStringArrayListExtra("select_result");
            imageAdapter.loadData(imagePaths);
        } else if (resultCode == RESULT_OK && requestCode == PREVIEW_CODE) {
            imagePaths = data.getStringArrayListExtra("preview_result");
            imageAdapter.loadData(imagePaths);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Routes a list by the type of its first entry, 1 to levelList and 2 to categoryList; other
     * types are not stored, and an empty or null list only shows a message.
     */
    @Override
    public void showDangerOption(List<DangerOptionInfo> data) {
        if (data == null || data.size() == 0) {
            showError("暂无数据");
        } else {
            int type = data.get(0).getType();
            switch (type) {
                case 1:
                    levelList = data;
                    break;
                case 2:
                    categoryList = data;
                    break;
            }
        }
    }

    /**
     * Opens the type picker on the fetched list; a choice stores its code as typeItem's tag and
     * clears project and content, which depend on the type.
     */
    @Override
    public void showDangerType(List<DangerOptionInfo> data) {
        if (data == null || data.size() == 0) {
            showError("暂无数据");
        } else {
            final List<String> items = new ArrayList<>();
            final List<String> codes = new ArrayList<>();
            for (DangerOptionInfo levelInfo : data) {
                items.add(levelInfo.getValue());
                codes.add(levelInfo.getCode());
            }

            PickerDialogHelper.showPickerOption(this, items, 0, true, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    typeItem.setContent(items.get(options1));
                    typeItem.setTag(codes.get(options1));
                    dangerProjectItem.setContent("");
                    dangerContentItem.setContent("");
                }
            });
        }
    }

    /**
     * Opens the project picker on the fetched list; a choice stores its code and clears the
     * content field, which depends on the project.
     */
    @Override
    public void showDangerProject(List<DangerOptionInfo> data) {
        if (data == null || data.size() == 0) {
            showError("暂无数据");
        } else {
            final List<String> items = new ArrayList<>();
            final List<String> codes = new ArrayList<>();
            for (DangerOptionInfo levelInfo : data) {
                items.add(levelInfo.getValue());
                codes.add(levelInfo.getCode());
            }

            PickerDialogHelper.showPickerOption(this, items, 0, true, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    dangerProjectItem.setContent(items.get(options1));
                    dangerProjectItem.setTag(codes.get(options1));
                    dangerContentItem.setContent("");
                }
            });
        }
    }

    /**
     * Opens the content picker, the last level of the chain, so a choice clears nothing.
     */
    @Override
    public void showDangerContent(List<DangerOptionInfo> data) {
        if (data == null || data.size() == 0) {
            showError("暂无数据");
        } else {
            final List<String> items = new ArrayList<>();
            final List<String> codes = new ArrayList<>();
            for (DangerOptionInfo levelInfo : data) {
                items.add(levelInfo.getValue());
                codes.add(levelInfo.getCode());
            }

            PickerDialogHelper.showPickerOption(this, items, 0, true, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View view) {
                    dangerContentItem.setContent(items.get(options1));
                    dangerContentItem.setTag(codes.get(options1));
                }
            });
        }
    }
}
