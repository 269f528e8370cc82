/*
 * Shows role types as a single-choice list. mCheckedPosition holds the one selected row, or -1 for
 * none, and every click updates it and redraws the whole list with notifyDataSetChanged, so the
 * selected row gets the highlighted border and the others get the plain one. A role whose checked
 * flag is 1 gets a tick icon, a visible tvCurrentRole label and the plain border, and its click
 * handlers are replaced with empty ones, so clicks on it don't change the selection. The host
 * reads the choice through getCheckedPosition.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.RoleTypeInfo;

public class RoleTypeAdapter extends BaseRecyclerAdapter<RoleTypeInfo, RoleTypeAdapter.RoleTypeViewHolder> {

    /**
     * -1 means no row is picked; any other value is an adapter position, compared with the bound
     * position during binding.
     */
    private int mCheckedPosition = -1;

    public RoleTypeAdapter(Context mContext) {
        super(mContext);
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    @Override
    protected boolean useItemAnimation() {
        // Opts out of the base adapter's item animation for this list.
        return false;
    }

    @Override
    public RoleTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_role_type, parent, false);
        return new RoleTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoleTypeViewHolder holder, final int position) {

        super.onBindViewHolder(holder, position);
        final RoleTypeInfo item = getItem(position);
        holder.cbTypeName.setText(item.getName());
        holder.tvRoleTypeDesc.setText(item.getDesc());
        holder.ivRoleType.setImageResource(item.getResourcceId());
        if (mCheckedPosition == position) {
            holder.cbTypeName.setChecked(true);
            // View.setBackground(Drawable) exists only from API 16, so on older devices the row
            // border is left as it was.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_rectangle_white_yellow_2dp));
            }
        } else {
            holder.cbTypeName.setChecked(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_rectangle_white_e6e6e6_2dp));
            }
        }
        // Clicking another row selects it. Clicking the selected row toggles its checkbox: for
        // example, with mCheckedPosition at 2, a click on row 2 turns the checked box off and
        // resets the selection to -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedPosition != position) {
                    mCheckedPosition = position;
                } else {
                    holder.cbTypeName.toggle();
                    if (!holder.cbTypeName.isChecked()) {
                        mCheckedPosition = -1;
                    }
                }
                notifyDataSetChanged();
            }
        });
        // A CheckBox flips its own state before onClick runs, so no toggle is done here; if the
        // box has just become unchecked on the selected row, the selection is cleared.
        holder.cbTypeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckedPosition != position) {
                    mCheckedPosition = position;
                } else {
                    if (!holder.cbTypeName.isChecked()) {
                        mCheckedPosition = -1;
                    }
                }
                notifyDataSetChanged();
            }
        });
        // This branch runs after the selection styling, so its plain background wins even when
        // mCheckedPosition points at this row. The empty listeners replace the ones set just
        // above.
        if (item.getChecked() == 1) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_checked);
            // setCompoundDrawables draws a drawable only after its bounds are set, so the bounds
            // are set to the icon's minimum width and height.
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.cbTypeName.setCompoundDrawables(drawable, null, null, null);
            holder.tvCurrentRole.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.itemView.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.bg_rectangle_white_e6e6e6_2dp));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.cbTypeName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Both the icon and the label are cleared, because a recycled view may have shown a
            // current role before.
            holder.cbTypeName.setCompoundDrawables(null, null, null, null);
            holder.tvCurrentRole.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind fills the four annotated fields through the generated binding class.
     */
    static class RoleTypeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_type_name)
        CheckBox cbTypeName;
        @BindView(R.id.iv_role_type)
        ImageView ivRoleType;
        @BindView(R.id.tv_role_type_desc)
        TextView tvRoleTypeDesc;
        @BindView(R.id.tv_current_role)
        TextView tvCurrentRole;

        public RoleTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
