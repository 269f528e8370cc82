/*
 * Renders project listings. Each row shows city, title, release time, name and address, a one-tag
 * team-type layout and a two-tag summary of total price and size, and opens an H5 detail page for
 * the project's id when tapped. The keyword from setKeyWord highlights matches in the title.
 * briefIntroduction and teamTypes are shared scratch lists that each bind clears and refills
 * before handing them to new tag adapters.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ProjectGroupInfo;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectDatabaseAdapter extends BaseRecyclerAdapter<ProjectGroupInfo, ProjectDatabaseAdapter.ProjectDatabaseViewHolder> {

    private List<String> briefIntroduction = new ArrayList<>();
    private List<String> teamTypes = new ArrayList<>();
    /**
     * Null or empty means titles are shown plain. A new value takes effect only as rows are next
     * bound, since setKeyWord triggers no redraw.
     */
    private String mKeyWord;

    public ProjectDatabaseAdapter(Context mContext) {
        super(mContext);
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ProjectDatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_project_database, parent, false);
        return new ProjectDatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectDatabaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both lists are reused across rows, so they are emptied first; otherwise each row would
        // carry the previous rows' tags.
        briefIntroduction.clear();
        teamTypes.clear();
        ProjectGroupInfo item = getItem(position);

        holder.tvProjectCity.setText(item.getCityName());
        // With a keyword, the title is passed to HighLightKeyWordUtil with the main theme colour
        // to mark the matches.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvProjectType.setText(item.getTitle());
        } else {
            SpannableString highLightKeyWord = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord);
            holder.tvProjectType.setText(highLightKeyWord);
        }

        holder.tvProjectDate.setText(item.getReleaseTimeShow());
        // String concatenation turns a null name or address into the text null.
        String projectName = "项目名称：" + item.getProjName();
        holder.tvProjectName.setText(projectName);
        String projectAddress = "项目地址：" + item.getAddress();
        holder.tvProjectAddress.setText(projectAddress);

        teamTypes.add(item.getGroupTypeName());
        holder.tflTeamType.setAdapter(new TeamTypeTagAdapter(mContext, teamTypes));

        // For example, a total price of 120 gives the tag 总价120万元. The size tag joins quantity and
        // unit name with no space between them.
        String totalPrice = "总价" + item.getTotalPrice() + "万元";
        briefIntroduction.add(totalPrice);
        String projectSize = "规模" + item.getEngQuantity() + item.getEngQuantityUnitName();
        briefIntroduction.add(projectSize);

        holder.tflBriefIntroduction.setAdapter(new CommonTagAdapter(mContext, briefIntroduction));

        // item is captured at bind time, so a tap opens the project this row was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5ProjectGroupInfo(mContext, item.getId());
            }
        });
    }

    static class ProjectDatabaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_project_city)
        TextView tvProjectCity;
        @BindView(R.id.tv_project_type)
        TextView tvProjectType;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_project_date)
        TextView tvProjectDate;
        @BindView(R.id.tfl_team_type)
        TagFlowLayout tflTeamType;
        @BindView(R.id.tfl_brief_introduction)
        TagFlowLayout tflBriefIntroduction;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_project_address)
        TextView tvProjectAddress;

        public ProjectDatabaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
