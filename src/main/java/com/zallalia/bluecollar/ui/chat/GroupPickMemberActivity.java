/*
 * Lists a group's members, sorted by initial, below a header row for the current owner, and lets
 * the user choose exactly one member to transfer ownership to. The adapter's checkPosition holds
 * the chosen row index, with -1 meaning the pre-checked owner header. The checkbox listeners on
 * the header and on each row flip between those two states so one choice stays checked. Confirming
 * checks the choice and calls Hyphenate's changeOwner on a background thread, finishing with
 * RESULT_OK on success. Search filters the adapter and drops the header when neither the owner's
 * name nor mobile contains the keyword.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.ToastUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.adapter.ContactListAdapter;
import com.zallalia.bluecollar.util.CommonSearchUtil;
import com.zallalia.bluecollar.util.CommonUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupPickMemberActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener, ContactListAdapter.OnFilterResultListener {

	/**
	 * One EaseUser per member id from the intent, sorted once in initUI; getCheckedUsername
	 * indexes into it by checkPosition.
	 */
	private ArrayList<EaseUser> allUserList;
	private PickMemberAdapter pickMemberAdapter;
	private List<String> groupMembers = new ArrayList<>();
	/**
	 * The owner's name and mobile are kept so onSearch can match the header row; groupAdmin is the
	 * owner username from the "groupOwner" extra.
	 */
	private String adminName, adminMobile, groupAdmin;
	/**
	 * Owner row shown above the list. It exists only if the owner's user info was found, and
	 * onSearch removes and re-adds it.
	 */
	private View headerView;
	private CheckBox headCheckBox;
	private String groupId;

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.floating_header)
	TextView floatingHeader;
	@BindView(R.id.lv_contract)
	ListView lvContract;
	@BindView(R.id.sidebar)
	EaseSidebar sidebar;
	@BindView(R.id.btn_sure)
	Button btnSure;

	public static void start(Context context, String groupId, ArrayList<String> groupMembers, String groupOwner) {
		Intent intent = new Intent(context, GroupPickMemberActivity.class);
		intent.putExtra("groupId", groupId);
		intent.putExtra("groupMembers", groupMembers);
		intent.putExtra("groupOwner", groupOwner);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_contact_list);
	}

	@Override
	protected void initUI() {
		tvTitle.setText("群成员");
		CommonSearchUtil searchUtil = new CommonSearchUtil(this, "输入姓名或手机号查找");
		searchUtil.setSearchListener(this);
		// Intent extras are read here rather than in initData, which is empty.
		groupId = getIntent().getStringExtra("groupId");
		groupAdmin = getIntent().getStringExtra("groupOwner");
		ArrayList<String> groupMemberList = getIntent().getStringArrayListExtra("groupMembers");
		if (groupMemberList != null && !groupMemberList.isEmpty()) {
			groupMembers.addAll(groupMemberList);
		}

		allUserList = new ArrayList<>();
		EaseUser user;
		for (String groupMember : groupMembers) {
			user = EaseUserUtils.getUserInfo(groupMember);
			allUserList.add(user);
		}
		// "#" initials sort first, then initials ascending, then names within one initial. A user
		// without a name is placed after named users. Example: initials "B", "#", "A" sort as
		// "#", "A", "B".
		Collections.sort(allUserList, new Comparator<EaseUser>() {
			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				int compare;
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					compare = CommonUtil.compareNames(lhs.getName(), rhs.getName());
				} else {
					if ("#".equals(lhs.getInitialLetter())) {
						compare = -1;
					} else if ("#".equals(rhs.getInitialLetter())) {
						compare = 1;
					} else {
						compare = lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
					}
				}
				return compare;
			}
		});
		pickMemberAdapter = new PickMemberAdapter(this, R.layout.item_contact_list_with_checkbox, allUserList);
		pickMemberAdapter.setOnFilterResultListener(this);
		lvContract.setAdapter(pickMemberAdapter);
		// Reuses the checkbox row layout, so the owner header looks like a list item.
		EaseUser admin = EaseUserUtils.getUserInfo(groupAdmin);
		if (admin != null) {
			headerView = LayoutInflater.from(this)
					.inflate(R.layout.item_contact_list_with_checkbox, null);
			TextView tvAdminName = headerView.findViewById(R.id.tv_user_name);
			adminName = admin.getName();
			tvAdminName.setText(adminName);
			TextView tvAdminMobile = headerView.findViewById(R.id.tv_user_mobile);
			adminMobile = admin.getMobile();
			tvAdminMobile.setText(adminMobile);
			headCheckBox = headerView.findViewById(R.id.cb_select_item);
			// The header starts checked, which matches checkPosition -1 (no new owner chosen).
			headCheckBox.setChecked(true);
			headCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// While checkPosition is -1 the header is the only choice, so unchecking it is
					// undone at once. Otherwise, checking the header clears the row choice and
					// redraws the list, so that row's box renders unchecked.
					if (pickMemberAdapter.getCheckPosition() == -1) {
						headCheckBox.setChecked(true);
					} else {
						if (isChecked) {
							pickMemberAdapter.setCheckPosition(-1);
							pickMemberAdapter.notifyDataSetChanged();
						}
					}
				}
			});
			headerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap anywhere on the header toggles its box, which runs the listener above.
					headCheckBox.toggle();
				}
			});
			ImageView ivAdminAvatar = headerView.findViewById(R.id.iv_avatar);
			GlideShowImageUtils.displayNetImage(this,
					HostConfig.getPicUrl() + admin.getHeaderImg(),
					ivAdminAvatar, R.mipmap.iv_error, 8);
			lvContract.addHeaderView(headerView);
		}

		lvContract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row tap only toggles its checkbox; the listener set in getView then updates
				// checkPosition.
				CheckBox checkBox = view.findViewById(R.id.cb_select_item);
				checkBox.toggle();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@OnClick({R.id.iv_back, R.id.btn_sure})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_sure:
				// A null result means the header is still selected (checkPosition -1) and triggers
				// the first error. Picking the current owner triggers the second error.
				String newOwner = pickMemberAdapter.getCheckedUsername();
				if (TextUtils.isEmpty(newOwner)) {
					showError("请选择新群主");
				} else if (TextUtils.equals(newOwner, groupAdmin)){
					showError("您已经是当前群的群主");
				} else {
					changeOwner(newOwner);
				}
				break;
		}
	}

	@Override
	public void onSearch(String keyword) {
		pickMemberAdapter.getFilter().filter(keyword);
		// The header is shown only when the owner's name or mobile contains the keyword; the
		// header count check stops it from being added twice.
		if ((adminName != null && adminName.contains(keyword)) || (adminMobile != null && adminMobile.contains(keyword))) {
			if (lvContract.getHeaderViewsCount() == 0) {
				lvContract.addHeaderView(headerView);
			}
		} else {
			lvContract.removeHeaderView(headerView);
		}
	}

	@Override
	public void onSearchReset() {
		// Clears the filter and puts back the header if a search removed it.
		pickMemberAdapter.getFilter().filter(null);
		if (lvContract.getHeaderViewsCount() == 0) {
			lvContract.addHeaderView(headerView);
		}
	}

	@Override
	public void onFilterSuccess() {
		// Both filter outcomes just redraw the list.
		pickMemberAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFilterEmpty() {
		pickMemberAdapter.notifyDataSetChanged();
	}

	private class PickMemberAdapter extends ContactListAdapter {

		/**
		 * Index of the chosen member row; -1 means no row is chosen and the header is selected.
		 */
		private int checkPosition = -1;

		public PickMemberAdapter(Context context, int resource, List<EaseUser> users) {
			super(context, resource, users);
		}

		public int getCheckPosition() {
			return checkPosition;
		}

		public void setCheckPosition(int checkPosition) {
			this.checkPosition = checkPosition;
		}

		/**
		 * Returns null while the header is selected.
		 */
		public String getCheckedUsername() {
			String username = null;
			if (checkPosition != -1) {
				username = allUserList.get(checkPosition).getUsername();
			}
			return username;
		}

		@NonNull
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			CheckBox checkBox = view.findViewById(R.id.cb_select_item);
			if (checkBox != null) {
				// Bind the checked state without firing the previous listener.
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setChecked(checkPosition == position);
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// Checking a row stores its position and invalidates the list, so the
						// previously checked row redraws unchecked through getView. Unchecking a
						// row re-checks the header, whose listener sees a row still selected and
						// resets it to -1. The check below then unchecks the header, and the
						// header listener, now seeing -1, checks it again, so the header ends
						// checked.
						if (isChecked) {
							checkPosition = position;
							lvContract.invalidateViews();
						} else {
							headCheckBox.setChecked(true);
							checkPosition = -1;
						}
						if (headCheckBox.isChecked()) {
							headCheckBox.setChecked(false);
						}
					}
				});
			}
			return view;
		}
	}

	/**
	 * Calls changeOwner on a new thread and emits 1 when no exception is thrown. onNext runs on
	 * the main thread, hides the progress, shows a toast, sets RESULT_OK and finishes. A
	 * HyphenateException reaches onError, which shows its message and leaves the screen open.
	 */
	public void changeOwner(final String newOwner) {
		Observable.create(new ObservableOnSubscribe<Integer>() {
			@Override
			public void subscribe(ObservableEmitter<Integer> emitter) {
				try {
					EMClient.getInstance().groupManager().changeOwner(groupId, newOwner);
					emitter.onNext(1);
				} catch (HyphenateException e1) {
					emitter.onError(e1);
				}
			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Integer>() {
					@Override
					public void onSubscribe(Disposable d) {
						showProgress("正在修改中...");
					}

					@Override
					public void onNext(Integer integer) {
						if (integer == 1) {
							hideProgress();
							ToastUtils.showShort("群主修改成功");
							setResult(RESULT_OK);
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						hideProgress();
						showError("群主修改失败：" + e.getMessage());
					}

					@Override
					public void onComplete() {
						hideProgress();
					}

				});
	}
}
