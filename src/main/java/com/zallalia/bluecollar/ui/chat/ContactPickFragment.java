/*
 * Reuses the parent's contact or colleague list to pick contacts: in single mode a tap hands one
 * user to the GroupPickContactActivity host, otherwise rows carry checkboxes. Multi mode keeps two
 * username lists copied from the host: existMembers, whose boxes are forced checked, and
 * checkedMembers, the current picks. The checkbox listener in MultiPickContactAdapter updates
 * checkedMembers and reports each change to the host through updatePickContact, and the host can
 * change picks back through addCheckedContact and removeCheckedContact. The host must be a
 * GroupPickContactActivity, since initData casts to it.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.chat.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表页面，可以多选
 */
public class ContactPickFragment extends ContactListFragment {
    /**
     * Usernames already in the group; their rows draw the checked background, and the listener
     * turns them back on if unchecked.
     */
    private List<String> existMembers = new ArrayList<>();
    /**
     * Usernames picked so far; each add checks contains first, so it holds no duplicates.
     */
    private List<String> checkedMembers = new ArrayList<>();
    private GroupPickContactActivity activity;
    private boolean isSingle;

    public static ContactPickFragment newInstance(boolean isContactList, boolean isSingle) {
        ContactPickFragment contactListFragment = new ContactPickFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isContactList", isContactList);
        bundle.putBoolean("isSingle", isSingle);
        contactListFragment.setArguments(bundle);
        return contactListFragment;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void setAdapter() {
        // Read here because the parent's initUI calls setAdapter.
        isSingle = getArguments().getBoolean("isSingle");
        if (isSingle) {
            adapter = new ContactListAdapter(getActivity(), R.layout.item_contact_list_empty, new ArrayList<EaseUser>(contactList));
        } else {
            // Multi mode uses the checkbox row layout and the adapter below; single mode uses the
            // base adapter with the item_contact_list_empty layout.
            adapter = new MultiPickContactAdapter(getActivity(), R.layout.item_contact_list_with_checkbox, new ArrayList<EaseUser>(contactList));
        }
        lvContract.setAdapter(adapter);
        adapter.setOnFilterResultListener(this);
        lvContract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = view.findViewById(R.id.cb_select_item);
                EaseUser easeUser = adapter.getItem(position);
                if (isSingle) {
                    activity.pickContact(easeUser);
                } else {
                    // Toggling the checkbox fires the listener set in getView, which updates
                    // checkedMembers and the host.
                    checkBox.toggle();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Cast after super.initData; null or empty lists from the host leave the local lists
        // empty, and non-empty ones are copied in.
        activity = (GroupPickContactActivity) getActivity();
        List<String> existMemberList = activity.getExistMembers();
        if (existMemberList != null && !existMemberList.isEmpty()) existMembers.addAll(existMemberList);
        ArrayList<String> checkedMemberList = activity.getCheckedMembers();
        if (checkedMemberList != null && !checkedMemberList.isEmpty()) checkedMembers.addAll(checkedMemberList);
    }

    public void addCheckedContact(String username) {
        // Redraws only when the pick list really changes; repeated adds of the same name do
        // nothing.
        if (!checkedMembers.contains(username)) {
            checkedMembers.add(username);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeCheckedContact(String username) {
        if (checkedMembers.contains(username)) {
            checkedMembers.remove(username);
            adapter.notifyDataSetChanged();
        }
    }

    private class MultiPickContactAdapter extends ContactListAdapter {
        /**
         * Per-row checked flags indexed by position. They are reset to all false on each
         * notifyDataSetChanged, and getView restores checks for any name in existMembers or
         * checkedMembers.
         */
        private boolean[] isCheckedArray;

        public MultiPickContactAdapter(Context context, int resource, List<EaseUser> users) {
            super(context, resource, users);
            isCheckedArray = new boolean[getCount()];
        }

        @Override
        public void notifyDataSetChanged() {
            // The count can change after clear, addAll or filtering; resizing keeps every position
            // getView indexes within the array.
            isCheckedArray = new boolean[getCount()];
            super.notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getUsername();
            final CheckBox checkBox = view.findViewById(R.id.cb_select_item);
            if (checkBox != null) {
                if (existMembers != null && existMembers.contains(username)) {
                    checkBox.setButtonDrawable(R.drawable.select_list_item_checkbox_checked_bg);
                } else {
                    checkBox.setButtonDrawable(R.drawable.select_list_item_checkbox_bg);
                }
                // The new listener is set before the setChecked calls below, so those calls fire
                // it whenever they change the box's state.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // An existing member is forced back to checked, and the host is not told.
                        if (existMembers.contains(username)) {
                            checkBox.setChecked(true);
                            isChecked = true;
                        } else {
                            if (isChecked && !checkedMembers.contains(username)) {
                                checkedMembers.add(username);
                            } else if (!isChecked) {
                                checkedMembers.remove(username);
                            }
                            ((GroupPickContactActivity) getActivity()).updatePickContact(isContactList, isChecked, username);
                        }
                        isCheckedArray[position] = isChecked;
                    }
                });
                // Example: a name passed in by the host through checkedMembers shows checked and
                // sets its flag to true; any other name falls back to its flag, which is false
                // after a notifyDataSetChanged.
                if (existMembers.contains(username) || checkedMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                } else {
                    checkBox.setChecked(isCheckedArray[position]);
                }
            }

            return view;
        }

    }
}
