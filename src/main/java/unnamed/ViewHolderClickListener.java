/*
 * Forwards a tap on a sound tab row to the adapter's tab click callback, passing the row's current
 * adapter position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final SoundTabAdapter.ViewHolder viewHolder;
    public final SoundTabAdapter owner;

    @Override
    public final void onClick(View it) {
        RecyclerView.ViewHolder holder = this.viewHolder;
        SoundTabAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The position is read at click time rather than bind time, so it stays right after items
        // move; -1 is RecyclerView's NO_POSITION, meaning the holder has no valid position, and
        // the tap is then ignored.
        Integer position = holder.getBindingAdapterPosition();
        Integer validPosition;
        if (position.intValue() != -1) {
            validPosition = position;
        } else {
            validPosition = null;
        }

        if (validPosition != null) {
            int item = validPosition.intValue();
            adapter.onTabClick.invoke(item);
        }

    }

    public ViewHolderClickListener(SoundTabAdapter.ViewHolder viewHolder, SoundTabAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }
}
