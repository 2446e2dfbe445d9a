package unnamed;

import android.view.View;

import kotlin.collections.CollectionsKt;

/**
 * A long press on a row drags it while arranging; otherwise it selects the row, which starts
 * arranging.
 */
public final class MainViewLongClickListener implements View.OnLongClickListener {
    public final SegmentArrangeAdapter.SegmentViewHolder holder;
    public final SegmentArrangeAdapter adapter;

    public MainViewLongClickListener(SegmentArrangeAdapter.SegmentViewHolder holder, SegmentArrangeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // getOrNull turns NO_POSITION (-1) or a stale index into null, and the press is then not
        // consumed.
        SegmentItem item = CollectionsKt.getOrNull(adapter.items, holder.getBindingAdapterPosition());
        if (item == null) {
            return false;
        }
        if (adapter.dragMode) {
            adapter.dragHelper.startDrag(holder);
        } else {
            adapter.onItemSelected.invoke(item);
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
