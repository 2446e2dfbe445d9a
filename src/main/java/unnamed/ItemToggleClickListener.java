package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemToggleClickListener implements View.OnClickListener {

    public final AudioSegment item;
    public final SegmentAdapter adapter;
    public final int position;

    public ItemToggleClickListener(AudioSegment item, SegmentAdapter adapter, int position) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Sends the inverse of item.isSelected, with the position fixed when this listener was made. The
     * selection flag is not changed here.
     */
    @Override
    public final void onClick(View view) {
        AudioSegment item = this.item;
        SegmentAdapter this$0 = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (item.isSelected) {
            this$0.onPlayClick.invoke(Integer.valueOf(i), Boolean.FALSE);
        } else {
            this$0.onPlayClick.invoke(Integer.valueOf(i), Boolean.TRUE);
        }
    }
}
