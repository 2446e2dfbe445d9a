/*
 * Only one row is dragged at a time. While a row is dragged, the helper claims every touch event
 * of the list and moves the row by translation, not by layout. Each time the row's middle lands on
 * another child, it asks the listener to move the item. Lifting or cancelling resets the
 * translation and reports onDragEnded.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags one row of a list up and down: the row follows the finger, and when its middle passes
 * over another row the listener moves the item there. The adapter adds it to its RecyclerView as
 * decoration and touch listener; startDrag picks the row.
 */
public final class DragHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    public int touchSlop;
    public float swipeEscapeVelocity;
    public float maxSwipeVelocity;
    public Listener listener;

    /**
     * Null means idle: the touch callbacks then let events through, and onDraw leaves rows alone.
     */
    private RecyclerView.ViewHolder dragged;
    /**
     * NaN until the first event after startDrag, which fixes the finger's starting screen Y.
     */
    private float startRawY = Float.NaN;
    private float deltaY;
    /**
     * The row's top when the drag began; its wanted place is always startTop + deltaY, however far
     * layout has moved it since.
     */
    private int startTop;

    public void startDrag(RecyclerView.ViewHolder holder) {
        // A second call during a drag, or a call before the listener and list are set, is ignored.
        if (dragged != null || listener == null || recyclerView == null) {
            return;
        }
        dragged = holder;
        startRawY = Float.NaN;
        deltaY = 0;
        startTop = holder.itemView.getTop();
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        listener.onDragStarted(holder, true);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (dragged == null) {
            return false;
        }
        // Returning true routes the rest of the gesture to onTouchEvent.
        onTouchEvent(rv, e);
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (dragged == null) {
            return;
        }
        // The down event may already have been consumed by the drag handle, so whichever event
        // arrives first sets the start.
        if (Float.isNaN(startRawY)) {
            startRawY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                deltaY = e.getRawY() - startRawY;
                follow();
                moveUnderFinger(rv);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                RecyclerView.ViewHolder holder = dragged;
                // Cleared before the listener call, so onDraw stops moving the row and a new
                // startDrag is accepted.
                dragged = null;
                holder.itemView.setTranslationY(0);
                listener.onDragEnded(holder, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Runs after each layout pass, so the row stays under the finger once it has changed place.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dragged != null) {
            follow();
        }
    }

    private void follow() {
        View itemView = dragged.itemView;
        // Example: startTop 200, deltaY 50, and layout has since put the row at top 300; the
        // translation is -50, drawing it at 250 under the finger.
        itemView.setTranslationY(startTop + deltaY - itemView.getTop());
    }

    private void moveUnderFinger(RecyclerView rv) {
        View itemView = dragged.itemView;
        // Example: a height of 100 gives a middle of 200 + 50 + 50 = 300, and the child spanning
        // 300 becomes the target.
        float middle = startTop + deltaY + itemView.getHeight() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child == itemView || middle < child.getTop() || middle > child.getBottom()) {
                continue;
            }
            int from = dragged.getBindingAdapterPosition();
            int to = rv.getChildViewHolder(child).getBindingAdapterPosition();
            // NO_POSITION appears while adapter changes are pending; the move then waits for a
            // later event.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || from == to) {
                return;
            }
            // onItemMove returns where the item went, or NO_POSITION if it refused; only a move
            // that happened is reported.
            int moved = listener.onItemMove(dragged, to);
            if (moved != RecyclerView.NO_POSITION) {
                listener.onItemMoved(dragged, from, moved);
            }
            // At most one move happens per touch event.
            return;
        }
    }

    public interface Listener {
        void onDragStarted(RecyclerView.ViewHolder holder, boolean isActive);

        void onDragEnded(RecyclerView.ViewHolder holder, boolean isActive);

        int onItemMove(RecyclerView.ViewHolder holder, int targetPos);

        void onItemMoved(RecyclerView.ViewHolder holder, int from, int to);
    }
}
