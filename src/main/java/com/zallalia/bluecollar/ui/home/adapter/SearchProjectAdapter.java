/*
 * Shows GroupList project records in a RecyclerView. Each row shows a title, highlighted when a
 * search keyword is set, plus the address, a creation date, a labelled name and address, and a tag
 * strip with total price and scale. One list field is reused as scratch space for the tags on
 * every bind. Tapping a row opens the project group detail page for the item's id.
 */
package com.zallalia.bluecollar.ui.home.adapter;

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
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.search.GroupList;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目数据库
 */

public class SearchProjectAdapter extends BaseRecyclerAdapter<GroupList, SearchProjectAdapter.ProjectDatabaseViewHolder> {

    /**
     * Scratch list shared by all rows. It is emptied at the start of each bind, so it holds only
     * the tags of the row bound last.
     */
    private List<String> briefIntroduction = new ArrayList<>();
    private String mKeyWord;

    public SearchProjectAdapter(Context mContext) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_database, parent, false);
        return new ProjectDatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectDatabaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Clearing first keeps the list at exactly two entries per bind. Without it, tags from
        // earlier rows would pile up.
        briefIntroduction.clear();
        final GroupList item = getItem(position);
        // Only the title depends on the keyword. Every other text below is set the same way in
        // both modes.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvProjectType.setText(item.getTitle());
        } else {
            SpannableString highLightKeyWord = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord);
            holder.tvProjectType.setText(highLightKeyWord);
        }
        holder.tvProjectCity.setText(item.getAddress());
        // createTime is a timestamp rendered at day precision with the pattern passed here.
        holder.tvProjectDate.setText(DateUtils.timeStampToDate(item.getCreateTime(), "yyyy-MM-dd"));
        String projectName = "项目名称：" + item.getProjName();
        holder.tvProjectName.setText(projectName);
        String projectAddress = "项目地址：" + item.getAddress();
        holder.tvProjectAddress.setText(projectAddress);
        // Prices are in units of ten thousand yuan: a total price of 120 gives "总价120万元". Likewise
        // a scale name of 3.5 gives "规模3.5万平方米".
        String totalPrice = "总价" + item.getTotalPrice() + "万元";
        briefIntroduction.add(totalPrice);
        String projectSize = "规模" + item.getGroupScaleName() + "万平方米";
        briefIntroduction.add(projectSize);
        // A fresh tag adapter is built on every bind from the two strings, in the order price then
        // scale.
        holder.tflBriefIntroduction.setAdapter(new CommonTagAdapter(mContext, briefIntroduction));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final so this listener keeps the record for this bind even after the
                // holder is recycled.
                ViewH5DetailUtil.detailOfH5ProjectGroupInfo(mContext,item.getId());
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
        @BindView(R.id.tfl_brief_introduction)
        TagFlowLayout tflBriefIntroduction;
        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_project_address)
        TextView tvProjectAddress;
        public ProjectDatabaseViewHolder(View itemView) {
            super(itemView);
            // This assigns all seven @BindView fields, which the bind method then uses without
            // null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
