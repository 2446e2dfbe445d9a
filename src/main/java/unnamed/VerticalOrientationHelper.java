/*
 * Maps RecyclerView's orientation-neutral layout queries onto the vertical axis: start and end
 * become top and bottom, the measurement becomes height, and the "other" axis is width. Child
 * positions include item decorations and margins, while the space queries use the top and bottom
 * padding.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOrientationHelper extends BaseOrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getDecoratedEnd(View view) {
        // The cast requires each child to carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated bottom of 200 with a bottom margin of 8 gives 208.
        return this.layoutManager.getDecoratedBottom(view) + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Example: a decorated height of 100 with margins of 8 and 8 gives 116.
        return this.layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        return this.layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The top margin is subtracted so the start lies outside the margin, matching how the end
        // adds the bottom margin.
        return this.layoutManager.getDecoratedTop(view) - layoutParams.topMargin;
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getHeight();
    }

    @Override
    public int getEndAfterPadding() {
        // Example: a height of 1000 with bottom padding of 20 gives 980.
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getMode() {
        return this.layoutManager.getHeightMode();
    }

    @Override
    public int getModeInOther() {
        return this.layoutManager.getWidthMode();
    }

    @Override
    public int getStartPadding() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public int getTotalSpaceWithoutPadding() {
        // Example: 1000 minus top padding 16 minus bottom padding 20 gives 964.
        return (this.layoutManager.getHeight() - this.layoutManager.getPaddingTop()) - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getTransformedEnd(View view) {
        // true includes decoration insets, and the box reflects the view's transform. tmpRect is
        // reused, so the value is read before the next call overwrites it.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.bottom;
    }

    @Override
    public int getTransformedStart(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.top;
    }

    @Override
    public void offsetChildren(int i) {
        // A positive amount moves every child down, a negative one up.
        this.layoutManager.offsetChildrenVertical(i);
    }
}
