// Stand-in for BaseRecyclerViewAdapterHelper 2.x: IExpandable, an item with sub-items that the
// adapter shows below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item in the tree, 0 for the top.
     */
    int getLevel();
}
