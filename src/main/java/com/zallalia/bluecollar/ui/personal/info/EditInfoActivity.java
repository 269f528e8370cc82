/*
 * Shows the signed-in user's profile as a list of editable rows and sends each change to the
 * server, then reloads the profile so the list reflects it. onResume asks userInfoPresenter for
 * the user, and showUserInfo passes the result to setUserInfo, which rebuilds the rows for a
 * personal account, a company account in the group role, or any other company account. Tapping a
 * row routes by its title or dictionary type to a picker, another screen, or a dictionary lookup.
 * The selectItem field remembers the tapped row until the asynchronous answer comes back. Every
 * edit ends in modifyUserInfoPresenter.updateUserInfo with the row's getJsonStr() as the parameter
 * key.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.http.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.DictInfoCache;
import com.zallalia.bluecollar.data.cache.UserCache;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.cache.WorkTypeCache;
import com.zallalia.bluecollar.data.entity.EditInfoItemEntity;
import com.zallalia.bluecollar.data.event.SelectWorkTypeSuccessEvent;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.http.presenter.personal.SelectWorkTypesPresenter;
import com.zallalia.bluecollar.manager.UserManager;
import com.zallalia.bluecollar.ui.labour.SelectWorkTypeActivity;
import com.zallalia.bluecollar.ui.personal.PickAreaActivity;
import com.zallalia.bluecollar.ui.personal.adapter.EditInfoItemAdapter;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 修改个人信息
 */

public class EditInfoActivity extends BaseInfoActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_head)
	TextView tvHead;
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private SelectWorkTypesPresenter typesPresenter;
	private EditInfoItemEntity selectItem;
	private UserInfo userInfo;
	/**
	 * Area names and ids from the last loaded profile, handed to PickAreaActivity so the current
	 * choice can be preselected.
	 */
	private ArrayList<String> workAddress;
	private ArrayList<String> workAddressIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_info);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The profile is re-queried on every resume, so changes made in ModifyInfoActivity or
		// PickAreaActivity show up once the user returns here.
		userInfoPresenter.queryUser();
	}

	@Override
	protected void initUI() {
		tvTitle.setText("编辑");
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter = new EditInfoItemAdapter(this));
		adapter.setOnItemViewClickListener(this);
		// The header label depends on the cached account type: personal accounts and the group
		// role in company accounts get "头像", and other company roles get "企业logo".
		if (UserManager.USER_TYPE_PERSONAL == UserInfoCache.getUserType()) {
			tvHead.setText("头像");
		} else if (UserManager.USER_TYPE_COMPANY == UserInfoCache.getUserType()) {
			if (UserInfoCache.getUserRole() == Consts.Role.ROLE_GROUP) {
				tvHead.setText("头像");
			} else {
				tvHead.setText("企业logo");
			}
		}
		// The cached profile fills the list at once, before the query in onResume returns.
		setUserInfo(UserCache.getUserInfo());
		// EventBus throws if the same subscriber is registered twice, so registration is guarded;
		// onDestroy undoes it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void showUserInfo(UserInfo info) {
		// The shared work-type cache is updated alongside the screen so other screens reading it
		// see the same profile.
		WorkTypeCache.getWorkType().setUserInfo(info);
		setUserInfo(info);
	}

	@Override
	public void onViewClick(View view, int position) {
		// Titles are checked before the dictionary type, so "性别", "生日", "家乡"/"单位地址" and "工种" use
		// their own editors whatever their dictionary type is. Any other row with a dictionary
		// type other than -1 opens the dictionary picker through update.
		if (TextUtils.equals("性别", adapter.getItem(position).getTitle())) {
			updateSex(adapter.getItem(position));
		} else if (TextUtils.equals("生日", adapter.getItem(position).getTitle())) {
			updateBirthday(adapter.getItem(position));
		} else if (TextUtils.equals("家乡", adapter.getItem(position).getTitle()) || TextUtils.equals("单位地址", adapter.getItem(position).getTitle())) {
			showAddressPicker(adapter.getItem(position));
		} else if (TextUtils.equals("工种", adapter.getItem(position).getTitle())) {
			updateWorkType(adapter.getItem(position));
		} else if (adapter.getItem(position).getDictType() != -1) {
			update(adapter.getItem(position));
		} else {
			// Only rows without a dictionary type reach this branch; titles without their own
			// editor fall through to the free-text ModifyInfoActivity.
			if (TextUtils.equals("期望工作地", adapter.getItem(position).getTitle())
					|| TextUtils.equals("服务地区", adapter.getItem(position).getTitle())) {
				// The row is remembered so onActivityResult knows which key to send the picked
				// area under.
				selectItem = adapter.getItem(position);
				Intent intent = new Intent(this, PickAreaActivity.class);
				if (workAddress != null && workAddress.size() > 0) {
					intent.putStringArrayListExtra("workAddress", workAddress);
					intent.putStringArrayListExtra("workAddressIds", workAddressIds);
				}
				startActivityForResult(intent, 0);
			} else if (TextUtils.equals("工作状态", adapter.getItem(position).getTitle())) {
				updateJobStatus(adapter.getItem(position));
			} else if (TextUtils.equals("学历", adapter.getItem(position).getTitle())) {
				update(adapter.getItem(position));
			} else if (TextUtils.equals("政治面貌", adapter.getItem(position).getTitle())) {
				update(adapter.getItem(position));
			} else {
				toModifyInfoActivity(adapter.getItem(position));
			}
		}
	}

	public void updateWorkType(EditInfoItemEntity item) {
		selectItem = item;
		// Request code 100 is matched in onActivityResult, which sends the chosen work types.
		SelectWorkTypeActivity.startActivity(this, true, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 0) {
				if (data != null) {
					String city = data.getStringExtra("city");
					if (selectItem != null) {
						RequestParams params = new RequestParams();
						// The single "city" extra returned by PickAreaActivity is sent under the
						// remembered row's key, for example "workIdss" for the personal
						// expected-work-area row.
						params.put(selectItem.getJsonStr(), city);
						modifyUserInfoPresenter.updateUserInfo(params, resumeId);
					}
				}
			}
			if (requestCode == 100) {
				// Request code 100 reads the extra without a null check on data.
				ArrayList<Integer> checkWorkTypes = data.getIntegerArrayListExtra("checkWorkTypes");
				RequestParams params = new RequestParams();
				// Work types are always sent under the fixed key "workTypes", not under the row's
				// own key.
				params.put("workTypes", checkWorkTypes);
				modifyUserInfoPresenter.updateUserInfo(params, resumeId);
			}
		}
	}

	/**
	 * Dictionary options are fetched from the server only when the cache for this type is empty.
	 * Otherwise the picker opens at once. On a cache miss the picker is opened later from
	 * showDict.
	 */
	public void update(EditInfoItemEntity item) {
		selectItem = item;
		if (DictInfoCache.getDictList(item.getDictType()).isEmpty()) {
			queryDictPresenter.queryDict(item.getDictType());
		} else {
			showPicker(DictInfoCache.getDictList(item.getDictType()));
		}
	}

	@Override
	public void showDict(List<DictInfo> data) {
		// selectItem still holds the row that triggered queryDict, so the result is cached under
		// that row's dictionary type.
		DictInfoCache.setDictList(data, selectItem.getDictType());
		showPicker(data);
	}

	private void showPicker(final List<DictInfo> data) {
		List<String> strList = new ArrayList<>();
		// Picker labels are the entries' names in order, so the selected index options1 points
		// back into data.
		for (int i = 0; i < data.size(); i++) {
			strList.add(data.get(i).getName());
		}
		PickerDialogHelper.showPickerOption(this, strList, false, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				RequestParams params = new RequestParams();
				// The "民族" row sends the chosen name as text. Every other dictionary row sends the
				// entry's value as an Integer, so those values must parse as integers.
				if (TextUtils.equals("民族", selectItem.getTitle())) {
					params.put(selectItem.getJsonStr(), data.get(options1).getName());
				} else {
					params.put(selectItem.getJsonStr(), Integer.valueOf(data.get(options1).getValue()));
				}
				modifyUserInfoPresenter.updateUserInfo(params, resumeId);
			}
		});
	}

	@OnClick({R.id.iv_head, R.id.iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_head:
				selectPic();
				break;
			case R.id.iv_back:
				// mIsUpdate tells the calling screen through RESULT_OK that the profile changed
				// and should be refreshed.
				if (mIsUpdate) {
					setResult(Activity.RESULT_OK);
				}
				finish();
				break;
		}
	}

	@Override
	protected void setUserInfo(UserInfo info) {
		userInfo = info;
		// Type 1 builds the person rows and type 2 the company rows. For any other type the list
		// is left as it was.
		if (1 == info.getType()) {
			// resumeId is kept because every later updateUserInfo call sends it with the changed
			// fields.
			resumeId = info.getPerson().getResumeId();
			updateNickNameNum = info.getPerson().getIsUpdate();
			GlideShowImageUtils.displayCircleNetImage(this, "https://oss-bucket.example/" + info.getPerson().getHeaderImg(), ivHead,
					R.mipmap.ic_head_default);
			list.clear();
			list.add(new EditInfoItemEntity("姓名", info.getPerson().getName(), "必填", 4, "name", true, -1));
			list.add(new EditInfoItemEntity("性别", info.getPerson().getSexName(), "必填", -1, "sex", true, -1));
			list.add(new EditInfoItemEntity("生日", DateUtil.format(info.getPerson().getBirthday()), "选填", -1, "birthday",
					true, -1));
			list.add(new EditInfoItemEntity("民族", info.getPerson().getNation(), "选填", -1, "nation", true, 7));
			list.add(new EditInfoItemEntity("家乡", info.getPerson().getAddress(), "必填", -1, "street", true, -1));
			list.add(new EditInfoItemEntity("联系电话", info.getPerson().getLoginMobile(), "必填", 11, null, false, -1));
			String workTypes = "";
			// List.toString gives "[a, b]", so dropping the first and last characters leaves "a,
			// b" for display.
			if (info.getPerson().getWorkTypeNames() != null && info.getPerson().getWorkTypeNames().size() > 0) {
				workTypes = info.getPerson().getWorkTypeNames().toString().substring(1,
						info.getPerson().getWorkTypeNames().toString().length() - 1);
			}
			list.add(new EditInfoItemEntity("工种", workTypes, "必填", -1, "workType", true, 3));
			list.add(new EditInfoItemEntity("熟练程度", info.getPerson().getSkilledStatusName(), "选填", -1, "skilledStatus", true,
					8));
			// These casts require the profile getters to return ArrayList instances, since the
			// fields are handed on as ArrayList intent extras.
			workAddress = (ArrayList<String>) info.getPerson().getWorkAddress();
			workAddressIds = (ArrayList<String>) info.getPerson().getWorkIds();
			// Area names are joined with a full-width comma for display; a null list shows as an
			// empty value.
			list.add(new EditInfoItemEntity("期望工作地", workAddress == null ? "" : TextUtils.join("，", workAddress), "必填", -1,
					"workIdss", true, -1));
			list.add(new EditInfoItemEntity("工龄(年)", info.getPerson().getJobNum(), "选填", -1, "jobNum", true, -1));
			list.add(new EditInfoItemEntity("工作状态", info.getPerson().getJobStatusName(), "选填", -1, "jobStatus", true, -1));
			list.add(new EditInfoItemEntity("学历", info.getPerson().getEducationName(), "选填", -1, "education", true,
					22));
			list.add(new EditInfoItemEntity("政治面貌", info.getPerson().getPoliticalName(), "选填", -1, "political", true,
					23));
			adapter.loadData(list);
		} else if (2 == info.getType()) {
			resumeId = info.getCompany().getResumeId();
			updateNickNameNum = info.getCompany().getIsUpdate();
			GlideShowImageUtils.displayCircleNetImage(this, "https://oss-bucket.example/" + info.getCompany().getHeaderImg(), ivHead,
					R.mipmap.ic_head_default);
			// Group-role company accounts get a shorter set of rows, and here service area and
			// work types are required.
			if (UserInfoCache.getUserRole() == Consts.Role.ROLE_GROUP) {
				list.clear();
				list.add(new EditInfoItemEntity("组织名称", info.getCompany().getName(), "必填", 15, "name", true, -1));
				list.add(new EditInfoItemEntity("联系人", info.getCompany().getLinker(), "必填", 4, "linker", true, -1));
				list.add(new EditInfoItemEntity("联系电话", info.getCompany().getMobile(), "必填", 11, "mobile", true, -1));
				list.add(new EditInfoItemEntity("主营业务", info.getCompany().getBizss(), "必填", 150, "bizss", true, -1));
				list.add(new EditInfoItemEntity("人员规模", info.getCompany().getPersonNumTypeName(), "必填", -1, "personNumType", true,
						1));
				// Service areas fill the same fields that the personal branch uses for expected
				// work areas, so PickAreaActivity gets preselected for either account type.
				workAddress = (ArrayList<String>) info.getCompany().getServiceAddress();
				workAddressIds = (ArrayList<String>) info.getCompany().getServiceIds();
				List<String> serviceIds = info.getCompany().getServiceAddress();
				list.add(new EditInfoItemEntity("服务地区", serviceIds == null ? "" : TextUtils.join("，", serviceIds), "必填", -1,
						"serviceIdss", true, -1));
				String workTypes = "";
				if (info.getCompany().getWorkTypeNames() != null && info.getCompany().getWorkTypeNames().size() > 0) {
					workTypes = info.getCompany().getWorkTypeNames().toString().substring(1,
							info.getCompany().getWorkTypeNames().toString().length() - 1);
				}
				list.add(new EditInfoItemEntity("工种", workTypes, "必填", -1, "workType", true, -1));
				adapter.loadData(list);
			} else {
				list.clear();
				// The sixth argument of the company-name row is false only when getIsCert()
				// returns 1. Every other row passes true.
				list.add(new EditInfoItemEntity("公司名", info.getCompany().getName(), "必填", 15, "name", UserInfoCache.getIsCert() != 1, -1));
				list.add(new EditInfoItemEntity("企业联系人", info.getCompany().getLinker(), "必填", 4, "linker", true, -1));
				list.add(new EditInfoItemEntity("职位", info.getCompany().getJob(), "选填", -1, "job", true, -1));
				list.add(new EditInfoItemEntity("联系人电话", info.getCompany().getMobile(), "必填", 11, "mobile", true, -1));
				list.add(new EditInfoItemEntity("座机", info.getCompany().getTel(), "选填", 13, "tel", true, -1));
				list.add(new EditInfoItemEntity("单位地址", info.getCompany().getAddress(), "必填", 30, "street", true, -1));
				list.add(new EditInfoItemEntity("人员规模", info.getCompany().getPersonNumTypeName(), "选填", -1, "personNumType", true,
						1));
				workAddress = (ArrayList<String>) info.getCompany().getServiceAddress();
				workAddressIds = (ArrayList<String>) info.getCompany().getServiceIds();
				List<String> serviceIds = info.getCompany().getServiceAddress();
				list.add(new EditInfoItemEntity("服务地区", serviceIds == null ? "" : TextUtils.join("，", serviceIds), "选填", -1,
						"serviceIdss", true, -1));
				list.add(new EditInfoItemEntity("企业官网", info.getCompany().getWebUrl(), "选填", 150, "webUrl", true, -1));
				list.add(new EditInfoItemEntity("主营业务", info.getCompany().getBizss(), "选填", 150, "bizss", true, -1));
				adapter.loadData(list);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the back-arrow handling in onViewClicked, so the hardware back key reports
		// changes the same way.
		if (mIsUpdate) {
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(SelectWorkTypeSuccessEvent event) {
		int flag = event.getFlag();
		switch (flag) {
			// Only flag 1000 reloads the profile; other flags are ignored.
			case 1000:
				userInfoPresenter.queryUser();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the bus from delivering events to an activity
		// that is being destroyed.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}
}
