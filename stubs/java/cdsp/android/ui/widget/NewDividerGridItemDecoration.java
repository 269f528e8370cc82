// Stand-in for the cdsp base library's NewDividerGridItemDecoration (not served): grid dividers that keep all columns equally wide.
package cdsp.android.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Like DividerGridItemDecoration, but each column gives up the same share of the vertical gaps.
 */
public class NewDividerGridItemDecoration extends DividerGridItemDecoration {

    public NewDividerGridItemDecoration(Context context, Drawable divider) {
        super(context, divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int span = spanCount(parent);
        int column = position % span;
        int w = width();
        int left = column * w / span;
        int right = w - (column + 1) * w / span;
        outRect.set(left, 0, right, isLastRow(position, span, state.getItemCount()) ? 0 : height());
    }
}
