/*
 * Shows PodcastItem rows from a mutable list that the adapter fills and redraws through
 * submitList. Click handlers are set once per holder in onCreateViewHolder and look up the item by
 * the holder's current position. onBindViewHolder fills in the name, the formatted duration, the
 * play or pause icon and the cover.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ViewItemEpisodeBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The episodes of the podcast on the My podcast tab: a tap opens one, the share button and the
 * play button go to their callbacks.
 */
public final class PodcastListAdapter extends RecyclerView.Adapter<PodcastListAdapter.ViewHolder> {
    /**
     * The list must be mutable, because submitList clears and refills this same list.
     */
    public final List<PodcastItem> items;
    /**
     * These callbacks are optional. While one is null, its tap does nothing.
     */
    public Function2<? super Integer, ? super PodcastItem, Unit> onItemClick;
    public Function1<? super PodcastItem, Unit> onMoreClick;
    public Function1<? super PodcastItem, Unit> onPlayClick;

    public PodcastListAdapter(List<PodcastItem> items) {
        this.items = items;
    }

    /**
     * Replaces the whole content and notifies a full data change, so no per-item animations run.
     */
    public final void submitList(List<PodcastItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ViewItemEpisodeBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_episode, parent, false)));
        holder.binding.getRoot().setOnClickListener(view -> {
            // The position is read at tap time instead of being captured at creation, because the
            // holder is reused for other rows. NO_POSITION during a pending layout change skips
            // the tap.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClick != null) {
                onItemClick.invoke(position, items.get(position));
            }
        });
        holder.binding.shareBtn.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onMoreClick != null) {
                onMoreClick.invoke(items.get(position));
            }
        });
        holder.binding.btnPlay.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onPlayClick != null) {
                onPlayClick.invoke(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PodcastItem item = items.get(position);
        holder.binding.nameTxt.setText(item.name);
        holder.binding.descriptionTxt.setText(AppUtilsKt.formatDuration(item.duration));
        // Only Playing shows pause. Stop and Pause both show play.
        holder.binding.btnPlay.setImageResource(item.playback == PodcastItem.Playback.Playing ? R.drawable.ic_pause : R.drawable.ic_play);
        // An empty cover falls back to the bundled default cover.
        RequestBuilder<?> request = item.coverImage.length != 0
                ? Glide.with(holder.binding.coverImg).load(item.coverImage)
                : Glide.with(holder.binding.coverImg).load(R.drawable.default_cover_ep);
        // The center-crop runs before the rounding, so the 10 dp corners, converted to pixels,
        // apply to the cropped frame.
        request.transform(new CenterCrop(), new RoundedCorners(ExtensionsKt.dpToPx(10))).into(holder.binding.coverImg);
    }

    /**
     * The holder keeps the view binding, so click setup and binding reach the row's views without
     * lookups.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewItemEpisodeBinding binding;

        public ViewHolder(ViewItemEpisodeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
