// Stand-in for the cdsp base library's BaseRecyclerAdapter (not served): a RecyclerView adapter over a list, with item clicks.
package cdsp.android.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected List<T> data = new ArrayList<>();
    protected OnItemViewClickListener onItemViewClickListener;
    private int lastAnimatedPosition = -1;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list (null empties it).
     */
    public void loadData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void insertData(int position, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int at = Math.max(0, Math.min(position, data.size()));
        data.addAll(at, list);
        notifyItemRangeInserted(at, list.size());
    }

    public void removeData(T item) {
        int position = data.indexOf(item);
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }

    /**
     * Whether a row fades in the first time it is shown.
     */
    protected boolean useItemAnimation() {
        return true;
    }

    /**
     * A tap on the row reports (row view, position) to the listener; subclasses may set their own click handlers after.
     */
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemViewClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, pos);
                }
            }
        });
        if (useItemAnimation() && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
        }
    }

    public interface OnItemViewClickListener {
        void onViewClick(View view, int position);
    }
}
