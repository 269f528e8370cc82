/*
 * Backs a contact ListView. Each row shows a contact's name, mobile and avatar, plus buttons for
 * details, dialing and chat, and a letter header only on the first row of each initial-letter
 * group. userList is the caller's list that the ArrayAdapter displays; filtering rewrites it in
 * place, so copyUserList keeps a full snapshot to restore or search. notifyDataSetChanged
 * refreshes that snapshot except while notifyByFilter is set, which publishResults does around its
 * listener calls. getSections fills the two SparseIntArray maps that getPositionForSection and
 * getSectionForPosition read, so it must run before either.
 */
package com.zallalia.bluecollar.ui.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.util.ToastUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.EMLog;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.chat.ChatActivity;
import com.zallalia.bluecollar.ui.chat.ContactDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表适配器
 */
public class ContactListAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
    private static final String TAG = "ContactAdapter";
    /**
     * Section letters in display order, rebuilt by each getSections call.
     */
    List<String> list;
    List<EaseUser> userList;
    /**
     * Full contact snapshot; it stays whole while userList holds only filter matches.
     */
    List<EaseUser> copyUserList;
    private LayoutInflater layoutInflater;
    private MyFilter myFilter;
    private OnFilterResultListener onFilterResultListener;
    /**
     * True only while publishResults is calling the filter listener.
     */
    private boolean notifyByFilter;
    /**
     * Row layout id; 0 selects item_contact_list.
     */
    private int res;
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    public void setOnFilterResultListener(OnFilterResultListener onFilterResultListener) {
        this.onFilterResultListener = onFilterResultListener;
    }

    /**
     * userList is the same list the ArrayAdapter displays, so clearing or refilling it changes the
     * rows directly.
     */
    public ContactListAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.res = resource;
        this.userList = objects;
        copyUserList = new ArrayList<>();
        copyUserList.addAll(objects);
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull final ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // The default layout is inflated against parent without attaching, so it takes its
            // layout params from the list. A custom res is inflated with no parent.
            if (res == 0) {
                convertView = layoutInflater.inflate(R.layout.item_contact_list, parent, false);
            } else {
                convertView = layoutInflater.inflate(res, null);
            }

            holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.ivCall = (ImageView) convertView.findViewById(R.id.iv_contract_call);
            holder.ivChat = (ImageView) convertView.findViewById(R.id.iv_contract_chat);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvUserMobile = (TextView) convertView.findViewById(R.id.tv_user_mobile);
            holder.tvHeader = (TextView) convertView.findViewById(R.id.tv_header);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EaseUser user = getItem(position);
        if (user == null) {
            Log.d(TAG, "" + position);
        }
        if (user != null) {
            final String username = user.getUsername();
            String header = user.getInitialLetter();
            // A header shows at position 0 or where the letter differs from the previous row.
            // Example: letters A, A, B put "A" on row 0 and "B" on row 2, and hide it on row 1. A
            // null letter below row 0 hides it.
            if (position == 0 || header != null && !header.equals(getItem(position - 1).getInitialLetter())) {
                if (TextUtils.isEmpty(header)) {
                    holder.tvHeader.setVisibility(View.GONE);
                } else {
                    holder.tvHeader.setVisibility(View.VISIBLE);
                    holder.tvHeader.setText(header);
                }
            } else {
                holder.tvHeader.setVisibility(View.GONE);
            }
            holder.tvUserName.setText(user.getName());
            holder.tvUserMobile.setText(user.getMobile());
            // The avatar URL is the picture host plus the user's image path, with iv_error as the
            // placeholder.
            GlideShowImageUtils.displayNetImage(getContext(), HostConfig.getPicUrl() + user.getHeaderImg(), holder.ivAvatar, R.mipmap.iv_error, 8);

            // Listeners are set on every bind because a recycled row still holds the previous
            // contact's listeners.
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the mobile only when the contact has a non-empty one.
                    if (TextUtils.isEmpty(user.getMobile())) {
                        ContactDetailActivity.start(getContext(), username);
                    } else {
                        ContactDetailActivity.start(getContext(), username, user.getMobile());
                    }
                }
            });
            // Dials through a "tel:" URI, and only after the call permission is granted.
            holder.ivCall.setOnClickListener(v -> linkContact("tel:" + user.getMobile()));
            holder.ivChat.setOnClickListener(v -> {
                ChatActivity.startSingle(getContext(), user.getUsername());
            });
        }
        return convertView;
    }

    private void linkContact(String url) {
        // The context is cast to Activity, so the adapter must be built with an Activity context.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult((Activity) getContext(), PermissionConstant.PERMISSIONS_OF_CALL, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                getContext().startActivity(intent);
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showShort("未开启拨打电话权限");
            }
        });
    }

    @Override
    public EaseUser getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // positionOfSection is null until getSections runs. SparseIntArray.get returns 0 for an
        // unknown key.
        return positionOfSection.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    @Override
    public Object[] getSections() {
        // Example: letters A, A, B, C, C give sections [A, B, C], positionOfSection {0:0, 1:2,
        // 2:3} and sectionOfPosition {0:0, 1:0, 2:1, 3:2, 4:2}.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        final int count = getCount();
        list = new ArrayList<>();
        EaseUser item = count > 0 ? getItem(0) : null;

        if (item != null) {
            list.add(item.getInitialLetter());
        }
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int i = 1; i < count; i++) {
            EaseUser user = getItem(i);
            // A null user gets no entry, so its position reads as section 0.
            if (user == null) continue;
            String letter = user.getInitialLetter();
            int section = list.size() - 1;
            // A new section opens only when the letter differs from the last recorded one. If the
            // last recorded letter is null, every later row stays in that section.
            if (list.isEmpty() || list.get(section) == null || list.get(section).equals(letter)) {

            } else {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        if (myFilter == null) {
            // The filter is made once, holding userList, and the same instance is reused
            // afterwards.
            myFilter = new MyFilter(userList);
        }
        return myFilter;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Outside filter callbacks, any data change resets the snapshot to the current userList.
        if (!notifyByFilter) {
            copyUserList.clear();
            copyUserList.addAll(userList);
        }
    }

    protected class MyFilter extends Filter {
        List<EaseUser> mOriginalList;

        MyFilter(List<EaseUser> myList) {
            this.mOriginalList = myList;
        }

        @Override
        synchronized protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (mOriginalList == null) {
                mOriginalList = new ArrayList<>();
            }
            EMLog.d(TAG, "contacts original size: " + mOriginalList.size());
            EMLog.d(TAG, "contacts copy size: " + copyUserList.size());

            // An empty or null query restores the full snapshot.
            if (prefix == null || prefix.length() == 0) {
                results.values = copyUserList;
                results.count = copyUserList.size();
            } else {
                // After an earlier filter has shrunk userList, the snapshot is larger, so the
                // search runs over the full set rather than the last results. Example: after "13"
                // leaves 2 of 50 contacts, the query "1" searches all 50.
                if (copyUserList.size() > mOriginalList.size()) {
                    mOriginalList = copyUserList;
                }
                String prefixString = prefix.toString();

                final List<EaseUser> newValues = new ArrayList<>();
                for (EaseUser user : mOriginalList) {
                    String username = user.getName();
                    String mobile = user.getMobile();
                    // Matches the query anywhere in the name or mobile, case-sensitively, not only
                    // at the start.
                    if ((!TextUtils.isEmpty(username) && username.contains(prefixString)) ||
                            (!TextUtils.isEmpty(mobile) && mobile.contains(prefixString))) {
                        newValues.add(user);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            EMLog.d(TAG, "contacts filter results size: " + results.count);
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        synchronized protected void publishResults(CharSequence constraint, FilterResults results) {
            // The rows are replaced here, but notifyDataSetChanged is not called. A
            // notifyDataSetChanged made by the listener runs while notifyByFilter is true, so it
            // leaves the snapshot whole.
            userList.clear();
            userList.addAll((List<EaseUser>) results.values);
            EMLog.d(TAG, "publish contacts filter results size: " + results.count);
            // With no listener set, notifyByFilter is never raised.
            if (onFilterResultListener != null) {
                notifyByFilter = true;
                if (results.count > 0) {
                    onFilterResultListener.onFilterSuccess();
                } else {
                    onFilterResultListener.onFilterEmpty();
                }
                notifyByFilter = false;
            }
        }
    }

    private static class ViewHolder {
        ImageView ivAvatar;
        ImageView ivCall;
        ImageView ivChat;
        TextView tvUserName;
        TextView tvUserMobile;
        TextView tvHeader;
    }

    /**
     * Called after filter results are published: onFilterSuccess for one or more matches,
     * onFilterEmpty for none.
     */
    public interface OnFilterResultListener {
        void onFilterSuccess();

        void onFilterEmpty();
    }
}
