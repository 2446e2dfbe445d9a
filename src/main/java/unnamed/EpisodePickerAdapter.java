package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ItemEpisodePickerBinding;

public final class EpisodePickerAdapter extends BaseEpisodeAdapter {
    public EpisodePickerAdapter() {
        super(null, 1);
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return ((EpisodePickerItem)items.get(position)).id;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, Object item) {
        EpisodePickerAdapter.EpisodePickerViewHolder viewHolder = (EpisodePickerAdapter.EpisodePickerViewHolder)holder;
        EpisodePickerItem episode = (EpisodePickerItem)item;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(episode, "item");
        viewHolder.nameText.setText(episode.name);
        ImageView selectedIcon = viewHolder.selectedIcon;
        Drawable drawable;
        if (episode.selected) {
            drawable = ContextCompat.getDrawable(selectedIcon.getContext(), R.drawable.episode_picker_chk_selected);
        } else {
            drawable = null;
        }

        selectedIcon.setImageDrawable(drawable);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return new EpisodePickerAdapter.EpisodePickerViewHolder(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_episode_picker;
    }

    public static final class EpisodePickerViewHolder extends BaseViewHolder {
        public final ItemEpisodePickerBinding binding;
        public final ImageView selectedIcon;
        public final TextView nameText;

        public EpisodePickerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ItemEpisodePickerBinding binding = ItemEpisodePickerBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            this.binding = binding;
            ImageView selectedIcon = binding.imgSelected;
            Intrinsics.checkNotNullExpressionValue(selectedIcon, "binding.imgSelected");
            this.selectedIcon = selectedIcon;
            TextView nameText = binding.txtName;
            Intrinsics.checkNotNullExpressionValue(nameText, "binding.txtName");
            this.nameText = nameText;
        }
    }
}
