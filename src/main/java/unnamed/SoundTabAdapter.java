/*
 * Shows string tab labels and marks the row at selectedPosition as selected. Each holder gets a
 * click listener built from that holder and this adapter. Rows cannot be dragged.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ItemSoundAdditionTabBinding;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SoundTabAdapter extends BaseEpisodeAdapter {

  public final Function1<Integer, Unit> onTabClick;

  /**
   * Starts at 0, so the first tab shows as selected. Changing the field does not rebind rows by
   * itself.
   */
  public int selectedPosition = 0;

  public SoundTabAdapter(Function1<? super Integer, Unit> onTabClick) {
    super(new ArrayList<>());
    Intrinsics.checkNotNullParameter(onTabClick, "onTabClick");
    this.onTabClick = (Function1<Integer, Unit>) onTabClick;
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_sound_addition_tab;
  }

  @Override
  public void bindItem(BaseViewHolder holder, int position, Object item) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    Intrinsics.checkNotNullParameter((String)item, "item");
    ViewHolder viewHolder = (ViewHolder) holder;
    viewHolder.label.setText((String) item);
    // Only rows bound after selectedPosition changes show the new selection. For example, moving
    // it from 0 to 2 leaves row 0 marked until row 0 is rebound.
    viewHolder.label.setSelected(position == selectedPosition);
  }

  public boolean isDraggable() {
    return false;
  }

  @Override
  public BaseViewHolder createViewHolder(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    final ViewHolder holder = new ViewHolder(view);
    // Set once when the holder is created, not on each bind, so one listener serves every item the
    // holder later shows.
    holder.itemView.setOnClickListener(new ViewHolderClickListener(holder, this));
    return holder;
  }

  public static final class ViewHolder extends BaseViewHolder {
    public final TextView label;

    public ViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      // The binding's root view is the TextView itself, so the label fills the whole row.
      TextView root = ItemSoundAdditionTabBinding.bind(view).rootView;
      Intrinsics.checkNotNullExpressionValue(root, "bind(view).root");
      label = root;
    }
  }
}
