// Stand-in for the cdsp base library's DividerGridItemDecoration (not served): the drawable between the cells of a grid.
package cdsp.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap right of every cell but the last column and under every cell but the last row, painted with the drawable.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    protected final Drawable divider;

    public DividerGridItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    protected int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    protected boolean isLastRow(int position, int spanCount, int itemCount) {
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount >= rows - 1;
    }

    protected int width() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicWidth(), 0);
    }

    protected int height() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int span = spanCount(parent);
        int count = state.getItemCount();
        boolean lastColumn = (position + 1) % span == 0;
        outRect.set(0, 0, lastColumn ? 0 : width(), isLastRow(position, span, count) ? 0 : height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + lp.rightMargin;
            int bottom = child.getBottom() + lp.bottomMargin;
            divider.setBounds(child.getLeft() - lp.leftMargin, bottom, right + width(), bottom + height());
            divider.draw(c);
            divider.setBounds(right, child.getTop() - lp.topMargin, right + width(), bottom);
            divider.draw(c);
        }
    }
}
