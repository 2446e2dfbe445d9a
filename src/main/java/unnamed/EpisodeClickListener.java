/*
 * Click on an episode row's more button: it finds the episode at the holder's current position in
 * the adapter's list and passes it to the adapter's onEpisodeMore callback.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickListener implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeAdapter.EpisodeViewHolder holder;

    public EpisodeClickListener(EpisodeAdapter owner, EpisodeAdapter.EpisodeViewHolder holder) {
        this.adapter = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EpisodeAdapter episodeAdapter = this.adapter;
        EpisodeAdapter.EpisodeViewHolder episodeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(episodeAdapter, "this$0");
        Intrinsics.checkNotNullParameter(episodeViewHolder, "$this_apply");
        // The position is read at click time, not at bind time; getOrNull turns NO_POSITION (-1)
        // or a position past the end of a changed list into null, so the click is dropped.
        Episode episode = CollectionsKt.getOrNull(episodeAdapter.items, episodeViewHolder.getBindingAdapterPosition());
        if (episode != null) {
            Function1<? super Episode, Unit> callback = episodeAdapter.onEpisodeMore;
            // The settings callback is optional; with none set, clicks are ignored.
            if (callback != null) {
                callback.invoke(episode);
            }
        }
    }
}
