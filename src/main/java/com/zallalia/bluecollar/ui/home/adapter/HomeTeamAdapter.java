/*
 * Adapter for good-team rows. Each row loads the team image from a fixed host prefix plus the
 * item's image path, and shows the team name and its bizss text. A tap opens the team detail page
 * keyed by the item's user account. Rows come from item_home_team, and item animation is turned
 * off.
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
import com.zallalia.bluecollar.data.info.search.GoodTeamsList;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

public class HomeTeamAdapter extends BaseRecyclerAdapter<GoodTeamsList, HomeTeamAdapter.TeamViewHolder> {

    public HomeTeamAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_team, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GoodTeamsList item = getItem(position);
        // getItem(position) here returns the same element as item above; a failed load shows the
        // iv_error placeholder.
        GlideShowImageUtils.displayNetImage(mContext, "https://images.example/" + getItem(position).getImgUrl(), holder.ivHomeTeam, R.mipmap.iv_error);
        holder.tvHomeTeam.setText(item.getName());
        holder.tvHomeGroup.setText(item.getBizss());
        // The listener captures item, so the detail page opened is for the team bound to this row,
        // identified by its user account rather than an id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewH5DetailUtil.detailOfH5TeamDeatailInfo(mContext, item.getUserAccount());
            }
        });
    }

    /**
     * Holder whose image and two text views are filled by ButterKnife when it is constructed.
     */
    static class TeamViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_team)
        ImageView ivHomeTeam;
        @BindView(R.id.tv_home_team)
        TextView tvHomeTeam;
        @BindView(R.id.tv_home_group)
        TextView tvHomeGroup;

        public TeamViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
