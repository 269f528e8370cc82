/*
 * Shows TeamDatabaseEntity records in a RecyclerView, one row per team. Each row has an avatar
 * loaded by URL, city, name, a badge shown only for identified teams, one seniority tag, a
 * labelled worker count and a date. Unlike the other adapters here, it has no keyword mode and no
 * click handler.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.zallalia.bluecollar.data.entity.TeamDatabaseEntity;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchTeamAdapter extends BaseRecyclerAdapter<TeamDatabaseEntity, SearchTeamAdapter.TeamDatabaseViewHolder> {

    /**
     * Scratch list reused across binds; after each bind it holds exactly that row's seniority tag.
     */
    private List<String> briefIntroduction = new ArrayList<>();

    public SearchTeamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public TeamDatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_database, parent, false);
        return new TeamDatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamDatabaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        TeamDatabaseEntity item = getItem(position);
        // The avatar URL is passed as stored, with no host prefix added.
        GlideShowImageUtils.displayNetImage(mContext, item.getTeamAvatarUrl(), holder.ivTeamAvatar, R.mipmap.iv_error);
        holder.tvTeamCity.setText(item.getTeamCity());
        holder.tvTeamName.setText(item.getTeamName());
        // Visibility is set in both cases because a recycled row may still show the previous
        // team's badge.
        holder.tvIdentification.setVisibility(item.isIdentification() ? View.VISIBLE : View.GONE);
        // Clear, then add one entry, so the tag strip always shows a single tag for the current
        // team.
        briefIntroduction.clear();
        briefIntroduction.add(item.getTeamSeniority());
        holder.tflBriefIntroduction.setAdapter(new CommonTagAdapter(mContext, briefIntroduction));
        // A team size of 30 gives "工人规模：30".
        String teamSize = "工人规模：" + item.getTeamSize();
        holder.tvTeamSize.setText(teamSize);
        // The date string is shown as stored, with no formatting.
        holder.tvDate.setText(item.getTeamDate());
    }


    static class TeamDatabaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_team_avatar)
        ImageView ivTeamAvatar;
        @BindView(R.id.tv_team_city)
        TextView tvTeamCity;
        @BindView(R.id.tv_team_name)
        TextView tvTeamName;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tfl_brief_introduction)
        TagFlowLayout tflBriefIntroduction;
        @BindView(R.id.tv_team_size)
        TextView tvTeamSize;

        public TeamDatabaseViewHolder(View itemView) {
            super(itemView);
            // This sets all seven @BindView fields before the adapter binds any data into them.
            ButterKnife.bind(this, itemView);
        }
    }
}
