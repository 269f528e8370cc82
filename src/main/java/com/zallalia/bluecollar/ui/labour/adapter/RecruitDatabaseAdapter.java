/*
 * Shows recruitment records as list rows built from one item layout, and highlights an optional
 * search word in each title. A caller sets the word through setKeyWord and every later bind reads
 * it, so rows already on screen change only after the adapter is refreshed. Each bind fills the
 * title, wage type, address and name, welfare tags and a year-month-day date. It also hides the
 * city view and sets a click handler that opens the record's detail page by id.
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
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.RecruitDatabaseInfo;
import com.zallalia.bluecollar.ui.home.adapter.CommonTagAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RecruitDatabaseAdapter extends BaseRecyclerAdapter<RecruitDatabaseInfo,
        RecruitDatabaseAdapter.RecruitViewHolder> {

    /**
     * Null or empty means titles are shown plain; otherwise matches in each title are coloured
     * with the main colour.
     */
    private String mKeyWord;

    public void setKeyWord(String mKeyWord) {
        this.mKeyWord = mKeyWord;
    }

    public RecruitDatabaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public RecruitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_recruit, parent, false);
        return new RecruitViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecruitViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RecruitDatabaseInfo item = getItem(position);
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvRecruitTitle.setText(item.getTitle());
        } else {
            SpannableString keyWord = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord);
            holder.tvRecruitTitle.setText(keyWord);
        }
        holder.tvRecruitPrice.setText(item.getWagesTypeName());
        // Address and name are joined with four spaces between them.
        holder.tvRecruitDetail.setText(item.getAddress() + "    " + item.getName());
        holder.flRecruitWelfare.setAdapter(new CommonTagAdapter(mContext, item.getWelfareTypeNames()));
        //时间
        holder.tvRecruitDate.setText(DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        // City is hidden on every bind, so no row in this list ever shows it.
        holder.tvRecruitCity.setVisibility(View.GONE);
        // A new listener is set on each bind, so a recycled row opens the item it now shows, not
        // the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5RecruitDetailInfo(mContext, item.getId());
            }
        });
    }

    static class RecruitViewHolder extends RecyclerView.ViewHolder {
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

        public RecruitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
