/*
 * Reserves space to the right of items in a RecyclerView and fills a coloured band there.
 * getItemOffsets and onDraw both use hasDivider, so the reserved room and the drawing match. The
 * Builder collects the colour, the width and the top and bottom margins from dimension resources,
 * and the private constructor reads it once.
 */
package com.selsalor.jzgx.patients.common.widget.recyclerline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A band of one colour on the right of each item of a horizontal list (of each cell of a grid),
 * none after the last item unless showLastDivider is set; the margins shorten it at the top and
 * bottom.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int marginTop;
    private final int marginBottom;
    private final boolean showLastDivider;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        marginTop = builder.marginTop;
        marginBottom = builder.marginBottom;
        showLastDivider = builder.showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position, or one that gets no divider, is given no extra space.
        if (position == RecyclerView.NO_POSITION || !hasDivider(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A width of zero or less reserves nothing, so drawing is skipped.
        if (size <= 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasDivider(parent, position)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts past the child's right margin and follows its horizontal
            // translation, so it tracks animated items.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            // Example: a child from top 0 to bottom 100 with margins of 8 and 8 gets a band from 8
            // to 92.
            c.drawRect(left, child.getTop() + marginTop, left + size, child.getBottom() - marginBottom, paint);
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Only the adapter position is compared, not the layout. With 5 items, positions 0 to 3
        // get a band and 4 does not; with no adapter, no item gets one unless showLastDivider is
        // set.
        return showLastDivider || (adapter != null && position < adapter.getItemCount() - 1);
    }

    public static class Builder {
        private final Context context;
        private int color;
        private int size;
        private int marginTop;
        private int marginBottom;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder sizeResId(int sizeId) {
            this.size = context.getResources().getDimensionPixelSize(sizeId);
            return this;
        }

        public Builder marginResId(int topId, int bottomId) {
            // Both margins are read as whole pixels, and an id that does not exist makes
            // getDimensionPixelSize throw Resources.NotFoundException.
            this.marginTop = context.getResources().getDimensionPixelSize(topId);
            this.marginBottom = context.getResources().getDimensionPixelSize(bottomId);
            return this;
        }

        public Builder showLastDivider() {
            this.showLastDivider = true;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
