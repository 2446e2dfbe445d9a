package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Base list adapter of the settings and store screens: one row of layoutRes per item, bound by
 * the subclass; a tap on a row calls onItemClick with its position and item.
 */
public abstract class ProductAdapter<T> extends RecyclerView.Adapter<ProductAdapter.Holder> {
    public List<T> items;
    public final int layoutRes;
    public Function2<Integer, T, Unit> onItemClick;

    /**
     * The list is used as given until setItems replaces it with a copy.
     */
    public ProductAdapter(List<T> items, int layoutRes) {
        this.items = items;
        this.layoutRes = layoutRes;
    }

    /** Gives the adapter a vertical list (mask bit 2: the default orientation) on the view. */
    public static void attachTo(ProductAdapter<?> adapter, RecyclerView recyclerView, int orientation, int mask, Object marker) {
        // With bit 2 set, orientation is ignored. For example, mask 2 gives VERTICAL, and mask 0
        // uses the value passed in.
        int listOrientation = (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), listOrientation, false));
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<T> items) {
        // This copies the list, so later changes to the caller's list show only after another
        // setItems.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public abstract void bindItem(View itemView, int position, T item);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = this.items.get(position);
        bindItem(holder.itemView, position, item);
        // The listener is replaced on every bind and carries that bind's position and item.
        holder.itemView.setOnClickListener(view -> {
            if (this.onItemClick != null) {
                // onItemClick is read at tap time, so it can be set after the rows are bound.
                this.onItemClick.invoke(position, item);
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
