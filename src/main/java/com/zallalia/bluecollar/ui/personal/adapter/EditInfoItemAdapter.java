/*
 * Renders each EditInfoItemEntity as a settings-style row using item_setting. When the entity's
 * detail is empty, the hint is shown in the lighter grey; otherwise the detail is shown in the
 * darker grey. The arrow is shown or hidden for each item. No click handling is set here.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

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

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EditInfoItemEntity;

/**
 * 个人信息编辑列表：标题、内容（为空时显示灰色提示）、右箭头
 */
public class EditInfoItemAdapter extends BaseRecyclerAdapter<EditInfoItemEntity, EditInfoItemAdapter.EditInfoViewHolder> {

    public EditInfoItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public EditInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new EditInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditInfoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EditInfoItemEntity item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // TextUtils.isEmpty treats both null and an empty string as empty, so either case shows
        // the hint.
        if (TextUtils.isEmpty(item.getDetail())) {
            holder.tvDetail.setText(item.getHint());
            // The colour is set in both branches because views are recycled. Without it, a row
            // that once showed a hint would keep grey text when it later shows a real value.
            holder.tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
        } else {
            holder.tvDetail.setText(item.getDetail());
            holder.tvDetail.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_333333));
        }
        // INVISIBLE rather than GONE keeps the arrow's space in the layout when it is hidden.
        holder.tvArrow.setVisibility(item.getShowArrow() ? View.VISIBLE : View.INVISIBLE);
    }

    static class EditInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_arrow)
        TextView tvArrow;

        public EditInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
