/*
 * Keeps a FrameLayout inside a ViewGroup's overlay and registers it on that host under a tag. It
 * stays attached while it has children. Removing the last child clears the tag and takes the
 * holder off the overlay, and after that any added child throws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class GhostViewHolder extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    public ViewGroup host;

    public boolean attached;

    public GhostViewHolder(ViewGroup parent) {
        super(parent.getContext());
        // Children may draw outside this layout's bounds.
        setClipChildren(false);
        this.host = parent;
        parent.setTag(IdResources.ghost_view_holder, this);
        this.host.getOverlay().add(this);
        this.attached = true;
    }

    /**
     * Builds a root-first list that ends with the view itself. The recursion stops at the first
     * parent that is not a ViewGroup. For example, view C in B in top A gives [A, B, C].
     */
    public static void collectAncestors(View view, ArrayList<View> ancestors) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup)
            collectAncestors((View) parent, ancestors);
        ancestors.add(view);
    }

    @Override
    public void onViewAdded(View child) {
        if(!attached)
            throw new IllegalStateException("This GhostViewHolder is detached!");
        super.onViewAdded(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // The count may still include the child being removed, so a single remaining child equal
        // to it also counts as empty.
        if ((getChildCount() == 1 && getChildAt(0) == child) || getChildCount() == 0) {
            host.setTag(IdResources.ghost_view_holder, null);
            host.getOverlay().remove(this);
            attached = false;
        }
    }
}
