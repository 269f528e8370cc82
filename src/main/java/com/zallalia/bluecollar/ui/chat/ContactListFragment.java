/*
 * Shows either the IM contact list or a colleague list fetched over HTTP, in a ListView with an
 * A–Z sidebar; the "isContactList" argument picks which. Both sources fill the shared contactList
 * and userLetterSet, set each user's initial letter and sort. refreshAdapter then pushes the
 * letters to the sidebar and the users into the adapter, or shows the empty layout. In contact
 * mode the data is a snapshot of EMClientHelper's contact map, loaded at once if the sync has
 * finished or later through ContactSyncListener; in colleague mode it comes from a POST whose
 * callback fills the list and refreshes. Keyword filtering goes through the adapter, whose result
 * listener switches between the list and empty layouts.
 */
package com.zallalia.bluecollar.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSidebar;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ColleagueListInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.chat.adapter.ContactListAdapter;
import com.zallalia.bluecollar.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeSet;

/**
 * 联系人列表
 */
public class ContactListFragment extends BaseFragment implements ContactListAdapter.OnFilterResultListener {
    /**
     * Holds its own list of users, separate from contactList; refreshAdapter clears it and refills
     * it from contactList. Subclasses replace it by overriding setAdapter.
     */
    protected ContactListAdapter adapter;
    @BindView(R.id.layout_contact_list)
    RelativeLayout layoutContactList;
    @BindView(R.id.lv_contract)
    ListView lvContract;
    @BindView(R.id.layout_empty_contact)
    LinearLayout layoutEmptyContact;
    @BindView(R.id.sidebar)
    EaseSidebar sidebar;
    @BindView(R.id.floating_header)
    TextView floatingHeader;

    /**
     * Users in display order after sortList; both getContactList overloads clear and rebuild it,
     * so it reflects only the latest load.
     */
    protected List<EaseUser> contactList = new ArrayList<>();
    /**
     * Distinct initial letters of the loaded users, kept in natural String order by the TreeSet
     * and used as sidebar sections; letters B, A, #, A give sections ["#", "A", "B"], since '#'
     * sorts before 'A'.
     */
    private TreeSet<String> userLetterSet = new TreeSet<>();
    /**
     * Snapshot of the IM contact map that getContactList iterates; it stays null until
     * initContactList runs, and the list is then left empty.
     */
    protected Map<String, EaseUser> contactsMap;
    /**
     * Created and registered only in contact mode, and unregistered in onDestroy.
     */
    private ContactSyncListener contactSyncListener;

    /**
     * 是否为联系人列表
     */
    protected boolean isContactList;

    /**
     * Appended to HostConfig.getHost2() to form the request URL, and also passed as the third
     * argument of HttpUtils.post.
     */
    private static final String COLLEAGUE_LIST_URL = "easemob/workmates.do";

    /**
     * The flag travels in the arguments Bundle, so it is still there when the fragment is
     * re-created; initData reads it back with false as the default.
     */
    public static ContactListFragment newInstance(boolean isContactList) {
        ContactListFragment contactListFragment = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isContactList", isContactList);
        contactListFragment.setArguments(bundle);
        return contactListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_contract_list, container,
                false);
    }

    @Override
    protected void initUI() {
        setAdapter();
        sidebar.setListView(lvContract);
    }

    protected void setAdapter() {
        // The adapter gets a new list copied from contactList, so its clear and addAll in
        // refreshAdapter never act on contactList itself.
        adapter = new ContactListAdapter(getActivity(), 0, new ArrayList<>(contactList));
        adapter.setOnFilterResultListener(this);
        lvContract.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        isContactList = getArguments().getBoolean("isContactList", false);
        if (isContactList) {
            //联系人列表
            contactSyncListener = new ContactSyncListener();
            EMClientHelper.getInstance().addSyncContactListener(contactSyncListener);

            // Synced: build and show the list now. Syncing: show progress and let
            // ContactSyncListener hide it and fill the list. Neither: nothing loads until
            // refresh() is called.
            if (EMClientHelper.getInstance().isContactsSyncedWithServer()) {
                initContactList();
                refreshAdapter();
            } else if (EMClientHelper.getInstance().isSyncingContactsWithServer()) {
                showProgress("正在加载中...");
            }

        } else {
            //同事列表
            initColleagueList();
        }
    }

    /**
     * 初始化联系人列表
     */
    private void initContactList() {
        // A Hashtable is cloned so the loop in getContactList reads a snapshot; Hashtable.clone is
        // shallow, so the EaseUser objects stay shared and setUserInitialLetter also updates the
        // ones in the helper's map.
        Map<String, EaseUser> map = EMClientHelper.getInstance().getContactList();
        if (map instanceof Hashtable<?, ?>) {
            //noinspection unchecked
            map = (Map<String, EaseUser>) ((Hashtable<String, EaseUser>) map).clone();
        }
        contactsMap = map;
        getContactList();
    }

    /**
     * 初始化同事列表
     */
    private void initColleagueList() {
        getColleagueList(new JsonCallback<ResponseData<ColleagueListInfo>>(new TypeToken<ResponseData<ColleagueListInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<ColleagueListInfo> data) {
                // A reply that arrives but reports failure shows the server's errmsg; the
                // callback's own error path goes to onError.
                if (data.isSuccess()) {
                    getContactList(data.getResult().getFriends());
                    refreshAdapter();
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
                // onStart and onFinish bracket the request, so the progress shown here is hidden
                // on success and on error alike.
                showProgress("正在加载中...");
            }

            @Override
            public void onFinish() {
                hideProgress();
            }
        });
    }

    /**
     * 获取同事列表
     *
     * @param friends 同事列表数据
     */
    private void getContactList(List<EaseUser> friends) {
        contactList.clear();
        userLetterSet.clear();
        // Each colleague is also stored in the helper's user map under its username, so a later
        // colleague with the same username replaces an earlier entry. Users with a null username
        // are still listed but not stored.
        Map<String, EaseUser> userList = EMClientHelper.getInstance().getUserList();
        for (EaseUser user : friends) {
            // The letter must be set before it is read for userLetterSet and before sortList
            // compares letters.
            EaseCommonUtils.setUserInitialLetter(user);
            contactList.add(user);
            // 添加到用户列表
            if (user.getUsername() != null) {
                userList.put(user.getUsername(), user);
            }
            userLetterSet.add(user.getInitialLetter());
        }
        sortList();
    }

    /**
     * 获取联系人列表
     */
    private void getContactList() {
        contactList.clear();
        userLetterSet.clear();
        // With no map, the lists stay cleared and unsorted, and refreshAdapter then shows the
        // empty layout.
        if (contactsMap != null) {
            // The map is locked while its entry set is iterated, so code that locks the same
            // object cannot change it mid-loop.
            synchronized (contactsMap) {
                Iterator<Entry<String, EaseUser>> iterator = contactsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, EaseUser> entry = iterator.next();
                    EaseUser user = entry.getValue();
                    EaseCommonUtils.setUserInitialLetter(user);
                    contactList.add(user);
                    userLetterSet.add(user.getInitialLetter());
                }
            }

            sortList();
        }
    }

    /**
     * A-Z排序
     */
    private void sortList() {
        // Sort order is the "#" group first, then other initial letters ascending, then by name
        // within one letter. So "#" comes before "A", which comes before "B", and two "A" users
        // are ordered by getName(), a user without a name after named ones.
        Collections.sort(contactList, new Comparator<EaseUser>() {
            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Trace: lhs "C", rhs "B"; neither is "#", so "C".compareTo("B") = 1 and C sorts
                // after B. If either user is null the result stays 0, and Collections.sort, being
                // stable, keeps the pair's order.
                int result = 0;
                if (lhs != null && rhs != null) {
                    if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
                        result = CommonUtil.compareNames(lhs.getName(), rhs.getName());
                    } else {
                        if ("#".equals(lhs.getInitialLetter())) {
                            result = -1;
                        } else if ("#".equals(rhs.getInitialLetter())) {
                            result = 1;
                        } else {
                            result = lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                        }
                    }
                }
                return result;
            }
        });
    }

    /**
     * Contact mode rebuilds synchronously; colleague mode starts a new request, and the refresh
     * happens in its callback.
     */
    public void refresh() {
        if (isContactList) {
            initContactList();
            refreshAdapter();
        } else {
            initColleagueList();
        }
    }

    public void refreshAdapter() {
        // Sections are set before the size check, so an empty load gives the sidebar an empty
        // array.
        String[] sectionArray = new String[userLetterSet.size()];
        sidebar.setSections(userLetterSet.toArray(sectionArray));
        // Only a non-empty list replaces the adapter contents; an empty one just swaps in the
        // empty layout.
        if (contactList.size() > 0) {
            hideEmptyContact();
            adapter.clear();
            adapter.addAll(contactList);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyContact();
        }
    }

    /**
     * 显示空联系人
     */
    public void showEmptyContact() {
        if (layoutContactList != null) {
            layoutContactList.setVisibility(View.GONE);
        }
        layoutEmptyContact.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏空联系人
     */
    public void hideEmptyContact() {
        if (layoutContactList != null) {
            layoutContactList.setVisibility(View.VISIBLE);
        }
        layoutEmptyContact.setVisibility(View.GONE);
    }

    /**
     * 获取同事列表
     */
    public void getColleagueList(JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Sends a POST with an empty RequestParams; the result arrives through the caller's
        // callback.
        HttpUtils.post(HostConfig.getHost2() + COLLEAGUE_LIST_URL, params, COLLEAGUE_LIST_URL, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only contact mode registered a listener; clearing the field afterwards stops a second
        // removal.
        if (isContactList && contactSyncListener != null) {
            EMClientHelper.getInstance().removeSyncContactListener(contactSyncListener);
            contactSyncListener = null;
        }
    }

    /**
     * 搜索
     */
    public void filter(String keyword) {
        // Filtering runs in the adapter; its outcome comes back through onFilterSuccess or
        // onFilterEmpty.
        adapter.getFilter().filter(keyword);
    }

    @Override
    public void onFilterSuccess() {
        // Shows the list layout again in case an earlier empty result hid it.
        hideEmptyContact();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFilterEmpty() {
        showEmptyContact();
    }

    class ContactSyncListener implements EMClientHelper.DataSyncListener {

        @Override
        public void onSyncComplete(final boolean success) {
            // View work is posted with runOnUiThread, so it runs on the main thread whatever
            // thread delivers the sync callback.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        hideProgress();
                        initContactList();
                        refreshAdapter();
                    } else {
                        showError("获取好友失败,请检查网络或稍后再试");
                        hideProgress();
                    }
                }
            });
        }
    }
}
