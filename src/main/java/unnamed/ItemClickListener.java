package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SegmentArrangeAdapter listener;
    public final SegmentItem item;

    @Override
    public final void onClick(View view) {
        SegmentArrangeAdapter segmentArrangeAdapter = this.listener;
        SegmentItem segmentItem = this.item;
        // Passes the item's id to the adapter's onDurationChanged callback; the clicked view is
        // ignored.
        segmentArrangeAdapter.onDurationChanged.invoke(segmentItem.getId());
    }

    public ItemClickListener(SegmentArrangeAdapter segmentArrangeAdapter, SegmentItem segmentItem) {
        this.listener = segmentArrangeAdapter;
        this.item = segmentItem;
    }
}
