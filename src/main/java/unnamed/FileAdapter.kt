/*
 * A RecyclerView adapter lists cloud files by name from a mutable list it owns. updateItems
 * refills that list in place. Each row's click passes only folder rows, with their current index,
 * to onItemSelected, which a caller replaces to move into that folder; clicks on other kinds are
 * ignored. attachTo gives a RecyclerView a vertical linear layout and sets this adapter on it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.podcastmaker.R
import com.solrilin.podcastmaker.databinding.ViewItemCloudFileBinding
import com.solrilin.podcastmaker.management.clouds.CloudFile

/**
 * Rows of one cloud folder; tapping a folder reports it through onItemSelected.
 */
class FileAdapter(private val items: MutableList<CloudFile>) : RecyclerView.Adapter<FileAdapter.ViewHolder>() {
    /**
     * Defaults to a no-op, so clicks made before a caller sets it do nothing.
     */
    var onItemSelected: (Int, CloudFile) -> Unit = { _, _ -> }

    class ViewHolder(val binding: ViewItemCloudFileBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateItems(files: List<CloudFile>) {
        /**
         * The list is cleared and refilled in place, then every row is redrawn, since no per-row
         * change is worked out.
         */
        items.clear()
        items.addAll(files)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ViewItemCloudFileBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.view_item_cloud_file, parent, false)))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = items[position]
        holder.binding.root.findViewById<TextView>(R.id.nameTxt)!!.text = file.fileName
        holder.binding.root.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, so a row
            // that moved since binding reports its current index; NO_POSITION means the row has
            // left the adapter.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION && items[pos].fileType == ItemKind.FOLDER) {
                onItemSelected(pos, items[pos])
            }
        }
    }
}

fun FileAdapter.attachTo(recyclerView: RecyclerView) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = this
}
