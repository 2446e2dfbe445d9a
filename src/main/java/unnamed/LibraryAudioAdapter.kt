/*
 * A list adapter over library audio items. Each row shows the item's title and a state line:
 * processing, failure, the time left while playing, or the full duration when stopped. The play
 * and add buttons appear only in the stopped or playing state. Their clicks, and the setting
 * button's click, pass the bound item to callbacks that the screen replaces.
 */
package unnamed

import android.view.View
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ViewItemLibraryAudioBinding

/**
 * The library list: each row plays or stops its audio, adds it to an episode, or opens its
 * settings.
 */
class LibraryAudioAdapter : BaseEpisodeAdapter<AudioListItem>(ArrayList()) {
    /**
     * Each callback defaults to a no-op until the screen sets it.
     */
    var onPlayClick: (AudioListItem) -> Unit = {}
    var onAddClick: (AudioListItem) -> Unit = {}
    var onSettingClick: (AudioListItem) -> Unit = {}

    init {
        // With stable ids the list can keep row views and animations when items move, so getItemId
        // has to return a distinct id for each item.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = items[position].id

    override fun getLayoutId(): Int = R.layout.view_item_library_audio

    override fun createViewHolder(view: View): BaseViewHolder = AudioViewHolder(view)

    override fun bindItem(holder: BaseViewHolder, position: Int, item: AudioListItem) {
        val binding = (holder as AudioViewHolder).binding
        val context = holder.itemView.context
        binding.nameTxt.text = item.title
        binding.descriptionTxt.text = when (item.state) {
            AudioListItem.State.LOADING -> context.getString(R.string.processing)
            AudioListItem.State.FAILURE -> context.getString(R.string.failure)
            // While playing, the time left is shown.
            AudioListItem.State.PLAYING -> AppUtilsKt.formatDuration((item.duration - item.position).coerceAtLeast(0L))
            AudioListItem.State.STOP -> AppUtilsKt.formatDuration(item.duration)
        }
        binding.progressBar.visibility = if (item.state == AudioListItem.State.LOADING) View.VISIBLE else View.GONE
        binding.imgFailure.visibility = if (item.state == AudioListItem.State.FAILURE) View.VISIBLE else View.GONE
        val ready = item.state == AudioListItem.State.STOP || item.state == AudioListItem.State.PLAYING
        // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not shift
        // between states.
        binding.btnPlay.visibility = if (ready) View.VISIBLE else View.INVISIBLE
        binding.addBtn.visibility = if (ready) View.VISIBLE else View.INVISIBLE
        binding.btnPlay.setImageResource(if (item.state == AudioListItem.State.PLAYING) R.drawable.ic_pause_small else R.drawable.ic_play)
        // The listeners capture the item of this bind, and rebinding replaces them, so a recycled
        // row reports its new item.
        binding.btnPlay.setOnClickListener { onPlayClick(item) }
        binding.addBtn.setOnClickListener { onAddClick(item) }
        binding.btnSetting.setOnClickListener { onSettingClick(item) }
    }

    class AudioViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ViewItemLibraryAudioBinding = ViewItemLibraryAudioBinding.bind(view)
    }
}
