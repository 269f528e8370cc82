/*
 * Shows the members of one group, with an alphabetical sidebar and a search box. It can also
 * remove members or add new ones through a contact picker. The group id, owner, member names and a
 * create-group flag arrive as intent extras. The member names are resolved to EaseUser rows,
 * sorted by initial letter, and their letters are collected into userLetterSet to build the
 * sidebar sections. The owner is shown as a list header row, separate from the member rows. A
 * search filters the adapter and hides or shows that header. A removal runs on a background thread
 * and then updates the rows and sidebar letters. Members returned from the picker are merged in
 * and the list is sorted again.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.chat.adapter.ContactListAdapter;
import com.zallalia.bluecollar.util.CommonSearchUtil;
import com.zallalia.bluecollar.util.CommonUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

/**
 * 群成员
 */
public class GroupMemberActivity extends BaseActivity implements CommonSearchUtil.OnSearchListener,
        ContactListAdapter.OnFilterResultListener {

    /**
     * Passed to the picker; onActivityResult branches on the result code, not on this request
     * code.
     */
    private static final int REQUEST_CODE_ADD_MEMBER = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.sidebar)
    EaseSidebar sidebar;
    @BindView(R.id.lv_contract)
    ListView lvContract;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * One entry per member name, in sorted order. It is handed to the adapter, and every change
     * made here is followed by notifyDataSetChanged.
     */
    private ArrayList<EaseUser> allUserList;
    /**
     * A TreeSet keeps sidebar letters unique and ordered. For example, adding B, A, B yields the
     * sections [A, B].
     */
    private TreeSet<String> userLetterSet = new TreeSet<>();
    private GroupMembersAdapter membersAdapter;
    private View headerView;
    /**
     * The owner's name and mobile are kept so that searches can decide whether the owner header
     * still matches.
     */
    private String adminName;
    private String adminMobile;
    /**
     * The swipe menu of the row whose delete button was last tapped. It is closed once the removal
     * succeeds.
     */
    private SwipeMenuLayout menuLayout;

    private boolean isCreateGroup;
    private String groupId;
    private String groupOwner;
    private ArrayList<String> groupMembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contact_list);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("群成员");
        ivRight.setImageResource(R.mipmap.ic_add_right);
        btnSure.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        CommonSearchUtil searchUtil = new CommonSearchUtil(this, "输入姓名或手机号查找");
        searchUtil.setSearchListener(this);

        isCreateGroup = getIntent().getBooleanExtra("isCreateGroup", false);
        groupId = getIntent().getStringExtra("groupId");
        groupOwner = getIntent().getStringExtra("groupOwner");
        // Callers must supply this extra; the loop below iterates it directly.
        groupMembers = getIntent().getStringArrayListExtra("groupMembers");
        allUserList = new ArrayList<>();
        for (String groupMember : groupMembers) {
            // A member whose info does not resolve still takes a list slot but adds no sidebar
            // letter.
            EaseUser user = EaseUserUtils.getUserInfo(groupMember);
            if (user != null) {
                userLetterSet.add(user.getInitialLetter());
            }
            allUserList.add(user);
        }
        sortMemberByLetter();
        sidebar.setListView(lvContract);
        sidebar.setSections(userLetterSet.toArray(new String[userLetterSet.size()]));

        // Only the owner, outside create mode, gets rows with a delete layout. Everyone else gets
        // plain rows, and in create mode the add button is hidden as well.
        if (EMClientHelper.getInstance().isCurrentUser(groupOwner) && !isCreateGroup) {
            membersAdapter = new GroupMembersAdapter(this, R.layout.item_contact_list_with_delete, allUserList);
        } else {
            if (isCreateGroup) {
                ivRight.setVisibility(View.GONE);
            }
            membersAdapter = new GroupMembersAdapter(this, R.layout.item_contact_list_empty, allUserList);
        }
        membersAdapter.setOnFilterResultListener(this);
        lvContract.setAdapter(membersAdapter);

        // The owner is not taken from groupMembers. A header row is added only when the owner's
        // info resolves.
        EaseUser admin = EaseUserUtils.getUserInfo(groupOwner);
        if (admin != null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.item_contact_list_with_label, null);

            TextView tvAdminName = (TextView) headerView.findViewById(R.id.tv_user_name);
            adminName = admin.getName();
            tvAdminName.setText(adminName);

            TextView tvAdminMobile = (TextView) headerView.findViewById(R.id.tv_user_mobile);
            adminMobile = admin.getMobile();
            tvAdminMobile.setText(adminMobile);

            ImageView ivAdminAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
            GlideShowImageUtils.displayNetImage(
                    this,
                    HostConfig.getPicUrl() + admin.getHeaderImg(),
                    ivAdminAvatar,
                    R.mipmap.iv_error, 8);

            lvContract.addHeaderView(headerView);
        }
    }

    /**
     * 按字母排序
     */
    private void sortMemberByLetter() {
        // Within one initial letter, rows sort by name, and a row without a name goes after named
        // rows. The "#" letter always sorts first, e.g. letters A, #, B order as #, A, B.
        Collections.sort(allUserList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // i starts at 1, so when only rhs has the "#" letter, lhs sorts after it.
                int i = 1;
                if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                    i = CommonUtil.compareNames(lhs.getName(), rhs.getName());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return -1;
                    } else if ("#".equals(rhs.getInitialLetter())) {
                        return i;
                    }
                    // Other letters compare as strings, so "A" against "C" gives a negative result
                    // and A comes first.
                    i = lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                }
                return i;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The picker receives the whole current membership, owner first, under
                // "groupNumbers" together with the group id.
                ArrayList<String> allMember = new ArrayList<>();
                Intent intent = new Intent(GroupMemberActivity.this, GroupPickContactActivity.class);
                allMember.add(groupOwner);
                allMember.addAll(groupMembers);
                intent.putExtra("groupNumbers", allMember);
                intent.putExtra("groupId", groupId);
                startActivityForResult(intent, REQUEST_CODE_ADD_MEMBER);
                break;
        }
    }

    @Override
    public void onSearch(String keyword) {
        // Filter results come back through onFilterSuccess or onFilterEmpty, which redraw the
        // list.
        membersAdapter.getFilter().filter(keyword);
        if (headerView == null) {
            return;
        }
        // The owner header stays only while the owner's name or mobile contains the keyword. For
        // example, the keyword "138" keeps an owner whose mobile starts with 138. A header is
        // added back only when none is attached, so it never appears twice.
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
        // The adapter is filtered with a null keyword, and the owner header is put back if a
        // search had removed it.
        membersAdapter.getFilter().filter(null);
        if (headerView != null && lvContract.getHeaderViewsCount() == 0) {
            lvContract.addHeaderView(headerView);
        }
    }

    @Override
    public void onFilterSuccess() {
        membersAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterEmpty() {
        membersAdapter.notifyDataSetChanged();
    }

    /**
     * 群成员适配器
     */
    private class GroupMembersAdapter extends ContactListAdapter {

        public GroupMembersAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The base adapter builds the row. A delete handler is set only when the row layout
            // contains tv_delete.
            final View view = super.getView(position, convertView, parent);
            TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            if (tvDelete != null) {
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up when the click happens, using the position the row
                        // was bound with.
                        EaseUser item = getItem(position);
                        if (item != null) {
                            //记录侧滑菜单，移除成功后收起
                            menuLayout = (SwipeMenuLayout) view.findViewById(R.id.layout_menu);
                            removeUserFromGroup(item.getUsername(), position);
                        }
                    }
                });
            }
            return view;
        }
    }

    /**
     * 将群成员剔出群聊
     */
    public void removeUserFromGroup(final String username, final int position) {
        // The group manager call blocks and can throw HyphenateException, so it runs on a new
        // thread. The results are handled on the main thread.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                try {
                    EMClient.getInstance().groupManager().removeUserFromGroup(groupId, username);
                    // On success onNext is followed by onComplete. On failure onError ends the
                    // stream, so the emitter does not deliver the later onComplete call from
                    // finally.
                    emitter.onNext(1);
                } catch (HyphenateException e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress shown here is hidden in either onComplete or onError.
                        showProgress("正在移除中...");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        ToastUtils.showShort("移除成员成功");
                        final EaseUser user = allUserList.get(position);
                        // The removed member's letter is read before the row is removed, so that
                        // the sidebar can drop the letter if no remaining member uses it.
                        String initialLetter = user.getInitialLetter();
                        allUserList.remove(position);
                        groupMembers.remove(username);
                        menuLayout.quickClose();
                        membersAdapter.notifyDataSetChanged();
                        if (allUserList.isEmpty()) {
                            userLetterSet.remove(initialLetter);
                            sidebar.setSections(userLetterSet.toArray(new String[userLetterSet.size()]));
                        } else {
                            String[] adapterSections = (String[]) membersAdapter.getSections();
                            // A binary search needs sorted sections. A negative result means no
                            // remaining row has that letter. For example, removing the only D
                            // member drops D from userLetterSet and from the sidebar.
                            int searchIndex = Arrays.binarySearch(adapterSections, initialLetter);
                            if (searchIndex < 0) {
                                userLetterSet.remove(initialLetter);
                                sidebar.setSections(userLetterSet.toArray(new String[userLetterSet.size()]));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        showError("移除成员失败：" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // The add-member result carries the picked usernames under "checkMembers". They are
            // appended to the members, the list is re-sorted and the sidebar letters are rebuilt.
            case GroupPickContactActivity.RESULT_ADD_MEMBER:
                // The intent must carry this list when the picker returns this result code.
                ArrayList<String> newMembers = data.getStringArrayListExtra("checkMembers");
                groupMembers.addAll(newMembers);
                List<EaseUser> newUserList = new ArrayList<>();
                for (String newMember : newMembers) {
                    EaseUser newUser = EaseUserUtils.getUserInfo(newMember);
                    // Unresolved names are still appended, but only resolved users add letters to
                    // the sidebar.
                    newUserList.add(newUser);
                    if (newUser != null) {
                        userLetterSet.add(newUser.getInitialLetter());
                    }
                }
                allUserList.addAll(newUserList);
                sortMemberByLetter();
                sidebar.setSections(userLetterSet.toArray(new String[userLetterSet.size()]));
                membersAdapter.notifyDataSetChanged();
                break;
        }
    }
}
