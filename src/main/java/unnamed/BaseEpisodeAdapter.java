package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one mutable list: a subclass names its row layout, makes the holder for a
 * row view and binds an item to it.
 */
public abstract class BaseEpisodeAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * The adapter owns this list; submitList clears and refills it in place.
     */
    public final List<T> items;

    public BaseEpisodeAdapter(List<T> items) {
        this.items = items;
    }

    public abstract int getLayoutId();

    public abstract BaseViewHolder createViewHolder(View view);

    public abstract void bindItem(BaseViewHolder holder, int position, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void submitList(List<? extends T> list) {
        // Clearing comes first: passing this adapter's own items list empties it before the copy,
        // leaving no rows.
        items.clear();
        items.addAll(list);
        // The whole list is redrawn, with no per-row change animations.
        notifyDataSetChanged();
    }

    /**
     * Shows this adapter in the list, laid out vertically unless the list has a layout already.
     */
    public void attachTo(RecyclerView recyclerView) {
        // A layout manager set by the caller is left as it is.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }
}
