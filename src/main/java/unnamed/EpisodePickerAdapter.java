/*
 * Binds episode picker rows in a RecyclerView: each row shows the episode name, shows a check icon
 * when the episode is selected, and passes that episode to the listener when tapped. The adapter
 * reports each item's id as a stable id and inflates the picker row layout. It wraps each row in a
 * holder that caches the name and icon views from the view binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ItemEpisodePickerBinding;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodePickerAdapter extends BaseEpisodeAdapter<EpisodePickerItem> {
    /**
     * Told which episode a row tap chose.
     */
    public Function1<? super EpisodePickerItem, Unit> listener;

    public EpisodePickerAdapter() {
        super(new ArrayList<>());
        // With stable ids, the RecyclerView tracks rows by episode id across data changes, so each
        // item's id must be unique.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return ((EpisodePickerItem)items.get(position)).id;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, EpisodePickerItem item) {
        EpisodePickerAdapter.EpisodePickerViewHolder viewHolder = (EpisodePickerAdapter.EpisodePickerViewHolder)holder;
        EpisodePickerItem episode = (EpisodePickerItem)item;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(episode, "item");
        viewHolder.nameText.setText(episode.name);
        ImageView selectedIcon = viewHolder.selectedIcon;
        Drawable drawable;
        // Unselected rows get a null drawable, which clears any check left from an earlier bind of
        // a recycled holder.
        if (episode.selected) {
            drawable = ContextCompat.getDrawable(selectedIcon.getContext(), R.drawable.episode_picker_chk_selected);
        } else {
            drawable = null;
        }

        selectedIcon.setImageDrawable(drawable);
        // The click listener is set again on every bind so that a recycled row reports the episode
        // it now shows; with no listener set, a tap does nothing.
        viewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.invoke(episode);
            }
        });
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new EpisodePickerAdapter.EpisodePickerViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_episode_picker;
    }

    public static final class EpisodePickerViewHolder extends BaseViewHolder {
        public final ItemEpisodePickerBinding binding;
        public final ImageView selectedIcon;
        public final TextView nameText;

        /**
         * Each view lookup is checked for null once here, so bindItem can use the cached fields
         * directly.
         */
        public EpisodePickerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ItemEpisodePickerBinding binding = ItemEpisodePickerBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            this.binding = binding;
            ImageView selectedIcon = binding.selected;
            Intrinsics.checkNotNullExpressionValue(selectedIcon, "binding.selected");
            this.selectedIcon = selectedIcon;
            TextView nameText = binding.name;
            Intrinsics.checkNotNullExpressionValue(nameText, "binding.name");
            this.nameText = nameText;
        }
    }
}
