/*
 * Sets up RecyclerViews with linear or grid layout managers, a NoAlphaItemAnimator2 animator and
 * divider or spacing decorations. The linear overloads all funnel into initLinearV or initLinearH,
 * which create the layout manager, fix the view's size, turn off nested scrolling and add a
 * divider decoration. Vertical lists get horizontal dividers and horizontal lists get vertical
 * ones. Grid initializers combine createGridLayoutManager with the private setLayoutManager. The
 * add methods only append a decoration and leave the layout manager alone, so they can be combined
 * with an init method. In the linear and divider methods, colours, sizes and margins are resource
 * IDs, while initLinearDashLine takes a raw pixel width and colour value.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.widget.NoAlphaItemAnimator2;
import com.selsalor.jzgx.patients.common.widget.recyclerline.HorizontalDividerItemDecoration;
import com.selsalor.jzgx.patients.common.widget.recyclerline.VerticalDividerItemDecoration;

public class RecyclerViewUtils {
    /**
     * 垂直 无分割线， 无 Margin
     **/
    public static void initLinearNotLineV(Context mContext, RecyclerView mRecyclerView) {
        initLinearV(mContext, mRecyclerView, R.color.TRANSPARENT, R.dimen.dip0, R.dimen.dip0, R.dimen.dip0);
    }

    /**
     * 垂直 无分割线， 有左右边距
     **/
    public static void initLinearNotLineV(Context mContext, RecyclerView mRecyclerView, int marginLeft, int marginRight) {
        // Here marginLeft and marginRight are dimension resource IDs, not pixel values, because
        // they end up in marginResId.
        initLinearV(mContext, mRecyclerView, R.color.TRANSPARENT, R.dimen.dip0, marginLeft, marginRight);
    }

    /**
     * 垂直 有分割线， 无 Margin
     **/
    public static void initLinearHaveLineV(Context mContext, RecyclerView mRecyclerView) {
        initLinearV(mContext, mRecyclerView, R.color.COLOR_GRAY_EEEEEE, R.dimen.dip1, R.dimen.dip0, R.dimen.dip0);
    }

    /**
     * 垂直 有分割线， 有左右边距
     **/
    public static void initLinearHaveLineV(Context mContext, RecyclerView mRecyclerView, int marginLeft, int marginRight) {
        initLinearV(mContext, mRecyclerView, R.color.COLOR_GRAY_EEEEEE, R.dimen.dip1, marginLeft, marginRight);
    }

    /**
     * 垂直 设置分割线颜色和高度，无 Margin
     **/
    public static void initLinearV(Context mContext, RecyclerView mRecyclerView, int color, int size) {
        initLinearV(mContext, mRecyclerView, color, size, R.dimen.dip0, R.dimen.dip0);
    }

    /**
     * 垂直 设置分割线，设置分割线颜色和高度，分割线和 Margin
     *
     * @param mContext
     * @param mRecyclerView
     * @param color         颜色
     * @param size          高度
     * @param marginLeft
     * @param marginRight
     */
    public static void initLinearV(Context mContext, RecyclerView mRecyclerView, int color, int size, int marginLeft, int marginRight) {
        // A new layout manager is built on every call, replacing any manager already set on the
        // view.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        // A fixed size lets adapter updates skip re-measuring the RecyclerView itself. With nested
        // scrolling off, the list does not take part in nested scrolling with an enclosing scroll
        // container.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator2());
        // ContextCompat.getColor resolves color as a resource ID, so a raw ARGB value here throws
        // Resources.NotFoundException. Each call appends another decoration, so initialising the
        // same view twice draws dividers twice.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, color))
                .sizeResId(size)
                .marginResId(marginLeft, marginRight)
                .build());
    }

    /**
     * 水平 无分割线， 无 Margin
     **/
    public static void initLinearH(Context mContext, RecyclerView mRecyclerView) {
        initLinearH(mContext, mRecyclerView, R.color.TRANSPARENT, R.dimen.dip0, R.dimen.dip0, R.dimen.dip0);
    }

    /**
     * 水平 ，设置分割线颜色和宽度
     *
     * @param mContext
     * @param mRecyclerView
     * @param color         颜色
     * @param size          宽度
     */
    public static void initLinearH(Context mContext, RecyclerView mRecyclerView, int color, int size) {
        initLinearH(mContext, mRecyclerView, color, size, R.dimen.dip0, R.dimen.dip0);
    }

    /**
     * 水平 ，设置分割线颜色和宽度， 分割线 Margin
     *
     * @param mContext
     * @param mRecyclerView
     * @param color         颜色
     * @param size          宽度
     * @param marginLeft
     * @param marginRight
     */
    public static void initLinearH(Context mContext, RecyclerView mRecyclerView, int color, int size, int marginLeft, int marginRight) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Same setup as initLinearV, but the items run side by side, so the dividers are vertical
        // lines between columns.
        mLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator2());
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, color))
                .sizeResId(size)
                .marginResId(marginLeft, marginRight)
                .build());
    }

    /**
     * 垂直 加宫格
     *
     * @param mContext
     * @param mRecyclerView
     * @param spanCount
     */
    public static void initVerticalGridLayoutManager(RecyclerView mRecyclerView, Context mContext, int spanCount) {
        // The layout is never reversed; the span count becomes the number of columns.
        GridLayoutManager mLayoutManager = createGridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        setLayoutManager(mRecyclerView, mLayoutManager);
    }

    /**
     * 水平 加宫格
     *
     * @param mContext
     * @param mRecyclerView
     * @param spanCount
     */
    public static void initHorizontalGridLayoutManager(RecyclerView mRecyclerView, Context mContext, int spanCount) {
        // In horizontal orientation spanCount is the number of rows.
        GridLayoutManager mLayoutManager = createGridLayoutManager(mContext, spanCount, RecyclerView.HORIZONTAL, false);
        setLayoutManager(mRecyclerView, mLayoutManager);
    }

    /**
     * 设置 LayoutManager (这里固定)
     *
     * @param mRecyclerView
     * @param mLayoutManager
     */
    private static void setLayoutManager(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager) {
        // Shared by the grid initializers; it adds no decoration, so spacing must come from one of
        // the add methods.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new NoAlphaItemAnimator2());
    }

    /**
     * 网格布局，没有分割线
     *
     * @param mContext
     * @param mRecyclerView
     */
    public static void initDefaultGridLayoutManager(RecyclerView mRecyclerView, Context mContext, int spanCount) {
        // The two-argument GridLayoutManager constructor gives a vertical, non-reversed grid.
        setLayoutManager(mRecyclerView, createGridLayoutManager(mContext, spanCount));
    }

    /**
     * The spacing math assumes the grid has gridColumn spans and that each item takes one cell;
     * rowSpace and columnSpace are used as pixel values with no conversion.
     */
    public static void initGridLayoutManagerWithMargin(RecyclerView mRecyclerView, final Context mContext, final int gridColumn, final int rowSpace, final int columnSpace) {
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The layout position is taken from the view's layout params, so offsets follow
                // the laid-out order rather than the adapter's pending changes.
                int position = ((RecyclerView.LayoutParams)(view.getLayoutParams())).getViewLayoutPosition();
                int itemCount = parent.getAdapter().getItemCount();

                // The last gridColumn positions get no bottom space: with itemCount 7 and
                // gridColumn 3, positions 4, 5 and 6 get 0 and position 3 gets rowSpace.
                int bottom = itemCount - 1 - position < gridColumn ? 0 : rowSpace;
                // Each column keeps (gridColumn - 1) * columnSpace / gridColumn pixels of offset
                // in total, shifted left by column index. For gridColumn 3 and columnSpace 30 that
                // total is 20, and left is 0, 10 and 20 for columns 0 to 2.
                int left = (position % gridColumn) * (columnSpace - (gridColumn - 1) * columnSpace / gridColumn);
                // The last column gets no right offset, otherwise the rest of the 20. In the
                // example, right is 20 and 10, so both gaps are 20 + 10 = 30. With columnSpace 10
                // the integer totals are 6 and the lefts 0, 4, 8, so the gaps are still 6 + 4 = 10
                // and 2 + 8 = 10.
                int right = (1 + position) % gridColumn == 0 ? 0 : ((gridColumn - 1) * columnSpace / gridColumn) - left;

                // The top offset is always 0, so rows are separated only by the bottom offsets.
                outRect.set(left, 0, right, bottom);
            }

        });
        // The decoration is added before the layout manager, which here is a vertical grid with
        // gridColumn spans.
        setLayoutManager(mRecyclerView, createGridLayoutManager(mContext, gridColumn));
    }

    public static void addHorizontalDivider(Context mContext, RecyclerView mRecyclerView, int color, int height, int dividerLeftMargin, int dividerRightMargin) {
        // Only adds the divider; the existing layout manager and animator are left as they are.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, color))
                .sizeResId(height)
                .marginResId(dividerLeftMargin, dividerRightMargin)
                .build());
    }

    /**
     * 垂直分割线，最后一个分割线也会显示
     *
     * @param mContext
     * @param mRecyclerView
     */
    public static void addVerticalDivider(Context mContext, RecyclerView mRecyclerView, int color, int width, int dividerTopMargin, int dividerBottomMargin) {
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .color(ContextCompat.getColor(mContext, color))
                .sizeResId(width)
                .marginResId(dividerTopMargin, dividerBottomMargin)
                .showLastDivider()
                .build());
    }

    /**
     * 给 grid 布局的添加分割线
     *
     * @param mRecyclerView
     * @param mContext
     */
    public static void addHotChoiceDivider(RecyclerView mRecyclerView, final Context mContext, final int countNum) {
        // Computed once when the decoration is added, not per item.
        final int mItemHorSpace = ScreenUtils.dp2px(mContext, 1);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = mItemHorSpace;
                int position = parent.getChildLayoutPosition(view);
                // Positions that divide evenly by countNum get half the spacing on the right; all
                // others get half on the left. With a value of 3, half is 1 by integer division,
                // so a gap between two columns is 2 pixels while the bottom is 3. With countNum 3,
                // positions 1 and 2 both get only a left offset.
                if (position % countNum == 0) {
                    outRect.right = mItemHorSpace / 2;
                } else {
                    outRect.left = mItemHorSpace / 2;
                }
            }
        });
    }

    /**
     * 给 grid 布局的添加分割线
     *
     * @param mRecyclerView
     * @param mContext
     */
    public static void addItemDecoration(RecyclerView mRecyclerView, final Context mContext, final int countNum, int left, int top, int right, int bottom) {
        // The four dp values are converted once here and captured by the decoration.
        final int leftDp = ScreenUtils.dp2px(mContext, left);
        final int rightDp = ScreenUtils.dp2px(mContext, right);
        final int topDp = ScreenUtils.dp2px(mContext, top);
        final int bottomDp = ScreenUtils.dp2px(mContext, bottom);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets the converted top and bottom offsets, so two stacked rows are
                // separated by bottom plus top.
                outRect.bottom = bottomDp;
                outRect.top = topDp;
                int position = parent.getChildLayoutPosition(view);
                // Following the code literally, first-column items get half the converted left
                // value as their right offset, and all other items get half the converted right
                // value as their left offset.
                if (position % countNum == 0) {
                    outRect.right = leftDp / 2;
                } else {
                    outRect.left = rightDp / 2;
                }
            }
        });
    }

    /**
     * 垂直或水平网格布局管理器
     *
     * @param mContext
     * @param spanCount     列数/行数
     * @param orientation   布局方向：{@link RecyclerView#VERTICAL},{@link RecyclerView#HORIZONTAL}
     * @param reverseLayout 布局是否反转
     */
    public static GridLayoutManager createGridLayoutManager(Context mContext, int spanCount, int orientation, boolean reverseLayout) {
        // Gets the same smooth-scrollbar and auto-measure settings as the linear managers; the
        // caller still has to attach it.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, spanCount, orientation, reverseLayout);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        return mLayoutManager;
    }

    /**
     * 网格布局管理器。 默认布局方向：VERTICAL ，默认不逆转。
     */
    public static GridLayoutManager createGridLayoutManager(Context mContext, int spanCount) {
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, spanCount);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        return mLayoutManager;
    }

    /**
     * 垂直 虚线分割线
     **/
    public static void initLinearDashLine(Context mContext, RecyclerView mRecyclerView, int size, int color) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        // Unlike initLinearV, this sets no fixed size, nested-scrolling flag or item animator, so
        // the view's existing settings stay.
        mRecyclerView.setLayoutManager(mLayoutManager);

        Paint mDividerPaint = new Paint();
        // size is a stroke width in pixels and color a colour value, both used directly rather
        // than as resource IDs.
        mDividerPaint.setStrokeWidth(size);
        mDividerPaint.setColor(color);
        mDividerPaint.setAntiAlias(true);
        // Draws dashes 8 pixels long with 8-pixel gaps, starting at phase 0.
        mDividerPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));

        // The divider is drawn with this Paint; no size or margins are set on the builder here.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .paint(mDividerPaint)
                .build());
    }
}
