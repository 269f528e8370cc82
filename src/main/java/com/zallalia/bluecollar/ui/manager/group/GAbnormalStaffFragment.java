/*
 * Shows a paged list of abnormal staff for the group side, filtered by entry status, a date range
 * and a project. initUI reads the project id and confirm flag from the arguments into the adapter,
 * and initData creates four presenters and registers for EventBus. The filters live in the status,
 * projectID, startDate and endDate fields. Click handlers, picker callbacks and events update them
 * and then call refreshLayout.autoRefresh(). refresh and loadMore send the current filters to the
 * library presenter, and showList merges each returned page into the adapter.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.AddPersonnelEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.info.GAbnormalStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.manager.ConfirmAbnormalContract;
import com.zallalia.bluecollar.http.contract.manager.GAbnormalStaffLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.manager.ConfirmAbnormalPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GAbnormalStaffLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListFragment;
import com.zallalia.bluecollar.ui.manager.adapter.AbnormalStaffAdapter;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.UserLocalUtil;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickProjectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:集团端异常人员
 */

public class GAbnormalStaffFragment extends BaseListFragment implements GAbnormalStaffLibraryContract.View, ConfirmAbnormalContract.View, ProjectListContract.View, DownloadFileContract.View {
    @BindView(R.id.input_status)
    InputItemView inputStatus;
    @BindView(R.id.bt_floating_share)
    Button btFloatingShare;
    @BindView(R.id.input_time_slot)
    InputItemView inputTimeSlot;
    @BindView(R.id.input_project)
    InputItemView inputProject;
    /**
     * Each presenter is created in initData. The fragment also acts as the view for all of them,
     * so each contract's callbacks land on this class.
     */
    private GAbnormalStaffLibraryPresenter presenter;
    private ProjectListPresenter projectPresenter;
    private ConfirmAbnormalPresenter confirmAbnormalPresenter;

    private AbnormalStaffAdapter abnormalStaffAdapter;
    /**
     * Read from the "showConfirm" argument in initUI and passed to the adapter. It stays false
     * when there are no arguments.
     */
    private boolean isShowConfirm;
    /**
     * A null value means no status filter. showPickStatus sets 0 or 1 from the picked row.
     */
    Integer status;
    /**
     * Comes from the "projectId" argument and is replaced when a project is picked in
     * showProjectList. It can be null or empty when no project was given.
     */
    String projectID;
    /**
     * Both dates are set only in onAbnormalSlotEvent and can be empty. They are sent with every
     * list request and every share download.
     */
    String startDate;
    String endDate;
    /**
     * The row order matters: showPickStatus maps row index 0, 1 and 2 to the status values null, 0
     * and 1.
     */
    private List<String> statusList = new ArrayList<>(Arrays.asList("全部", "进场", "离场"));
    /**
     * A relative path handed to the download entity as its download URL.
     */
    private static final String WAGES_FORM_SHARE_URL = "worker/downChangeList.do";
    private DownloadFilePresenter mDownloadPresenter;
    /**
     * Built on the first granted share tap and reused afterwards.
     */
    private DownLoadFileEntity mDownloadEntity;
    private String fileName;
    /**
     * The keys "projectId" and "showConfirm" must match the ones initUI reads back, and both are
     * always stored here.
     */
    public static GAbnormalStaffFragment newInstance(String projectId, boolean isShowConfirm) {
        GAbnormalStaffFragment fragment = new GAbnormalStaffFragment();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        bundle.putBoolean("showConfirm", isShowConfirm);
        fragment.setArguments(bundle);
        return fragment;

    }

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    }
/**
 * The view is inflated without attaching it to the container, so the parent stays in charge of
 * adding it.
 */
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_abnormal_staff, container, false);
    return view;
}

@Override
protected void initUI(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundResource(R.color.color_white);
        // Without arguments, projectID stays null and isShowConfirm stays false.
        if(getArguments() != null){
        projectID =(String)getArguments().get("projectId");
        // The cast unboxes the value, so a Bundle without "showConfirm" would make get return null
        // and throw here. Bundles built by newInstance always contain the key.
        isShowConfirm =(boolean)getArguments().get("showConfirm");
        }
        abnormalStaffAdapter =new AbnormalStaffAdapter(getActivity());
        abnormalStaffAdapter.setShowConfirm(isShowConfirm);
        abnormalStaffAdapter.setProjectId(projectID);
        recyclerView.setAdapter(abnormalStaffAdapter);
        // A confirm tap forwards the row position and link id to confirmAbnormalPresenter, which
        // initData creates. Success comes back through confirmSuccess.
        abnormalStaffAdapter.setOnConfirmAbnormalListener(new AbnormalStaffAdapter.OnConfirmAbnormalListener(){
@Override
public void onConfirmAbnormal(int position,String linkId){
        confirmAbnormalPresenter.confirmAbnormal(position,linkId);
        }
        });
        // The project picker is shown only when no project came in the arguments and the user
        // is a local group user; otherwise it keeps its layout visibility.
        if(TextUtils.isEmpty(projectID)&&UserLocalUtil.getUserLocalType()==UserLocalUtil.LOCAL_GROUP){
        inputProject.setVisibility(View.VISIBLE);
        }
        // The adapter, listener and project-picker visibility are all set up before the base
        // class's initUI runs.
        super.initUI();
        }

@Override
protected void initData(){
        presenter=new GAbnormalStaffLibraryPresenter(this,ManagerModel.newInstance());
        addPresenter(presenter);
        projectPresenter=new ProjectListPresenter(this,ManagerModel.newInstance());
        addPresenter(projectPresenter);
        confirmAbnormalPresenter=new ConfirmAbnormalPresenter(this,ManagerModel.newInstance());
        addPresenter(confirmAbnormalPresenter);
        mDownloadPresenter =new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadPresenter);
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)){
        EventBus.getDefault().register(this);
        }
        // All presenters and the event subscription exist before the base class's initData runs.
        super.initData();
        }

@Override
protected void refresh(){
        // Always asks for page 1 with the current filters. showList then resets pageNum to 2.
        presenter.getGroupAbnormalStaffLibrary(1,startDate,endDate,status,projectID);
        }

@Override
protected void loadMore(){
        // pageNum is the next page to fetch as kept by showList. For example, after a refresh it
        // is 2, and once page 2 arrives it becomes 3.
        presenter.getGroupAbnormalStaffLibrary(pageNum,startDate,endDate,status,projectID);
        }

@OnClick({R.id.bt_floating_share,R.id.input_time_slot,R.id.input_status,R.id.input_project})
public void onViewClicked(View view){
        switch(view.getId()){
        case R.id.bt_floating_share:
        // The download starts only once the file permissions are granted. A denial shows an error
        // and downloads nothing.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(),PermissionConstant.PERMISSIONS_OF_FILE,new PermissionsResultAction(){
@Override
public void onGranted(){
        fileName="异动人员信息_.xlsx";
        RequestParams params=new RequestParams();
        // The params carry the current date filters and the application-level
        // MyApplication.projectId, not the projectID filter field.
        params.put("startDate",startDate);
        params.put("endDate",endDate);
        params.put("projId",MyApplication.projectId);
        // The entity is built on the first granted tap only, and later taps reuse it with the
        // current params.
        if(mDownloadEntity== null){
        mDownloadEntity = new DownLoadFileEntity()
        .setFileName(fileName)
        .setDownloadUrl(WAGES_FORM_SHARE_URL)
        .setParams(params)
        .setDownloadTips("正在下载异动人员信息...")
        .setShareTips("分享异动人员信息");
        }
        // The params are set again on every tap so a reused entity always carries the current
        // dates.
        mDownloadEntity.setParams(params);
        mDownloadPresenter.downloadFileToShare(getActivity(),mDownloadEntity);
        }

@Override
public void onDenied(String permission){
        showError("请在设置中打开文件读取权限");
        }
        });
        break;
        case R.id.input_time_slot:
        // This fragment's dates change only through onAbnormalSlotEvent. Opening this activity
        // does not touch them.
        Intent intent = new Intent(getActivity(), DateSlotActivity.class);
        startActivity(intent);
        break;
        case R.id.input_status:
        showPickStatus();
        break;
        case R.id.input_project:
        // The list is fetched each time, and the picker itself opens in showProjectList when the
        // data arrives.
        projectPresenter.getProjectList();
        break;
default:
        break;
        }
        }

/**
 * Before any pick, the picker opens at 3 / 2 = 1, the middle row. After a pick, it opens at the
 * row index stored in the tag.
 */
public void showPickStatus(){
        int index=statusList.size()/2;
        if(inputStatus.getTag()!= null){
        index=(int)inputStatus.getTag();
        }
        PickerDialogHelper.showPickerOption(getActivity(),statusList,index,false,new OptionsPickerView.OnOptionsSelectListener(){
@Override
public void onOptionsSelect(int options1,int option2,int options3,View v){
        inputStatus.setContent(statusList.get(options1));
        // Row 0 clears the filter, row 1 sends status 0 and row 2 sends status 1.
        switch(options1){
        case 0:
        status=null;
        break;
        case 1:
        status=0;
        break;
        case 2:
        status=1;
        break;
default:
        break;
        }
        // The row index is saved on the view so the next showPickStatus call reopens at the same
        // row.
        inputStatus.setTag(options1);
        refreshLayout.autoRefresh();
        }
        });
        }

@Override
public void showList(PageInfo<GAbnormalStaffLibraryInfo> data){
        // A refresh replaces the list and scrolls to the top, and the next page becomes
        // 2; any other load appends and advances pageNum.
        if(loadType== Consts.XR_LOAD_TYPE.REFRESH){
        abnormalStaffAdapter.loadData(data.getList());
        recyclerView.scrollToPosition(0);
        pageNum=2;
        }else{
        pageNum++;
        abnormalStaffAdapter.insertData(abnormalStaffAdapter.getItemCount(),data.getList());
        }
        // Load-more stays on while the adapter holds fewer rows than the server total. For
        // example, 20 rows of 25 keeps it on, 25 of 25 turns it off, and an empty result with
        // total 0 turns it off.
        if(data.getTotal()<=abnormalStaffAdapter.getItemCount()){
        refreshLayout.setEnableLoadmore(false);
        }else{
        refreshLayout.setEnableLoadmore(true);
        }
        }

/**
 * Only events with isRefresh true and type 0 reload the list. Any other type is ignored.
 */
@Subscribe(threadMode=ThreadMode.MAIN)
public void onRefreshManagerDataEvent(RefreshManagerDataEvent event){
        boolean isRefresh=event.isRefresh();
        if(isRefresh){
        switch(event.getType()){
        case 0:
        refreshLayout.autoRefresh();
        break;
default:
        break;
        }
        }
        }

@Subscribe(threadMode=ThreadMode.MAIN)
public void onAddPersonnelEvent(AddPersonnelEvent event){
        int msgType = event.getEventFlag();
        switch(msgType){
        case 1:
        refreshLayout.autoRefresh();
        break;
default:
        break;
        }
        }

@Subscribe(threadMode=ThreadMode.MAIN)
public void onAbnormalSlotEvent(AbnormalSlotEvent event){
        int msgType = event.getEventFlag();
        switch(msgType){
        case Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT:
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        String timeSlot = "";
        if(!TextUtils.isEmpty(startDate)||!TextUtils.isEmpty(endDate)) {
        timeSlot = (TextUtils.isEmpty(startDate) ?"?" : startDate)+ "--" + (TextUtils.isEmpty(endDate) ? "?" : endDate);
        }
        inputTimeSlot.setContent(timeSlot);
        refreshLayout.autoRefresh();
        break;
default:
        break;
        }
        }

@Override
public void onDestroy(){
        if(EventBus.getDefault().isRegistered(this)){
        EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        }

@Override
public void confirmSuccess(int position){
        refreshLayout.autoRefresh();
        }

@Override
public void showProjectList(PageInfo<ProjectListInfo> data){
        // Picking a row sets both the projectID filter and the label from the same list entry and
        // then reloads page 1.
        PopupWindowUtils.newInstance(getActivity()).showPickProjectBottom(inputProject,data.getList(),new PickProjectAdapter.OnItemPickListener(){
@Override
public void onItemPick(int position){
        projectID =data.getList().get(position).getProjId();
        inputProject.setContent(data.getList().get(position).getProjName());
        refreshLayout.autoRefresh();
        }
        });
        }

        }
