/*
 * Binds Episode items into list rows showing a title, an age and total duration line, and a
 * rounded cover image. Stable ids come from each episode's id, and click handlers for the row and
 * its settings button are attached once when a holder is created, not on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ItemEpisodeBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpisodeAdapter extends BaseEpisodeAdapter<Episode> {
    /**
     * Captured once when the adapter is built, so every row's age is measured from that moment
     * rather than from bind time.
     */
    public final Date today = new Date();
    public Function1<? super Episode, Unit> onEpisodeClick;
    public Function1<? super Episode, Unit> onEpisodeMore;

    public EpisodeAdapter() {
        super(new ArrayList<>());
        // Stable ids let the list match rows across data changes; this relies on getItemId
        // returning a distinct id per episode.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Episode item) {
        EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
        Episode episode = item;
        viewHolder.titleView.setText(episode.title);
        // Total duration of all segments of the episode
        Iterator<AudioSegment> iterator = episode.segments.iterator();
        long totalDuration = 0L;
        while (iterator.hasNext()) {
            // Lengths are summed over all segments, for example segments of 1200 and 800 give
            // 2000; an episode with no segments shows a zero duration.
            totalDuration += iterator.next().length;
        }
        // Builds text such as the age, a bullet, then the formatted duration.
        viewHolder.timeView.setText(AppUtilsKt.timeAgo(today, episode.createdTime) + " • " + AppUtilsKt.formatDuration(totalDuration));
        RequestBuilder<?> requestBuilder;
        // Non-empty cover bytes are loaded directly; an empty array falls back to the bundled
        // default cover.
        if (episode.coverArt.length != 0) {
            requestBuilder = Glide.with(viewHolder.coverView).load(episode.coverArt);
        } else {
            requestBuilder = Glide.with(viewHolder.coverView).load(R.drawable.default_cover_ep);
        }
        // Center-crops the image, then rounds its corners with a radius of 10 dp.
        requestBuilder.transform(new CenterCrop(), new RoundedCorners(ExtensionsKt.dp(10))).into(viewHolder.coverView);
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        EpisodeViewHolder holder = new EpisodeViewHolder(view);
        // Listeners get the holder itself, so one listener serves whichever item is later bound to
        // that holder.
        holder.settingsButton.setOnClickListener(new EpisodeClickListener(this, holder));
        holder.itemView.setOnClickListener(new ItemClickListener2(this, holder));
        return holder;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_episode;
    }

    public static final class EpisodeViewHolder extends BaseViewHolder {
        public final ItemEpisodeBinding binding;
        public final TextView titleView;
        public final TextView timeView;
        public final ImageView settingsButton;
        public final AppCompatImageView coverView;

        public EpisodeViewHolder(View view) {
            super(view);
            binding = ItemEpisodeBinding.bind(view);
            titleView = binding.title;
            timeView = binding.time;
            settingsButton = binding.settings;
            coverView = binding.cover;
        }
    }
}
