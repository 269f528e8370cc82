/*
 * Shared screen for building a work group: a name field, a group-type picker fed by a dictionary
 * query, an optional labour-partner picker loaded on first tap, a single monitor slot and a
 * four-column grid of members. Monitor and member choices arrive as GroupEvent posts on the main
 * thread, not as activity results, so the EventBus registration made in initData has to be in
 * place before the staff list posts them. When checkInputContent returns false it has also stored
 * the group name and type value in protected fields for subclasses to use.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.data.info.CooperationListInfo;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.manager.CooperationListContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.manager.CooperationListPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.adapter.AddGroupMemberAdapter;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍:班组页面公共活动
 */
public class BaseGroupActivity extends BaseActivity implements
		QueryDictContract.View, CooperationListContract.View {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.input_group_name)
	InputItemView inputGroupName;
	@BindView(R.id.input_group_type)
	InputItemView inputGroupType;
	@BindView(R.id.input_labour_partner)
	InputItemView inputLabourPartner;
	@BindView(R.id.tv_monitor_title)
	TextView tvMonitorTitle;
	@BindView(R.id.iv_monitor_avatar)
	ImageView ivMonitorAvatar;
	@BindView(R.id.iv_delete_monitor)
	ImageView ivDeleteMonitor;
	@BindView(R.id.tv_monitor_name)
	TextView tvMonitorName;
	@BindView(R.id.tv_member_title)
	TextView tvMemberTitle;
	@BindView(R.id.rv_group_staff)
	RecyclerView rvGroupStaff;
    @BindView(R.id.bt_add_group)
    Button btnAddGroup;


	/**
	 * Maps each group-type name shown in the picker to its dictionary value; filled by showDict
	 * and read by checkInputContent to turn the chosen text into mGroupTypeValue.
	 */
	private Map<String, Integer> groupTypeMap = new HashMap<>();
	/**
	 * Group-type names in dictionary order; the picker index saved in the type field's tag indexes
	 * this list.
	 */
	private List<String> groupTypeList = new ArrayList<>();

	/**
	 * User accounts of mWorkerList in the same order; rebuilt on each multi-worker event and
	 * trimmed on delete.
	 */
	protected ArrayList<String> mAccountList = new ArrayList<>();
	protected AddGroupMemberAdapter adapter;

    /**
     * Partner name to invited account; null or empty means the list must still be fetched on the
     * next tap.
     */
    private Map<String, String> mPartnerMap;
    private List<String> mPartnerList;
    private CooperationListPresenter mPartnerPresenter;

    protected String monitorAccount;    //班长账号
    protected String mGroupName;
    protected Integer mGroupTypeValue;
    protected String mLabourPartnerId;

	/**
	 * Members shown in the grid; positions passed back by the adapter index into this list.
	 */
	protected List<GroupWorkerEntity> mWorkerList = new ArrayList<>();
	protected Map<String, Boolean> mWorkerStatusMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_group);
	}

    @Override
    protected void initUI() {
        // Four members per row; the adapter is kept in a field because deletes and events reload
        // it.
        rvGroupStaff.setLayoutManager(new GridLayoutManager(this, 4));
        rvGroupStaff.setAdapter(adapter = new AddGroupMemberAdapter(this));
        adapter.setOnOperateGroupMemberListener(new AddGroupMemberAdapter.OnOperateGroupMemberListener() {
            @Override
            public void onMemberDelete(int position, String userAccount) {
                // Only members flagged deletable are removed; the account is removed by value and
                // the entity by position, so both lists stay aligned.
                if (mWorkerList.get(position).isCanDeleted()) {
                    mAccountList.remove(userAccount);
                    mWorkerList.remove(position);
                    adapter.loadData(mWorkerList);
                } else
                    showError("仅能删除自己添加且未有上工记录的成员");
            }

            @Override
            public void onMemberAdd() {
                doAddWorker();
            }
        });
    }

	/**
	 * Empty in this class, so the grid's add tile does nothing unless a subclass overrides it.
	 */
	protected void doAddWorker() {

    }

    //根据参数确认是否显示劳务合作方
    protected void showLabourPartner(boolean isShow) {
        if (isShow)
            inputLabourPartner.setVisibility(View.VISIBLE);
        else
            inputLabourPartner.setVisibility(View.GONE);
    }

    //根据参数确认是否显示添加按钮
    protected void showAddButton(boolean isShow) {
        if (isShow)
            btnAddGroup.setVisibility(View.VISIBLE);
        else
            btnAddGroup.setVisibility(View.GONE);
    }

	@Override
	protected void initData() {
		QueryDictPresenter queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
		addPresenter(queryDictPresenter);
		// The reply arrives in showDict, which fills the type list and map; until then the type
		// picker has no options.
		queryDictPresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.GROUP_TYPE);

        // Created here but only called on the first labour-partner tap.
        mPartnerPresenter = new CooperationListPresenter(this, ManagerModel.newInstance());
        addPresenter(mPartnerPresenter);

        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (! EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
	}

	public void showPickGroupType() {
		// With no earlier pick the wheel starts in the middle, e.g. 5 types gives index 2;
		// otherwise it reopens at the index saved in the tag.
		int selected = inputGroupType.getTag() == null ?
				groupTypeList.size() / 2 : (int) inputGroupType.getTag();
		PickerDialogHelper.showPickerOption(this, groupTypeList,
				selected, false, new OptionsPickerView.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int options2, int options3, View v) {
						inputGroupType.setContent(groupTypeList.get(options1));
						// Saving the index lets the next opening start at the current choice.
						inputGroupType.setTag(options1);
					}
				});
	}

    @OnClick({R.id.input_group_type, R.id.iv_back,
            R.id.iv_monitor_avatar, R.id.iv_delete_monitor, R.id.input_labour_partner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_labour_partner:
                // The partner list is loaded lazily. The first tap creates empty containers and
                // sends the request, and showList fills them and opens the picker. Later taps
                // reuse the cached list once it has entries.
                if (mPartnerList == null || mPartnerMap == null || mPartnerList.isEmpty()) {
                    mPartnerList = new ArrayList<>();
                    mPartnerMap = new HashMap<>();
                    mPartnerPresenter.getAllCooperationList(CooperationListPresenter.ENTER_STATUS);
                    return;
                } else {
                    showPickLabourPartner();
                }
                break;
            case R.id.input_group_type:
                showPickGroupType();
                break;
            case R.id.iv_monitor_avatar:
                doAddMonitor();
                break;
            case R.id.iv_delete_monitor:
                // Restores the empty slot: placeholder image, avatar tappable again, delete icon
                // hidden, and monitorAccount cleared so validation asks for a monitor again.
                GlideShowImageUtils.displayNetImage(this, "", ivMonitorAvatar, R.mipmap.ic_add_group_monitor);
                ivMonitorAvatar.setEnabled(true);
                ivDeleteMonitor.setVisibility(View.INVISIBLE);
                tvMonitorName.setText("添加");
                monitorAccount = null;
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    protected void doAddMonitor() {
        // No result is read here. onEvent case ADD_SINGLE_WORKER sets the monitor fields.
        Intent intent = new Intent(BaseGroupActivity.this, StaffListActivity.class);
        // Single-select mode so the staff list returns one person as the monitor.
        intent.putExtra("isSingleSelect", true);
        startActivity(intent);
    }

    /**
     * Shows the cached partner names; the chosen name is looked up in mPartnerMap to get the id,
     * so two partners with the same name both resolve to the account stored last.
     */
    private void showPickLabourPartner() {
        PopupWindowUtils.newInstance(this).showBottomPickWindow(inputLabourPartner,
                mPartnerList, new PickCommonAdapter.OnItemPickListener() {
                    @Override
                    public void onItemPick(int position) {
                        inputLabourPartner.setContent(mPartnerList.get(position));
                        mLabourPartnerId = mPartnerMap.get(mPartnerList.get(position));
                    }
                });
    }

    //校验是否选择了劳务合作方、输入了班组名称、分类且选择了班长
    protected boolean checkInputContent() {
        // Returns true on the first failed check after showing its message, and false only when
        // every check passes; the name and type value are stored on the way.
        if (checkLabourPartner()) {
            return true;
        }
        mGroupName = inputGroupName.getContent();
        if (TextUtils.isEmpty(mGroupName)) {
            showError("请输入班组名称");
            return true;
        }
        String groupType = inputGroupType.getContent();
        if (TextUtils.isEmpty(groupType)) {
            showError("请选择班组类型");
            return true;
        }
        // Turns the chosen label into its dictionary value using the map filled by showDict.
        mGroupTypeValue = groupTypeMap.get(groupType);
        if (TextUtils.isEmpty(monitorAccount)) {
            showError("请选择班长！");
            return true;
        }
        return false;
    }

    protected boolean checkLabourPartner() {
        // A hidden partner field is not required, so this fails only when the field is visible and
        // still empty.
        if (inputLabourPartner.getVisibility() == View.VISIBLE) {
            String labourPartner = inputLabourPartner.getContent();
            if (TextUtils.isEmpty(labourPartner)) {
                showError("请选择劳务合作方");
                return true;
            }
        }
        return false;
    }

	//添加成员工人或选择班长回调
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GroupEvent event) {
		// ADD_SINGLE_WORKER fills the monitor slot; ADD_MULTI_WORKER replaces the member list.
		int msgType = event.getEventFlag();
		switch (msgType) {
			case Contract.GroupWorkerEventFlag.ADD_SINGLE_WORKER:
				GroupWorkerEntity entity = event.getEntity();
				GlideShowImageUtils.displayNetImage(this, entity.getHeaderImg(), ivMonitorAvatar, R.mipmap.iv_error);
				// Disabling the avatar stops a second pick until the monitor is removed with the
				// delete icon.
				ivMonitorAvatar.setEnabled(false);
				ivDeleteMonitor.setVisibility(View.VISIBLE);
				tvMonitorName.setText(entity.getName());
				monitorAccount = entity.getUserAccount();
				break;
			case Contract.GroupWorkerEventFlag.ADD_MULTI_WORKER:
				// Example: list [A,B,C], reset accounts [B], event entities [D,E] gives [D,E,B]; A
				// and C are dropped, and B keeps its existing entity and moves to the end.
				List<String> resetAccountList = event.getmResetAccountList();
				ArrayList<GroupWorkerEntity> resetWorkerList = new ArrayList<>();
				// Reset entries are collected before the clear below, since they come from the
				// list being cleared.
				if (resetAccountList != null) {
					for (GroupWorkerEntity groupWorkerEntity : mWorkerList) {
						if (resetAccountList.contains(groupWorkerEntity.getUserAccount()))
							resetWorkerList.add(groupWorkerEntity);
					}
				}
				mWorkerList.clear();
				mWorkerList.addAll(event.getEntities());
				if (resetWorkerList.size() > 0)
					mWorkerList.addAll(resetWorkerList);
				adapter.loadData(mWorkerList);

				// Rebuilt from the merged list so accounts follow grid order.
				mAccountList.clear();
				for (GroupWorkerEntity groupWorkerEntity : mWorkerList) {
					mAccountList.add(groupWorkerEntity.getUserAccount());
				}
				break;
		}
	}

	@Override
	public void showDict(List<DictInfo> data) {
		// Keeps dictionary order for the picker; a name that appears twice keeps the value of its
		// last entry.
		for (DictInfo dictInfo : data) {
			groupTypeList.add(dictInfo.getName());
			groupTypeMap.put(dictInfo.getName(), dictInfo.getValue());
		}
	}

    @Override
    public void showList(List<CooperationListInfo> data) {
        // An empty reply nulls both containers so the next tap sends the request again instead of
        // opening an empty picker.
        if (data.size() == 0) {
            showError("请先添加劳务合作方");
            mPartnerList = null;
            mPartnerMap = null;
        } else {
            // Refills the containers created by the first tap, then opens the picker right away
            // for that tap.
            mPartnerList.clear();
            mPartnerMap.clear();
            for (CooperationListInfo info : data) {
                mPartnerList.add(info.getCoopName());
                mPartnerMap.put(info.getCoopName(), info.getInvitedrAccount());
            }
            showPickLabourPartner();
        }
    }

	@Override
	protected void onDestroy() {
		// Unregisters before super so no further event reaches the destroyed activity.
		if (EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
