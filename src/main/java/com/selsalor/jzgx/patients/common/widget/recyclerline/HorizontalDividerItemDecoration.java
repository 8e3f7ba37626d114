/*
 * Reserves room under items of a RecyclerView and paints a horizontal divider there.
 * getItemOffsets and onDraw both ask hasDivider whether a position gets a line, so the reserved
 * space and the drawing agree. The Builder collects a colour, pixel sizes from dimension
 * resources, or a paint, and the private constructor reads it once. With a paint, the divider is a
 * stroked line through the middle of the reserved band; otherwise it is a filled rectangle in the
 * built colour.
 */
package com.selsalor.jzgx.patients.common.widget.recyclerline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under each row of a vertical list (under each row of cells in a grid), none under the
 * last unless showLastDivider is set. The line is a band of one colour, or drawn with a given
 * paint (its stroke width is the line's height).
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final boolean fill;
    private final int size;
    private final int marginLeft;
    private final int marginRight;
    private final boolean showLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        // A given paint wins over color and sizeResId, and the band height comes from its stroke
        // width rounded up, so 1.5 px gives 2.
        if (builder.paint != null) {
            paint = builder.paint;
            fill = false;
            size = (int) Math.ceil(paint.getStrokeWidth());
        } else {
            // If no colour was set, the colour is 0, which is fully transparent.
            paint = new Paint();
            paint.setColor(builder.color);
            fill = true;
            size = builder.size;
        }
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
        showLastDivider = builder.showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no space.
        if (position == RecyclerView.NO_POSITION || !hasDivider(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a size of zero nothing was reserved, so there is nothing to draw.
        if (size <= 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(parent, position)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and follows its vertical
            // translation, so it moves with item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int left = child.getLeft() + marginLeft;
            int right = child.getRight() - marginRight;
            if (fill) {
                c.drawRect(left, top, right, top + size, paint);
            } else {
                // A stroke is centred on its path, so drawing through the middle of the band keeps
                // it inside the reserved space.
                float y = top + size / 2f;
                c.drawLine(left, y, right, y, paint);
            }
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        if (showLastDivider) return true;
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter, last is 0, so in a plain list no position falls below it and no line is
        // drawn.
        int last = adapter == null ? 0 : adapter.getItemCount() - 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            // In a grid, whole rows are compared. With 3 spans of size 1 and 7 items, positions 0
            // to 5 sit in rows 0 and 1 and get lines, while position 6 is in the last row and gets
            // none.
            return lookup.getSpanGroupIndex(position, spanCount) < lookup.getSpanGroupIndex(last, spanCount);
        }
        return position < last;
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;
        private int marginLeft;
        private int marginRight;
        private Paint paint;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            // The size is converted to whole pixels once, here, using the builder's context.
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder marginResId(int leftId, int rightId) {
            this.marginLeft = context.getResources().getDimensionPixelSize(leftId);
            this.marginRight = context.getResources().getDimensionPixelSize(rightId);
            return this;
        }

        public Builder paint(Paint paint) {
            this.paint = paint;
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
