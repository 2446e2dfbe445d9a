/*
 * Holds two EdgeFlags sets, a mode and a list of views, plus mutable flags and last insets.
 * combinedFlags merges the two flag sets into the edges they cover together.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ViewGroupState {
    public int flags;
    public InsetsData lastInsets;
    public final EdgeFlags first;
    public final EdgeFlags second;
    public final int mode;
    public final List<View> views;

    /**
     * Defaults are mode 0, two empty flag sets and an empty view list.
     */
    public static final class Builder {
        public int mode;
        public EdgeFlags first = new EdgeFlags();
        public EdgeFlags second = new EdgeFlags();
        public ArrayList<View> views = new ArrayList<>();
    }

    public ViewGroupState(EdgeFlags first, EdgeFlags second, ApplyListener listener, int types, int mode, List list, DefaultConstructorMarker marker) {
        this.first = first;
        this.second = second;
        this.mode = mode;
        this.views = list;
    }

    // Union of both flag sets; the first one alone when the second is empty.
    public static final EdgeFlags combinedFlags(ViewGroupState state) {
        EdgeFlags first = state.first;
        EdgeFlags second = state.second;
        Objects.requireNonNull(first);
        Intrinsics.e(second, "other");
        if (second.isEmpty()) {
            // Returns the first set itself, not a copy, so a caller that changes it changes this
            // state's flags.
            return first;
        }
        // A fresh object, so the edge-by-edge OR leaves both inputs unmodified.
        EdgeFlags merged = new EdgeFlags();
        merged.left = second.left | first.left;
        merged.top = second.top | first.top;
        merged.right = second.right | first.right;
        merged.bottom = first.bottom | second.bottom;
        return merged;
    }
}
