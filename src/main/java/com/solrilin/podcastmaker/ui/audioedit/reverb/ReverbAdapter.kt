/*
 * Shows the reverb presets as rows of a list adapter: each row shows the name, a progress bar
 * while the preset is not complete, and the selected state, and passes a tapped item to
 * onItemClick. Rows are matched by id and redrawn when any field of the item differs.
 */
package com.solrilin.podcastmaker.ui.audioedit.reverb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ItemReverbBinding
import unnamed.ReverbItem

/**
 * The reverb presets; a preset still importing shows its progress bar, the chosen one is shown
 * selected.
 */
class ReverbAdapter(private val onItemClick: (ReverbItem) -> Unit) :
    ListAdapter<ReverbItem, ReverbAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemReverbBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflated without attaching to the parent, since the RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemReverbBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_reverb, parent, false)))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.txtName.text = item.name
        holder.binding.progressBar.isVisible = !item.isCompleted
        holder.binding.root.isSelected = item.isSelected
        /**
         * The listener is set again on each bind, so a recycled row reports the item it now shows.
         */
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReverbItem>() {
            // Same id means the same preset; any other field change, such as selection or
            // completion, only rebinds its row.
            override fun areItemsTheSame(oldItem: ReverbItem, newItem: ReverbItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ReverbItem, newItem: ReverbItem) = oldItem == newItem
        }
    }
}
