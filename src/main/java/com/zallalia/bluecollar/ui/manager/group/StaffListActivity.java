/*
 * Lists staff for the user to pick and sends the choice back over the event bus instead of as an
 * activity result. The intent sets the project, whether only status-0 staff are shown, single or
 * multi select, and optionally accounts already chosen by the caller along with a per-account
 * deletable map. Each page from StaffListPresenter is marked by dealData() and then loaded into
 * SelectStaffAdapter. Picking a work type through the dictionary picker or through
 * SelectWorkTypeActivity updates the filter entity and refreshes the list. An AddPersonnelEvent
 * with flag 1 also refreshes it.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.event.AddPersonnelEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StaffListInfo;
import com.zallalia.bluecollar.http.contract.manager.StaffListContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.manager.StaffListPresenter;
import com.zallalia.bluecollar.ui.common.QueryDictView;
import com.zallalia.bluecollar.ui.labour.SelectWorkTypeActivity;
import com.zallalia.bluecollar.ui.manager.adapter.SelectStaffAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 人员选择列表
 */
public class StaffListActivity extends BaseEditFilterActivity implements StaffListContract.View {
    /**
     * The most recently picked work type, which is also written into the filter entity with
     * setWorType.
     */
    protected Integer mWorkType;
    @BindView(R.id.ll_save_staff)
    LinearLayout llSaveStaff;

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_search_cancel)
    ImageView ivSearchCancel;

    private SelectStaffAdapter adapter;
    public static final String STAFF_LIST_PROJECT_ID = "projectId";
    public static final String STAFF_LIST_IS_ENTER = "isEnter";
    public static final String STAFF_LIST_IS_SINGLE_SELECT = "isSingleSelect";
    /**
     * Intent key for the accounts the caller already has selected; they are preselected in the
     * adapter and counted in the header.
     */
    public static final String WORKER_ACCOUNT_LIST = "workerAccountList";
    /**
     * Intent key for a map from user account to whether that worker may be removed; dealData()
     * copies each value onto the matching list item.
     */
    public static final String WORKER_STATUS_MAP = "workerStatusMap";
    /**
     * In single-select mode the save path reads one adapter position, and no selection-count
     * listener is installed.
     */
    private boolean mIsSingleSelect;
    @BindView(R.id.tv_selected_number)
    TextView tvSelectedNumber;
    private List<String> userAccountList;
    /**
     * This initializer is overwritten in initUI() by the intent extra, which is null when the
     * extra is absent, so every read of the map checks for null first.
     */
    private HashMap<String, Boolean> workerStatusMap = new HashMap<>();
    protected StaffListPresenter staffLibraryPresenter;
    private QueryDictPresenter queryDictPresenter;
    private QueryDictView workType;
    @BindView(R.id.tv_pick_work_type)
    TextView tvPickWorkType;
    /**
     * Copy of the caller's accounts that dealData() shrinks as each account shows up in a loaded
     * page; whatever remains is attached to the multi-select save event as the reset list.
     */
    private List<String> mAnotherAccountList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_list);
    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("人员选择列表");
        tvRight.setText("添加人员");
        Intent intent = getIntent();

        userAccountList = getIntent().getStringArrayListExtra(WORKER_ACCOUNT_LIST);
        workerStatusMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra(WORKER_STATUS_MAP);

        if (userAccountList != null) {
            // A separate list, so the removals in dealData() leave userAccountList itself
            // unchanged.
            mAnotherAccountList = new ArrayList<>();
            mAnotherAccountList.addAll(userAccountList);
        }

        // Filter object passed with every page request; project, status and work type are set on
        // it below and from the pickers.
        entity = new GStaffLibraryEntity();
        String projectId = intent.getStringExtra(STAFF_LIST_PROJECT_ID);
        if (!TextUtils.isEmpty(projectId)) {
            entity.setProjectID(projectId);
        }
        boolean isEnter = intent.getBooleanExtra(STAFF_LIST_IS_ENTER, false);
        // With isEnter set, the filter is limited to status 0; otherwise the status keeps the
        // entity's default.
        if (isEnter) {
            entity.setStatus(0);
        }
        mIsSingleSelect = intent.getBooleanExtra(STAFF_LIST_IS_SINGLE_SELECT, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectStaffAdapter(this, mIsSingleSelect);
        recyclerView.setAdapter(adapter);

        // The selection count is only tracked in multi-select mode; for example, three ticked
        // workers show "已选择3人" and zero hides the label.
        if (!mIsSingleSelect) {
            adapter.setOnSelectStaffListener(new SelectStaffAdapter.OnSelectStaffListener() {
                @Override
                public void onSelectStaff(List<String> userAccountList) {
                    if (userAccountList.size() > 0) {
                        String selectString = "已选择" + userAccountList.size() + "人";
                        tvSelectedNumber.setText(selectString);
                        tvSelectedNumber.setVisibility(View.VISIBLE);
                    } else {
                        tvSelectedNumber.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSelectFail() {
                    showError("仅能删除自己添加且未有上工记录的成员");
                }
            });
        }

        // Preselected accounts go to the adapter before the first page arrives, and the label
        // counts them, so two passed accounts show "已选择2人". The status map is passed only when it
        // is non-empty.
        if (userAccountList != null && userAccountList.size() > 0) {
            adapter.setUserAccountList(userAccountList);
            if (workerStatusMap != null && workerStatusMap.size() > 0) {
                adapter.setWorkerStatusMap(workerStatusMap);
            }
            String selectString = "已选择" + userAccountList.size() + "人";
            tvSelectedNumber.setText(selectString);
            tvSelectedNumber.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The radio-button and filter-reset hooks of the base class are left empty; this screen
     * filters through the work-type picker, the search text and the entity instead.
     */
    @Override
    protected void initRadioButton() {
    }

    @Override
    protected void resetFilterValue(int position, Integer value) {
    }

    @Override
    protected void initData() {
        super.initData();

        // The presenter is created in initData(), so refresh() and loadMore() rely on initData()
        // having run before any list load.
        staffLibraryPresenter = new StaffListPresenter(this, ManagerModel.newInstance());
        addPresenter(staffLibraryPresenter);

        // The picker is bound to tvPickWorkType; a pick stores the value in mWorkType and the
        // entity and then calls autoRefresh() to reload from page 1.
        workType = new QueryDictView(this, tvPickWorkType, true);
        workType.setmListener(new QueryDictView.onItemPickChangeListener() {
            @Override
            public void onItemPick(Integer value) {
                mWorkType = value;
                entity.setWorType(value);
                refreshLayout.autoRefresh();
            }
        });
        queryDictPresenter = new QueryDictPresenter(workType, CommonModel.newInstance());
        addPresenter(queryDictPresenter);

        // The dictionary Contract is written out in full because the Contract imported at the top
        // is the event-flag class of the same name.
        queryDictPresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.WORKER_TYPE);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1; showList() then sets pageNum to 2 for the next
        // load-more. areaId and keyWord are inherited filter fields.
        staffLibraryPresenter.getGroupStaffLibrary(false, 1, areaId, keyWord, entity);
    }

    @Override
    protected void loadMore() {
        // Load-more asks for pageNum, which showList() advances after each appended page.
        staffLibraryPresenter.getGroupStaffLibrary(false, pageNum, areaId, keyWord, entity);
    }

    @Override
    @OnClick({R.id.tv_right, R.id.tv_pick_work_type, R.id.ll_save_staff, R.id.iv_back})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                doAddWorker();
                break;
            case R.id.tv_pick_work_type:
                SelectWorkTypeActivity.startActivity(this, false, 0);
                break;
            case R.id.ll_save_staff:
                // Results go back through EventBus, not an activity result. ADD_SINGLE_WORKER
                // carries one entity and ADD_MULTI_WORKER carries a list.
                GroupEvent event = new GroupEvent();
                if (mIsSingleSelect) {
                    // A selected position of -1 means no worker is picked yet, so nothing is
                    // posted and the page stays open.
                    if (adapter.getSelectPosition() == -1) {
                        showError("您还未选择人员");
                        return;
                    }
                    event.setEventFlag(Contract.GroupWorkerEventFlag.ADD_SINGLE_WORKER);
                    event.setEntity(adapter.getEntity());
                } else {
                    List<GroupWorkerEntity> entityList = adapter.getEntityList();
                    // In multi-select mode an empty list blocks saving in the same way.
                    if (entityList.size() <= 0) {
                        showError("您还未选择人员");
                        return;
                    }
                    event.setEventFlag(Contract.GroupWorkerEventFlag.ADD_MULTI_WORKER);
                    event.setEntities(entityList);
                    // The reset list is attached only when the caller passed accounts; it holds
                    // those that were not seen in any loaded page.
                    if (mAnotherAccountList != null){
                        event.setmResetAccountList(mAnotherAccountList);
                    }
                }
                EventBus.getDefault().post(event);
                // EventBus delivers MAIN-mode events directly when the post is made on the main
                // thread, so subscribers have handled the choice before this page finishes.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Only request code 0 is handled here; the work-type name is shown on the picker
            // label, and the id defaults to 0 when the "checkWorkTypes" extra is missing.
            if (requestCode == 0) {
                tvPickWorkType.setText(data.getStringExtra("checkWorkTypesNames"));
                mWorkType = data.getIntExtra("checkWorkTypes", 0);
                entity.setWorType(mWorkType);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Opens AddStaffActivity with plain startActivity(), so no result returns to this screen
     * through onActivityResult().
     */
    protected void doAddWorker() {
        Intent intent = new Intent(this, AddStaffActivity.class);
        startActivity(intent);
    }

    @Override
    public void showList(PageInfo<StaffListInfo> data) {
        // The items are marked before they reach the adapter, so each item's deletable flag is
        // already set when it is shown.
        dealData(data.getList());
        // On a refresh the list is replaced, the view scrolls to the top, and the
        // next page becomes 2. Any other load type appends and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on while fewer items are loaded than the total; for example, a total of
        // 25 with 20 loaded keeps it on, and after 5 more it turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * 标记人员是否可删除，并移除已加载到列表中的账号
     *
     * @param list
     */
    private void dealData(List<StaffListInfo> list) {
        for (final StaffListInfo staffListInfo : list) {
            // Accounts found in the caller's status map take its value; any account not in the
            // map, or every account when there is no map, is marked deletable.
            if (workerStatusMap != null && workerStatusMap.get(staffListInfo.getUserAccount()) != null) {
                staffListInfo.setCanDelete(workerStatusMap.get(staffListInfo.getUserAccount()));
            } else {
                staffListInfo.setCanDelete(true);
            }
            // remove(Object) drops one matching account from the copy, so an account repeated in
            // later pages changes nothing further.
            if (mAnotherAccountList != null && mAnotherAccountList.contains(staffListInfo.getUserAccount())){
                mAnotherAccountList.remove(staffListInfo.getUserAccount());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddPersonnelEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only flag 1 is acted on, by reloading the list from page 1; other flags are ignored.
            case 1:// 人员管理刷新员工列表
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering here stops AddPersonnelEvent from reaching the activity once it has
            // been destroyed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
