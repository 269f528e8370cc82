/*
 * Lets the user pick people from two tabbed ContactPickFragment lists, friends first and
 * colleagues second, into one shared checkedMembers list that both tabs update through
 * updatePickContact. The intent sets the mode. With no groupId, confirming returns the selection
 * to the caller with RESULT_OK. With a groupId, confirming invites the picked users to that
 * Hyphenate group on a background thread and returns RESULT_ADD_MEMBER. Search text from
 * CommonSearchUtil is passed on to both tabs, and pickContact returns one contact's fetched
 * details as a card bundle instead.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.util.ToastUtils;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ContactDetailInfo;
import com.zallalia.bluecollar.data.info.ContactInfo;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.CommonSearchUtil;
import com.zallalia.bluecollar.util.CommonTabUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupPickContactActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener {

	/**
	 * Result code used instead of RESULT_OK after an invite succeeds, so the caller can tell an
	 * invite from a plain selection; the intent still carries "checkMembers".
	 */
	public static final int RESULT_ADD_MEMBER = 11;

	/**
	 * Usernames already in the group, filled from "groupNumbers" only when a groupId was passed,
	 * and handed out through getExistMembers.
	 */
	private List<String> existMembers = new ArrayList<>();

	/**
	 * Usernames currently picked across both tabs; updatePickContact keeps it free of duplicates,
	 * and it is what gets returned or invited on confirm.
	 */
	protected ArrayList<String> checkedMembers = new ArrayList<>();

	private String groupId;

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.tv_member_size)
	TextView tvMemberSize;
	@BindView(R.id.tv_pick)
	protected TextView tvPick;
	@BindView(R.id.layout_pick_contact)
	RelativeLayout layoutPickContact;

	@BindView(R.id.layout_search)
	RelativeLayout layoutSearch;
	private ContactPickFragment friendListFragment;
	private ContactPickFragment colleagueListFragment;
	/**
	 * True only when no groupId was passed; on confirm it selects pickMember over addMember.
	 */
	protected boolean isCreatingNewGroup;
	protected ArrayList<Fragment> fragmentList;
	protected List<String> titleList;
	protected CommonTabUtil tabUtil;

	/**
	 * Sends no "single" or "checkMembers" extras, so an activity started here uses multi-pick, and
	 * it runs in add-member mode whenever groupId is non-null.
	 */
	public static void start(Context context, String groupId, ArrayList<String> groupMembers) {
		Intent intent = new Intent(context, GroupPickContactActivity.class);
		intent.putExtra("groupNumbers", groupMembers);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pick_contact_list);
	}

	@Override
	protected void initUI() {
		tvTitle.setText("选择成员");
		// The "single" flag hides the confirm bar and is handed to both fragments, so in that mode
		// the confirm click can't reach pickMember or addMember.
		boolean isSinglePick = getIntent().getBooleanExtra("single", false);
		if (isSinglePick) {
			layoutPickContact.setVisibility(View.GONE);
		}
		CommonSearchUtil searchUtil = new CommonSearchUtil(this, "输入姓名或手机号查找");
		searchUtil.setSearchListener(this);

		initFragmentList(isSinglePick);
		initTitleList();
		// CommonTabUtil pairs fragments and titles by index, so initFragmentList and initTitleList
		// must keep the same order: friends at 0, colleagues at 1.
		tabUtil = new CommonTabUtil(this, fragmentList, titleList);
	}

	protected void initTitleList() {
		titleList = Arrays.asList("我的好友", "同一项目下同事");
	}

	protected void initFragmentList(boolean isSinglePick) {
		fragmentList = new ArrayList<>();
		//我的好友
		friendListFragment = ContactPickFragment.newInstance(true, isSinglePick);
		fragmentList.add(friendListFragment);
		//同一项目下同事
		colleagueListFragment = ContactPickFragment.newInstance(false, isSinglePick);
		fragmentList.add(colleagueListFragment);
	}

	@Override
	protected void initData() {
		groupId = getIntent().getStringExtra("groupId");
		// A null groupId means a new group is being built: members the caller already picked come
		// back in "checkMembers" and are preloaded as checked. Otherwise "groupNumbers" lists the
		// people already in the group.
		if (groupId == null) {
			//选择联系人
			isCreatingNewGroup = true;
			ArrayList<String> memberList = getIntent().getStringArrayListExtra("checkMembers");
			if (memberList != null && !memberList.isEmpty()) {
				checkedMembers.addAll(memberList);
			}
		} else {
			//选择添加群成员
			ArrayList<String> groupNumbers = getIntent().getStringArrayListExtra("groupNumbers");
			if (groupNumbers != null && !groupNumbers.isEmpty()) {
				existMembers.addAll(groupNumbers);
			}
		}
	}

	/**
	 * 群已有成员
	 */
	public List<String> getExistMembers() {
		return existMembers;
	}

	/**
	 * 选中的成员
	 */
	public ArrayList<String> getCheckedMembers() {
		return checkedMembers;
	}

	@OnClick({R.id.iv_back, R.id.layout_pick_contact})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.layout_pick_contact:
				// Nothing happens except an error message while checkedMembers is empty.
				if (!checkSelectEmpty()) {
					if (isCreatingNewGroup) {
						pickMember();
					} else {
						addMember();
					}
				}
				break;
		}
	}

	/**
	 * Returns true and shows an error when nothing is picked. For example, with 0 members it
	 * returns true and onViewClicked stops there.
	 */
	public boolean checkSelectEmpty() {
		boolean flag = false;
		if (checkedMembers.size() == 0) {
			showError("您尚未选择人员");
			flag = true;
		}
		return flag;
	}

	private void pickMember() {
		Intent intent = new Intent();
		setIntentExtra(intent);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Both pickMember and the success path of addMember go through this hook, so each result
	 * intent carries the checked list under "checkMembers".
	 */
	protected void setIntentExtra(Intent intent) {
		intent.putExtra("checkMembers", checkedMembers);
	}

	/**
	 * Looks the contact up by mobile through ChatModel, with a progress dialog from onStart to
	 * onFinish. On success it builds a bundle from the EaseUser's username and avatar plus the
	 * fetched company and mobile, returns it under "contactInfo" with RESULT_OK, and finishes. A
	 * failed response or an error shows its message and keeps the screen open.
	 */
	public void pickContact(final EaseUser user) {
		ChatModel.newInstance().getContactInfo(user.getMobile(),
				new JsonCallback<ResponseData<ContactDetailInfo>>(new TypeToken<ResponseData<ContactDetailInfo>>() {
				}) {
					@Override
					public void onSuccess(ResponseData<ContactDetailInfo> data) {
						if (data.isSuccess()) {
							Bundle bundle = new Bundle();
							ContactInfo info = data.getResult().getInfo();
							// Falls back to the mobile when the name is empty. For example, a
							// contact with name "" is shown by mobile number.
							String displayName = TextUtils.isEmpty(info.getName()) ? info.getMobile() : info.getName();
							bundle.putString("cardOwnerId", user.getUsername());
							bundle.putString("cardOwnerName", displayName);
							bundle.putString("cardOwnerHeaderImg", user.getHeaderImg());
							bundle.putString("cardOwnerCompany", info.getCompanyName());
							bundle.putString("cardOwnerMobile", info.getMobile());
							Intent intent = new Intent();
							intent.putExtra("contactInfo", bundle);
							setResult(RESULT_OK, intent);
							finish();
						} else {
							showError(data.getErrmsg());
						}
					}

					@Override
					protected void onError(int errcode, String errmsg) {
						showError(errmsg);
					}

					@Override
					public void onStart() {
						showProgress("加载中...");
					}

					@Override
					public void onFinish() {
						hideProgress();
					}
				});
	}

	@Override
	public void onSearch(String keyword) {
		// The same keyword filters both tabs; onSearchReset passes null to each tab instead.
		friendListFragment.filter(keyword);
		if (colleagueListFragment != null) {
			colleagueListFragment.filter(keyword);
		}
	}

	@Override
	public void onSearchReset() {
		friendListFragment.filter(null);
		if (colleagueListFragment != null) {
			colleagueListFragment.filter(null);
		}
	}

	/**
	 * The contains checks make a repeated check add nothing and make unchecking an absent name a
	 * no-op. Afterwards the change is mirrored into the other tab: a change from the friend tab
	 * (isContactList true) goes to the colleague tab, and the reverse. This keeps a person listed
	 * in both tabs in the same state.
	 */
	public void updatePickContact(boolean isContactList, boolean isChecked, String username) {
		if (isChecked && !checkedMembers.contains(username)) {
			checkedMembers.add(username);
		}
		if (!isChecked && checkedMembers.contains(username)) {
			checkedMembers.remove(username);
		}

		updatePickUI();

		if (isContactList && colleagueListFragment != null) {
			if (isChecked) {
				colleagueListFragment.addCheckedContact(username);
			} else {
				colleagueListFragment.removeCheckedContact(username);
			}
		}
		if (!isContactList && friendListFragment != null) {
			if (isChecked) {
				friendListFragment.addCheckedContact(username);
			} else {
				friendListFragment.removeCheckedContact(username);
			}
		}
	}

	public void updatePickUI() {
		// The count label is hidden at zero. With 3 picked, it shows the text from
		// getPickSizeString with 3.
		if (checkedMembers.size() > 0) {
			tvMemberSize.setVisibility(View.VISIBLE);
			tvMemberSize.setText(getPickSizeString());
		} else {
			tvMemberSize.setVisibility(View.GONE);
		}
	}

	@NonNull
	public String getPickSizeString() {
		return "已选择：" + checkedMembers.size() + "人";
	}

	public void addMember() {
		// The invite runs on a new thread and its result is delivered on the main thread. A
		// HyphenateException goes to onError, which hides the progress and shows the exception
		// message.
		Observable.create(new ObservableOnSubscribe<EMGroup>() {
			@Override
			public void subscribe(ObservableEmitter<EMGroup> e) {
				try {
					// An array sized exactly to the list lets toArray fill it in place.
					String[] newMemberArray = new String[checkedMembers.size()];
					EMClient.getInstance().groupManager().inviteUser(groupId, checkedMembers.toArray(newMemberArray), null);
					e.onComplete();
				} catch (HyphenateException exception) {
					e.onError(exception);
					e.onComplete();
				}
			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<EMGroup>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgress("正在添加中...");
					}

					@Override
					public void onNext(EMGroup o) {

					}

					@Override
					public void onError(Throwable e) {
						hideProgress();
						showError("添加成员失败：" + e.getMessage());
					}

					@Override
					public void onComplete() {
						// On success, checkedMembers goes back with RESULT_ADD_MEMBER and the
						// screen closes.
						hideProgress();
						ToastUtils.showShort("添加成员成功");
						Intent intent = new Intent();
						setIntentExtra(intent);
						setResult(RESULT_ADD_MEMBER, intent);
						finish();
					}
				});
	}
}
