package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an adapter on a list with a linear layout.
 */
public final class AdapterExtensions {
    private AdapterExtensions() {
    }

    /**
     * Bit 2 of mask leaves the orientation at its default, vertical.
     */
    public static void attachTo(RecyclerView.Adapter<?> adapter, RecyclerView recyclerView, int orientation, int mask, Object marker) {
        // Bit 2 wins over the orientation given: mask 2 with HORIZONTAL still gives a vertical
        // list. marker is not read.
        int layoutOrientation = (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation;
        // reverseLayout is false, so items run from the top or the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), layoutOrientation, false));
        recyclerView.setAdapter(adapter);
    }
}
