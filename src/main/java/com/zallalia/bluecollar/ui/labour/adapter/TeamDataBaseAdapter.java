/*
 * Shows team records as list rows, with an optional search word highlighted in each team name and
 * an option to hide avatars. setKeyWord and setSearch only store values that later binds read, so
 * rows already on screen change only after a refresh. Each bind loads the avatar from the head
 * image path, labels the certification state, builds a single tag from the project count and
 * writes a worker-scale line. It also sets a click handler that opens the team's detail page by
 * user account.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TeamDataBaseAdapter extends BaseRecyclerAdapter<TeamDatabaseInfo,
        TeamDataBaseAdapter.TeamDatabaseViewHolder> {

    private String keyWord;

    /**
     * When true, avatars are hidden in every row, although the image is still requested on each
     * bind.
     */
    private boolean isSearch;


    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    /**
     * One list is reused by every bind: it is cleared and given a single entry before being handed
     * to the row's tag adapter.
     */
    private List<String> briefIntroduction = new ArrayList<>();

    public TeamDataBaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public TeamDatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_database,
                parent, false);
        return new TeamDatabaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TeamDatabaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TeamDatabaseInfo item = getItem(position);
        holder.tvTeamCity.setVisibility(View.GONE);
        // The plain name is set first and replaced by the highlighted version only when a keyword
        // is present, so a null or empty keyword leaves the plain text.
        holder.tvTeamName.setText(item.getName());
        if (!TextUtils.isEmpty(keyWord)) {
            SpannableString keyWords = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getName(), keyWord);
            holder.tvTeamName.setText(keyWords);
        }

        GlideShowImageUtils.displayNetImage(mContext, "https://images.example/" + item.getHeadImg(), holder.ivTeamAvatar, R.mipmap.iv_error);
        holder.ivTeamAvatar.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        // Only a value of exactly 1 counts as certified; 0 or any other number gets the
        // uncertified label.
        holder.tvIdentification.setText(item.getIsCert() == 1 ? "已认证" : "未认证");

        briefIntroduction.clear();
        // The count followed by a fixed suffix makes the only tag; for example, a count of 3
        // yields "3" then the suffix.
        String briefintroduction = item.getProjectHistoryNum() + "次项目经验";
        briefIntroduction.add(briefintroduction);
        holder.tflBriefIntroduction.setAdapter(new CommonTagAdapter(mContext, briefIntroduction));

        String teamIntroduction = "工人规模：";
        // With a null or empty scale name the row shows only the prefix label; otherwise the name
        // sits between the prefix and a trailing word.
        if (!TextUtils.isEmpty(item.getPersonNumTypeName())) {
            teamIntroduction = teamIntroduction + item.getPersonNumTypeName() + "左右";
        }
        holder.tvTeamSize.setText(teamIntroduction);

        // The listener is replaced on each bind, so a recycled row opens the account of the item
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5TeamDeatailInfo(mContext, item.getUserAccount());
            }
        });

    }

    static class TeamDatabaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_team_avatar)
        ImageView ivTeamAvatar;
        @BindView(R.id.tv_team_city)
        TextView tvTeamCity;
        @BindView(R.id.tv_team_name)
        TextView tvTeamName;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;//已认证
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tfl_brief_introduction)
        TagFlowLayout tflBriefIntroduction;
        @BindView(R.id.tv_team_size)
        TextView tvTeamSize;

        public TeamDatabaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
