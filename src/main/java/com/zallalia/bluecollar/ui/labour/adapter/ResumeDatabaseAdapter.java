/*
 * Resume list adapter that reuses the recruit row layout. Each ResumeInfo fills the title, wage
 * type, an address-and-name line, work-type tags and a date, and the unused city view is hidden.
 * The keyword is read only at bind time, so rows must be rebound for a changed keyword to take
 * effect. Tapping a row opens the resume detail page for that item's id.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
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
import com.zallalia.bluecollar.data.info.ResumeInfo;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 简历库列表，与招聘列表同一行布局；有关键字时标题高亮
 */
public class ResumeDatabaseAdapter extends BaseRecyclerAdapter<ResumeInfo, ResumeDatabaseAdapter.ResumeViewHolder> {

    /**
     * Search keyword; null or empty means titles are shown without highlighting.
     */
    private String mKeyWord;

    public ResumeDatabaseAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the value; nothing is refreshed here.
     */
    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recruit, parent, false);
        return new ResumeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ResumeInfo item = getItem(position);
        // With a keyword, the title is passed with the main theme colour to HighLightKeyWordUtil,
        // and its result is shown instead of the plain title.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvRecruitTitle.setText(item.getTitle());
        } else {
            holder.tvRecruitTitle.setText(HighLightKeyWordUtil.getHighLightKeyWord(
                    ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord));
        }
        holder.tvRecruitPrice.setText(item.getWagesTypeName());
        holder.tvRecruitDetail.setText(item.getAddress() + "    " + item.getName());
        // A new tag adapter is built on every bind from the item's work type names.
        holder.flRecruitWelfare.setAdapter(new CommonTagAdapter(mContext, item.getWorkTypeNames()));
        // The yyyy-MM-dd pattern keeps only the day part of the timestamp.
        holder.tvRecruitDate.setText(DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        // The shared recruit layout has a city field that resume rows do not fill, so it is hidden
        // on every bind.
        holder.tvRecruitCity.setVisibility(View.GONE);
        // The listener is replaced on every bind, so a recycled row opens the resume it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5ResumeDetailInfo(mContext, item.getId());
            }
        });
    }

    static class ResumeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_recruit_city)
        TextView tvRecruitCity;
        @BindView(R.id.tv_recruit_title)
        TextView tvRecruitTitle;
        @BindView(R.id.tv_recruit_date)
        TextView tvRecruitDate;
        @BindView(R.id.tv_recruit_price)
        TextView tvRecruitPrice;
        @BindView(R.id.tv_recruit_detail)
        TextView tvRecruitDetail;
        @BindView(R.id.fl_recruit_welfare)
        TagFlowLayout flRecruitWelfare;

        public ResumeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
