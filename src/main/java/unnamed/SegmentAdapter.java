/*
 * RecyclerView adapter over a list of AudioSegment that it owns and refills in submitList. Each
 * row shows the name, the formatted length and icons for processing, failure and background music.
 * The settings button looks up the row position at click time. The play button gets an
 * ItemToggleClickListener built with the segment and the position of its last bind. Both callbacks
 * are set from outside after construction and may still be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ViewItemSegmentBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The segments of an episode on its screen: the settings button and the play button go to their
 * callbacks; the selected segment is the one playing.
 */
public final class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.ViewHolder> {
    /**
     * submitList clears and refills this very list without copying it, so the list passed to the
     * constructor must be mutable.
     */
    public final List<AudioSegment> items;
    public Function1<? super AudioSegment, Unit> onSegmentClick;
    public Function2<? super Integer, ? super Boolean, Unit> onPlayClick;

    public SegmentAdapter(List<AudioSegment> items) {
        this.items = items;
    }

    public final void submitList(List<AudioSegment> list) {
        items.clear();
        items.addAll(list);
        // Redraws every row with no diffing; the rebind also renews the positions held by the play
        // listeners.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(ViewItemSegmentBinding.bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_segment, parent, false)));
        // Set once per holder rather than in each bind, so the position is read at click time
        // instead of being captured.
        holder.binding.settingBtn.setOnClickListener(view -> {
            int position = holder.getBindingAdapterPosition();
            // NO_POSITION occurs while a row is being removed or before layout catches up with a
            // data change; such clicks are dropped, as are clicks before onSegmentClick is set.
            if (position != RecyclerView.NO_POSITION && onSegmentClick != null) {
                onSegmentClick.invoke(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioSegment segment = items.get(position);
        holder.binding.nameTxt.setText(segment.name);
        holder.binding.descriptionTxt.setText(AppUtilsKt.formatDuration(segment.length));
        holder.binding.btnPlay.setImageResource(segment.isSelected ? R.drawable.ic_pause_small : R.drawable.ic_play);
        // A new listener is built on each bind, so it holds the current segment and this bind's
        // position.
        holder.binding.btnPlay.setOnClickListener(new ItemToggleClickListener(segment, this, position));
        holder.binding.progressBar.setVisibility(segment.status == SegmentStatus.PROCESSING ? View.VISIBLE : View.GONE);
        holder.binding.imgFailure.setVisibility(segment.status == SegmentStatus.FAILURE ? View.VISIBLE : View.GONE);
        // The icon shows for any id other than -1, which RemoveClickListener writes when the music
        // is removed.
        holder.binding.imgBgMusic.setVisibility(segment.backgroundMusicId != -1L ? View.VISIBLE : View.GONE);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewItemSegmentBinding binding;

        public ViewHolder(ViewItemSegmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
