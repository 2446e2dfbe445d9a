package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final EpisodeAdapter adapter;
    public final EpisodeAdapter.EpisodeViewHolder holder;

    public ItemClickListener2(EpisodeAdapter owner, EpisodeAdapter.EpisodeViewHolder holder) {
        this.adapter = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EpisodeAdapter episodeAdapter = this.adapter;
        EpisodeAdapter.EpisodeViewHolder episodeViewHolder = this.holder;
        NullChecks.checkParameterNotNull(episodeAdapter, "this$0");
        NullChecks.checkParameterNotNull(episodeViewHolder, "$this_apply");
        // The position is read at click time, so it stays correct after the holder is rebound. A
        // position with no episode, such as -1 while the item is being removed, yields null and
        // the click is dropped.
        Episode episode = ListUtils.getOrNull(episodeAdapter.fragment, episodeViewHolder.getBindingAdapterPosition());
        if (episode != null) {
            SingleArgCallback callback = episodeAdapter.onEpisodeClick;
            // The click callback is optional; with none set, clicks are ignored.
            if (callback != null) {
                callback.invoke(episode);
            }
        }
    }
}
