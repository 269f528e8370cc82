// Stand-in for hongyang's TagFlowLayout (not served): a FlowLayout of adapter-made tags the user can select.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

// android:choiceMode limits selection: singleChoice = one tag, none = not selectable, unset = any number.
// A selected tag view gets View.setSelected(true), so state_selected selectors show it.
public class TagFlowLayout extends FlowLayout {
    private final int maxSelect;
    private final Set<Integer> selected = new HashSet<>();
    private TagAdapter adapter;
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.choiceMode});
        int choiceMode = a.getInt(0, -1);
        a.recycle();
        // The selection limit is read from android:choiceMode, whereas hongyang's TagFlowLayout
        // reads its own max_select attribute, so a max_select in the layout has no effect here.
        maxSelect = choiceMode == 0 ? 0 : choiceMode == 1 ? 1 : -1;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        rebuild();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            if (maxSelect != 0) {
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggle(position);
                    }
                });
            }
        }
        for (Object position : adapter.getPreset()) {
            int pos = (Integer) position;
            if (pos >= 0 && pos < getChildCount() && maxSelect != 0 && (maxSelect < 0 || selected.size() < maxSelect)) {
                select(pos, true);
            }
        }
    }

    private void select(int position, boolean on) {
        if (on) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        // The tag view itself gets the selected state, while the library wraps each tag in a
        // checkable TagView whose selectors use state_checked.
        getChildAt(position).setSelected(on);
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            select(position, false);
        } else if (maxSelect == 1) {
            for (Integer other : new HashSet<>(selected)) {
                select(other, false);
            }
            select(position, true);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            select(position, true);
        } else {
            return;
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
