/*
 * Snaps a linear RecyclerView so that the item nearest the start edge lines up with the padded
 * start, instead of the centre that LinearSnapHelper uses by default. The snap framework calls
 * findSnapView to choose the target and then calculateDistanceToFinalSnap to get the scroll still
 * needed. Both work through a lazily created OrientationHelper for the scrolling axis. Layout
 * managers that are not linear fall back to the parent's behaviour.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class StartSnapHelper extends LinearSnapHelper {

    /**
     * Each helper is created on first use and then reused, bound to the layout manager passed on
     * that first call.
     */
    private OrientationHelper mVerticalHelper, mHorizontalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Index 0 holds the horizontal scroll and index 1 the vertical; an axis the manager cannot
        // scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                return getStartView(layoutManager, getHorizontalHelper(layoutManager));
            } else {
                return getStartView(layoutManager, getVerticalHelper(layoutManager));
            }
        } else {
            return super.findSnapView(layoutManager);
        }
    }

    //计算目标View的头部相对于RecyclerView起始位置（去掉内边距）的偏移值
    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Example: with 16px start padding and a child whose decorated start is at -80, the result
        // is -96, so the list scrolls back 96px to bring that child's edge to the padded start.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    //寻找目标View： 即对齐后，最终显示在起始位置的View
    private View getStartView(RecyclerView.LayoutManager manager, OrientationHelper helper) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            // This counts partially visible items, so the first child may be mostly scrolled off;
            // the check below decides between it and the next item.
            int firstChildPosition = layoutManager.findFirstVisibleItemPosition();
            //最后一个完全可见的item位置
            int lastCompletelyChildPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            boolean lastItemCompletelyVisible = (lastCompletelyChildPosition == manager.getItemCount() - 1);
            // Null means no snap: either nothing is laid out, or the last item is already fully
            // shown and snapping the first item to the start would push past the end.
            if (firstChildPosition == RecyclerView.NO_POSITION || lastItemCompletelyVisible) {
                return null;
            }
            View child = manager.findViewByPosition(firstChildPosition);
            // The first visible child is kept if at least half of it is still on screen. Example:
            // a 200px item whose end sits at 120 passes 120 >= 100 and is snapped back into view;
            // with its end at 60, the next item is chosen instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            } else {
                //如果最后一个完全可见的位置是最后一个条目的位置就不需要滚动
                if (layoutManager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    return null;
                }
                return manager.findViewByPosition(firstChildPosition + 1);
            }
        } else {
            return super.findSnapView(manager);
        }
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
