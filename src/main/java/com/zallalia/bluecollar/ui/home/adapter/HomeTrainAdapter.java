/*
 * Fills a RecyclerView with ProfessionList items, one row per item showing its title. With no
 * search keyword, a row also loads a cover image from a fixed host plus the item's cover path.
 * With a keyword, the title is highlighted and the image is hidden. setKeyWord only stores the
 * keyword, so rows already on screen keep their look until they are bound again. Tapping any row
 * opens a detail page for that item's id.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.HighLightKeyWordUtil;

public class HomeTrainAdapter extends BaseRecyclerAdapter<ProfessionList, HomeTrainAdapter.TrainViewHolder> {

    /**
     * A null or empty keyword selects plain display mode in onBindViewHolder.
     */
    private String mKeyWord;//关键字搜索

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    public HomeTrainAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public TrainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_home_train, parent, false);
        return new TrainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ProfessionList item = getItem(position);
        // TextUtils.isEmpty treats null and "" alike. Both branches set the image visibility
        // because holders are recycled: a row hidden in keyword mode must be shown again in plain
        // mode.
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.tvHomeTrain.setText(item.getTitle());
            GlideShowImageUtils.displayNetImage(mContext, "https://assets.example/" + item.getCover(), holder.ivHomeTrain, R.mipmap.iv_error);
            holder.ivHomeTrain.setVisibility(View.VISIBLE);
        } else {
            // The title is tinted with color_main wherever the keyword occurs, using the shared
            // highlight helper.
            SpannableString highLightKeyWord = HighLightKeyWordUtil.getHighLightKeyWord(ContextCompat.getColor(mContext, R.color.color_main), item.getTitle(), mKeyWord);
            holder.tvHomeTrain.setText(highLightKeyWord);
            holder.ivHomeTrain.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and captures this position's item, so a recycled row
        // opens the item it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5ETInfo(mContext, item.getId());
            }
        });
    }


    /**
     * The fields are package-visible so the binding class in the same package can assign them
     * directly.
     */
    static class TrainViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_train)
        ImageView ivHomeTrain;
        @BindView(R.id.tv_home_train)
        TextView tvHomeTrain;


        public TrainViewHolder(View itemView) {
            super(itemView);
            // This fills both @BindView fields and must run before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
