// Stand-in for BaseRecyclerViewAdapterHelper 2.x: BaseMultiItemQuickAdapter, a BaseQuickAdapter whose
// items pick their row layout by type (MultiItemEntity), with expandable items (IExpandable) whose
// sub-items are shown below them while expanded.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    /**
     * Expands the expandable item at an adapter position: its sub-items are shown below it.
     *
     * @return the number of rows added
     */
    public int expand(int position, boolean animate) {
        int dataPosition = position - getHeaderLayoutCount();
        int count = expandItem(dataPosition);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeInserted(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Expands the item at an adapter position and, below it, every expandable sub-item.
     *
     * @return the number of rows added
     */
    public int expandAll(int position, boolean init) {
        // init is ignored: this stub always redraws the whole list, unlike BaseQuickAdapter, which
        // leaves the list unnotified when init is true.
        int count = expandDeep(position - getHeaderLayoutCount());
        notifyDataSetChanged();
        return count;
    }

    /**
     * Collapses the expandable item at an adapter position: its shown sub-items leave the list.
     *
     * @return the number of rows removed
     */
    public int collapse(int position, boolean animate) {
        int dataPosition = position - getHeaderLayoutCount();
        int count = collapseItem(dataPosition);
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    /**
     * Also drops the item from its parent's sub-items, and the shown sub-items of an expanded item.
     */
    @Override
    public void remove(int position) {
        T item = mData.get(position);
        int collapsed = collapseItem(position);
        for (int i = position - 1; i >= 0; i--) {
            T parent = mData.get(i);
            if (parent instanceof IExpandable) {
                List<?> subItems = ((IExpandable<?>) parent).getSubItems();
                if (subItems != null && subItems.remove(item)) {
                    break;
                }
            }
        }
        if (collapsed > 0) {
            mData.remove(position);
            notifyDataSetChanged();
        } else {
            super.remove(position);
        }
    }

    @SuppressWarnings("unchecked")
    private int expandItem(int dataPosition) {
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable) || ((IExpandable<?>) item).isExpanded()) return 0;
        IExpandable<T> expandable = (IExpandable<T>) item;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null) return 0;
        mData.addAll(dataPosition + 1, subItems);
        return subItems.size();
    }

    private int expandDeep(int dataPosition) {
        int count = expandItem(dataPosition);
        // From the last sub-item up, so the positions still to visit do not move.
        for (int i = dataPosition + count; i > dataPosition; i--) {
            count += expandDeep(i);
        }
        return count;
    }

    private int collapseItem(int dataPosition) {
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable) || !((IExpandable<?>) item).isExpanded()) return 0;
        IExpandable<?> expandable = (IExpandable<?>) item;
        List<?> subItems = expandable.getSubItems();
        int count = 0;
        while (subItems != null && dataPosition + 1 < mData.size() && subItems.contains(mData.get(dataPosition + 1))) {
            count += collapseItem(dataPosition + 1) + 1;
            mData.remove(dataPosition + 1);
        }
        expandable.setExpanded(false);
        return count;
    }
}
