/*
 * Shows every group returned by the chat SDK's group manager as a checkbox list inside
 * ChatPickContactActivity. The checked state is not kept here: each row asks the host activity
 * through isGroupPicked and reports changes through updatePickGroup. The fragment must therefore
 * be hosted by that activity, or the casts fail. Row avatars come from EMClientHelper's group info
 * map, with a default image for groups it does not know.
 */
package com.zallalia.bluecollar.ui.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindView;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PickGroupListFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PickGroupListAdapter adapter;
    /**
     * Filled in initData; the adapter keeps its own separate list.
     */
    private List<EMGroup> groupList;

    public PickGroupListFragment() {
        groupList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragament_pick_group_list, container, false);
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Copies groupList here, so the groups end up shown whichever of initUI and initData runs
        // first. If initData already ran, the copy already holds the groups; otherwise initData
        // fills the adapter later through replaceData.
        adapter = new PickGroupListAdapter(R.layout.item_group_list_with_checkbox, new ArrayList<>(groupList));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Tapping anywhere on a row toggles its checkbox, which fires the listener set in
                // convert and so updates the host's selection.
                CheckBox checkBox = view.findViewById(R.id.cb_select_item);
                if (checkBox != null) {
                    checkBox.toggle();
                }
            }
        });
    }

    @Override
    protected void initData() {
        groupList.clear();
        // groupList is cleared first, so repeated calls replace the entries instead of duplicating
        // them.
        List<EMGroup> allGroups = EMClient.getInstance().groupManager().getAllGroups();
        groupList.addAll(allGroups);
        if (adapter != null) {
            adapter.replaceData(groupList);
        }
    }

    class PickGroupListAdapter extends BaseQuickAdapter<EMGroup, BaseViewHolder> {

        public PickGroupListAdapter(int layoutResId, @Nullable List<EMGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EMGroup item) {
            ImageView ivAvatar = helper.getView(R.id.iv_group_avatar);
            // The avatar path is looked up by group id in EMClientHelper's map; groups missing
            // from the map get the default image.
            EMGroupInfo groupInfo = EMClientHelper.getInstance().getGroupList().get(item.getGroupId());
            if (groupInfo != null) {
                GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + groupInfo.getHeaderImg(),
                        ivAvatar, R.mipmap.ic_default_group_avatar, 8);
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_default_group_avatar);
            }

            // The count is the size of getMembers plus one: a group whose getMembers holds 4 ids
            // shows 5人.
            helper.setText(R.id.tv_group_name, item.getGroupName())
                    .setText(R.id.tv_group_size, item.getMembers().size() + 1 + "人");

            CheckBox checkBox = helper.getView(R.id.cb_select_item);
            // The listener is cleared first because rows are recycled. Setting the checked state
            // while the previous row's listener is still attached would report a change for the
            // wrong group.
            checkBox.setOnCheckedChangeListener(null);
            // The state comes from the host activity, so a row scrolled back into view shows the
            // current pick.
            checkBox.setChecked(((ChatPickContactActivity) getActivity()).isGroupPicked(item.getGroupId()));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((ChatPickContactActivity) getActivity()).updatePickGroup(isChecked, item.getGroupId());
                }
            });
        }
    }

}
