/*
 * The drag handle of a row in the segment arrange list; it starts a drag through the adapter's
 * shared DragHelper.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a row's drag handle starts dragging that row.
 */
public final class DragAnchorTouchListener implements View.OnTouchListener {
    public final SegmentArrangeAdapter.SegmentViewHolder holder;
    public final SegmentArrangeAdapter adapter;

    public DragAnchorTouchListener(SegmentArrangeAdapter.SegmentViewHolder holder, SegmentArrangeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a finger going down in drag mode starts a drag and consumes the touch; otherwise
        // the touch passes on.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.dragMode) {
            // startDrag ignores the call while another row is already being dragged.
            adapter.dragHelper.startDrag(holder);
            return true;
        }
        return false;
    }
}
