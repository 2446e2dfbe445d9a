/*
 * Backs a reorderable list of episode segments. bindItem draws each row from the segment's state
 * and kind and from the adapter's flags. A DragHelper attached in onAttachedToRecyclerView drives
 * drag and drop. During a drag, onItemMove reorders the items list in place and notifies the
 * RecyclerView. onDragStarted highlights the row and reports it as selected, and onDragEnded
 * restores the row's look and passes a copy of the new order to onOrderChanged. The callbacks
 * default to no-op lambdas, so the host sets only the ones it needs. Each row's stable id is its
 * segment's id.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.ViewItemArrangeSegmentBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SegmentArrangeAdapter extends BaseEpisodeAdapter<SegmentItem> implements DragHelper.Listener {
    /**
     * Only bindItem reads this, so a change appears only after the rows are bound again.
     */
    public boolean showAddIcon;
    /**
     * Null by default, unlike the other callbacks; when it is null, nothing is reported at the end
     * of a drag.
     */
    public Function1<? super List<SegmentItem>, Unit> onOrderChanged;
    /**
     * When true, bindItem shows the drag anchor and hides the settings button; rows must be bound
     * again for a change to appear.
     */
    public boolean dragMode;
    /**
     * Serves as both an item decoration and a touch listener of the attached RecyclerView, and
     * calls back into this adapter as its listener.
     */
    public final DragHelper dragHelper;
    public Function1<? super SegmentItem, Unit> onItemSelected;
    public Function1<? super SegmentItem, Unit> onItemClick;
    public Function2<? super SegmentItem, ? super Integer, Unit> onPositionChanged;
    public Function1<? super SegmentItem, Unit> onDeleteClick;
    public Function1<? super Long, Unit> onDurationChanged;

    /**
     * Starts with an empty mutable list. Stable ids are enabled here because RecyclerView requires
     * this before any observer is registered, which happens when the adapter is set on a list.
     */
    public SegmentArrangeAdapter() {
        super(new ArrayList());
        this.setHasStableIds(true);
        this.dragHelper = new DragHelper();
        this.onItemSelected = ItemActionLambda.NOOP_ITEM_SELECTED;
        this.onItemClick = ItemActionLambda.NOOP_ITEM_CLICK;
        this.onPositionChanged = NoOpPositionLambda.INSTANCE;
        this.onDeleteClick = ItemActionLambda.NOOP_DELETE_CLICK;
        this.onDurationChanged = NoOpDurationLambda.INSTANCE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // attach the drag helper to this RecyclerView, detaching it from any previous one
        DragHelper dragHelper = this.dragHelper;
        RecyclerView attached = dragHelper.recyclerView;
        // Attaching again to the same RecyclerView skips this setup, so the decoration and the
        // touch listener are not added twice.
        if (attached != recyclerView) {
            if (attached != null) {
                attached.removeItemDecoration(dragHelper);
                dragHelper.recyclerView.removeOnItemTouchListener(dragHelper);
            }
            dragHelper.recyclerView = recyclerView;
            // Touch slop is the scaled distance a finger must move before the motion counts as a
            // drag.
            dragHelper.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            DisplayMetrics displayMetrics = dragHelper.recyclerView.getResources().getDisplayMetrics();
            // The swipe thresholds are 18 and 128 dp converted to pixels for the screen density;
            // at density 2.0 they become 36 and 256.
            dragHelper.swipeEscapeVelocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18.0F, displayMetrics);
            dragHelper.maxSwipeVelocity = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128.0F, displayMetrics);
            // Index 0 puts the helper first among the item decorations.
            dragHelper.recyclerView.addItemDecoration(dragHelper, 0);
            dragHelper.recyclerView.addOnItemTouchListener(dragHelper);
        }
        // Set even when the RecyclerView has not changed, so this adapter always receives the drag
        // callbacks.
        dragHelper.listener = this;
    }

    /**
     * Dims the row to 80 percent opacity and sets the drag background. If the holder's position no
     * longer maps to an item, for example -1 after the item was removed, the row stays dimmed but
     * its background and the selection callback are skipped.
     */
    @Override
    public void onDragStarted(RecyclerView.ViewHolder holder, boolean isActive) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SegmentViewHolder) {
            SegmentViewHolder segmentHolder = (SegmentViewHolder) holder;
            segmentHolder.mainView.setAlpha(0.8F);
            SegmentItem item = CollectionsKt.getOrNull(this.items, segmentHolder.getBindingAdapterPosition());
            if (item == null) {
                return;
            }

            segmentHolder.mainView.setBackgroundResource(
                    item.getKind() == SegmentKind.TRANSITION ?
                            R.drawable.bg_item_transtition_drag :
                            R.drawable.bg_item_segment_drag
            );
            this.onItemSelected.invoke(item);
        }
    }

    /**
     * Restores full opacity and the normal background. It reports the order whenever
     * onOrderChanged is set, even if the item lookup failed.
     */
    @Override
    public void onDragEnded(RecyclerView.ViewHolder holder, boolean isActive) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof SegmentViewHolder) {
            SegmentViewHolder segmentHolder = (SegmentViewHolder) holder;
            segmentHolder.mainView.setAlpha(1.0F);
            SegmentItem item = CollectionsKt.getOrNull(this.items, segmentHolder.getBindingAdapterPosition());
            if (item != null) {
                segmentHolder.mainView.setBackgroundResource(
                        item.getKind() == SegmentKind.TRANSITION
                                ? R.drawable.bg_item_seg_transition
                                : R.drawable.bg_item_segment);
            }
            Function1<? super List<SegmentItem>, Unit> orderChanged = this.onOrderChanged;
            if (orderChanged != null) {
                // A copy is passed, so the host's list does not change when later drags change
                // items.
                orderChanged.invoke(new ArrayList<SegmentItem>(this.items));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_item_arrange_segment;
    }

    /**
     * Attaches the touch, long-click and click listeners once per holder, not on each bind; each
     * listener gets the holder and this adapter.
     */
    @Override
    public BaseViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        SegmentViewHolder vh = new SegmentViewHolder(view);
        vh.dragAnchor.setOnTouchListener(new DragAnchorTouchListener(vh, this));

        vh.mainView.setOnLongClickListener(new MainViewLongClickListener(vh, this));

        vh.addIcon.setOnClickListener(new AddClickListener(vh, this));

        vh.playButton.setOnClickListener(new PlayClickListener(vh, this));
        return vh;
    }

    /**
     * Sets every row view from scratch on each bind, because holders are reused for other
     * segments.
     */
    @Override
    public void bindItem(BaseViewHolder holder, int position, SegmentItem item) {
        SegmentViewHolder vh = (SegmentViewHolder) holder;
        SegmentItem seg = (SegmentItem) item;

        Context context = vh.itemView.getContext();
        Date today = Calendar.getInstance().getTime();
        vh.nameText.setText(seg.getTitle());

        // While a segment plays, the text shows the time left, clamped at zero. A duration of
        // 90000 with a played position of 30000 gives formatDuration(60000); if the played
        // position passes the duration, 0 is formatted.
        String description = seg.getState() == SegmentState.PLAYING ?
                AppUtilsKt.formatDuration(RangesKt.coerceAtLeast(seg.getDuration() - seg.getPlayedPosition(), 0L)) : AppUtilsKt.formatDuration(seg.getDuration());

        // Loading and failure text replace the duration completely. Other segments that are not
        // transitions get their relative creation time and a bullet put in front of the duration.
        // Transitions show only the duration.
        if (seg.getState() == SegmentState.LOADING) {
            description = context.getString(R.string.processing);
        } else if (seg.getState() == SegmentState.FAILURE) {
            description = context.getString(R.string.failure);
        } else if (seg.getKind() != SegmentKind.TRANSITION) {
            description = AppUtilsKt.timeAgo(today, seg.getCreatedAt()) + " \u2022 " + description;
        }
        vh.descriptionText.setText(description);

        vh.dragAnchor.setVisibility(this.dragMode ? View.VISIBLE : View.GONE);

        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        boolean settingHidden = this.dragMode || seg.getState() == SegmentState.LOADING;
        vh.settingButton.setVisibility(settingHidden ? View.INVISIBLE : View.VISIBLE);
        // A new listener is set on each bind, so a click acts on the segment this holder shows
        // now.
        vh.settingButton.setOnClickListener(new ItemClickListener(this, seg));

        boolean progressVisible = seg.getState() == SegmentState.LOADING;
        vh.progressBar.setVisibility(progressVisible ? View.VISIBLE : View.GONE);

         // The play button is hidden while a segment is loading or has failed, but it keeps its
         // space.
         boolean playVisible = seg.getState() != SegmentState.LOADING && seg.getState() != SegmentState.FAILURE;
        vh.playButton.setVisibility(playVisible ? View.VISIBLE : View.INVISIBLE);

        // The icon changes only for PLAYING and STOP; in any other state the button keeps the icon
        // it had before.
        if (seg.getState() == SegmentState.PLAYING) {
            vh.playButton.setImageResource(R.drawable.ic_pause_small);
        } else if (seg.getState() == SegmentState.STOP) {
            vh.playButton.setImageResource(R.drawable.ic_play);
        }

        vh.mainView.setBackgroundResource(
                seg.getKind() == SegmentKind.TRANSITION
                        ? R.drawable.bg_item_seg_transition
                        : R.drawable.bg_item_segment
        );

        vh.addIcon.setVisibility(this.showAddIcon ? View.VISIBLE : View.GONE);

        vh.musicIcon.setVisibility(seg.getHasMusic() ? View.VISIBLE : View.GONE);

        boolean failureVisible = seg.getState() == SegmentState.FAILURE;
        vh.failureIcon.setVisibility(failureVisible ? View.VISIBLE : View.GONE);

        // One color, chosen by whether the segment is a transition, tints both the play icon and
        // the loading spinner.
        int colorFilter = ExtensionsKt.getColor(context,
                seg.getKind() == SegmentKind.TRANSITION ? R.color.segment_btn_transition : R.color.segment_btn_normal);

        vh.playButton.setColorFilter(colorFilter);

        // SRC_ATOP keeps the spinner's shape and replaces its color.
        vh.progressBar.getIndeterminateDrawable()
                .setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP));
    }

    /**
     * Moves the dragged item by removing it and putting it back in at targetPos, so the items in
     * between shift by one: moving from 1 to 3 in [A, B, C, D] gives [A, C, D, B]. targetPos must
     * be a valid index after the removal. Returns -1 and changes nothing when the holder has no
     * adapter position; otherwise it returns the new position.
     */
    @Override
    public int onItemMove(RecyclerView.ViewHolder holder, int targetPos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int from = holder.getBindingAdapterPosition();

        if (from == -1) {
            return from;
        } else {
            List itemList = this.items;
            itemList.add(targetPos, itemList.remove(from));
            this.notifyItemMoved(from, targetPos);
            return targetPos;
        }
    }

    /**
     * Only checks its argument, because onItemMove has already changed the list.
     */
    @Override
    public void onItemMoved(RecyclerView.ViewHolder holder, int from, int to) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    /**
     * Segment ids serve as stable ids, so they must be unique in the list for RecyclerView to keep
     * track of moved rows.
     */
    @Override
    public long getItemId(int position) {
        SegmentItem item = (SegmentItem) this.items.get(position);
        return item.getId();
    }

    /**
     * Gets each row view from the view binding once, so bindItem and the listeners reuse these
     * references instead of searching the view tree.
     */
    public static final class SegmentViewHolder extends BaseViewHolder {
        public final ViewItemArrangeSegmentBinding binding;
        public final ConstraintLayout mainView;
        public final AppCompatImageButton dragAnchor;
        public final AppCompatTextView nameText;
        public final AppCompatTextView descriptionText;
        public final AppCompatImageButton settingButton;
        public final AppCompatImageButton playButton;
        public final ProgressBar progressBar;
        public final ImageView failureIcon;
        public final ImageView addIcon;
        public final ImageView musicIcon;

        public SegmentViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            ViewItemArrangeSegmentBinding binding = ViewItemArrangeSegmentBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
            this.binding = binding;
            ConstraintLayout mainView = this.binding.mainView;
            Intrinsics.checkNotNullExpressionValue(mainView, "binding.mainView");
            this.mainView = mainView;
            AppCompatImageButton dragAnchor = this.binding.imgDragAnchor;
            Intrinsics.checkNotNullExpressionValue(dragAnchor, "binding.imgDragAnchor");
            this.dragAnchor = dragAnchor;
            AppCompatTextView nameText = this.binding.nameTxt;
            Intrinsics.checkNotNullExpressionValue(nameText, "binding.nameTxt");
            this.nameText = nameText;
            AppCompatTextView descriptionText = this.binding.descriptionTxt;
            Intrinsics.checkNotNullExpressionValue(descriptionText, "binding.descriptionTxt");
            this.descriptionText = descriptionText;
            AppCompatImageButton settingButton = this.binding.settingBtn;
            Intrinsics.checkNotNullExpressionValue(settingButton, "binding.settingBtn");
            this.settingButton = settingButton;
            AppCompatImageButton playButton = this.binding.btnPlay;
            Intrinsics.checkNotNullExpressionValue(playButton, "binding.btnPlay");
            this.playButton = playButton;
            ProgressBar progressBar = this.binding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            this.progressBar = progressBar;
            ImageView failureIcon = this.binding.imgFailure;
            Intrinsics.checkNotNullExpressionValue(failureIcon, "binding.imgFailure");
            this.failureIcon = failureIcon;
            ImageView addIcon = this.binding.imgAdd;
            Intrinsics.checkNotNullExpressionValue(addIcon, "binding.imgAdd");
            this.addIcon = addIcon;
            ImageView musicIcon = this.binding.imgMusic;
            Intrinsics.checkNotNullExpressionValue(musicIcon, "binding.imgMusic");
            this.musicIcon = musicIcon;
        }
    }
}
