/*
 * Shows sounds in two levels: the outer adapter holds the groups in pages, and each page holder
 * owns a RowAdapter. That RowAdapter reads its rows from pages by the holder's current page index
 * at bind time. Play state lives on the SoundAddition objects, and setPlaying rewrites every flag
 * and redraws all pages, so at most one row shows the pause icon. The three callbacks must be set
 * before any row is clicked.
 */
package unnamed;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ViewItemSoundBinding;
import com.solrilin.podcastmaker.databinding.ViewPagerSoundBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One pager page per sound group, each a list of sounds. A row's play button plays or stops its
 * sound (onSoundSelected with the file, page and row; onSelectionReset), its add button picks it
 * (onSoundClick).
 */
public final class SoundPagerAdapter extends RecyclerView.Adapter<SoundPagerAdapter.PageHolder> {
    /**
     * updatePages changes this list in place, so the list passed to the constructor must be
     * mutable.
     */
    public final List<List<SoundAddition>> pages;

    public Function3<String, Integer, Integer, Unit> onSoundSelected;

    public Function0<Unit> onSelectionReset;

    public Function1<SoundAddition, Unit> onSoundClick;

    public SoundPagerAdapter(List<List<SoundAddition>> pages) {
        this.pages = pages;
    }

    /**
     * Clears and refills the same list, then rebinds every page, which in turn refreshes each
     * inner list.
     */
    public void updatePages(List<List<SoundAddition>> groups) {
        pages.clear();
        pages.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pager_sound, parent, false);
        return new PageHolder(ViewPagerSoundBinding.bind(view));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // A recycled holder may have shown another group. Setting the index before notifying makes
        // its RowAdapter read the new group.
        holder.page = position;
        holder.rows.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    /** Marks only the given sound as playing, or none with null, and redraws the rows. */
    void setPlaying(SoundAddition playing) {
        for (List<SoundAddition> page : pages) {
            for (SoundAddition sound : page) {
                // The check is by identity, so an equal but distinct copy is not marked. Passing
                // null clears every flag.
                sound.isPlaying = sound == playing;
            }
        }
        // Rebinding the pages refreshes every inner row list with the new icons.
        notifyDataSetChanged();
    }

    public final class PageHolder extends RecyclerView.ViewHolder {
        int page;
        /**
         * Each holder gets its own RowAdapter, tied to the holder rather than to a fixed page.
         */
        final RowAdapter rows = new RowAdapter(this);

        PageHolder(ViewPagerSoundBinding binding) {
            super(binding.getRoot());
            binding.listSounds.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.listSounds.setAdapter(rows);
        }
    }

    final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final PageHolder pageHolder;

        RowAdapter(PageHolder pageHolder) {
            this.pageHolder = pageHolder;
        }

        private List<SoundAddition> sounds() {
            // Guards against an index left past the end after updatePages shrinks the list. For
            // example, page 3 with only 2 groups reads as an empty page.
            return pageHolder.page < pages.size() ? pages.get(pageHolder.page) : java.util.Collections.emptyList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_sound, parent, false);
            // The binding result is discarded; rows look their views up with findViewById at bind
            // time.
            ViewItemSoundBinding.bind(view);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SoundAddition sound = sounds().get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.nameTxt)).setText(sound.name);
            ((TextView) view.findViewById(R.id.timeTxt)).setText(DateUtils.formatElapsedTime(sound.duration / 1000));
            ImageView play = view.findViewById(R.id.btnPlay);
            play.setImageResource(sound.isPlaying ? R.drawable.ic_pause_small : R.drawable.ic_play);
            play.setOnClickListener(v -> {
                // The position is read at click time because the row may have moved since it was
                // bound. NO_POSITION during a pending layout change drops the click.
                int row = holder.getBindingAdapterPosition();
                if (row == RecyclerView.NO_POSITION) return;
                SoundAddition clicked = sounds().get(row);
                // Tapping the playing row stops it: all flags are cleared and onSelectionReset
                // runs. Any other row becomes the only playing one, and its path, page and row are
                // reported.
                if (clicked.isPlaying) {
                    setPlaying(null);
                    onSelectionReset.invoke();
                } else {
                    setPlaying(clicked);
                    onSoundSelected.invoke(clicked.filePath, pageHolder.page, row);
                }
            });
            // The add button passes the sound at the click-time position, not the one captured at
            // bind time.
            view.findViewById(R.id.addBtn).setOnClickListener(v -> {
                int row = holder.getBindingAdapterPosition();
                if (row != RecyclerView.NO_POSITION) {
                    onSoundClick.invoke(sounds().get(row));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the holder's current group, so it becomes 0 when the page index is
            // out of range.
            return sounds().size();
        }
    }
}
