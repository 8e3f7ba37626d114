// Stand-in for com.zhy.view.flowlayout (hongyangAndroid FlowLayout): TagFlowLayout, a FlowLayout
// of tags from a TagAdapter that the user selects by tapping, up to a maximum count.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * changeAdapter rebuilds every tag from the adapter and marks its pre-checked positions. Taps then
 * go through onTagTapped, which toggles a tag, moves a single selection or ignores taps past the
 * limit, and reports a copy of the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    // -1: any number of tags; 0: tags cannot be selected; 1: one tag, a tap moves the selection.
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's max_select attribute is not read; the limit stays -1 until setMaxSelectCount
     * is called.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(count != 0);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            addView(tagView);
            final int position = i;
            tagView.setOnClickListener(v -> onTagTapped(position, v));
            tagView.setClickable(mSelectedMax != 0);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
                adapter.onSelected(i, tagView);
            }
        }
    }

    private void onTagTapped(int position, View view) {
        if (mSelectedMax == 0 || !isEnabled()) return;
        if (mSelectedView.contains(position)) {
            unselect(position, view);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            int old = mSelectedView.iterator().next();
            unselect(old, getChildAt(old));
            select(position, view);
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        } else {
            select(position, view);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    private void select(int position, View view) {
        mSelectedView.add(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
    }

    private void unselect(int position, View view) {
        mSelectedView.remove(position);
        view.setSelected(false);
        mTagAdapter.unSelected(position, view);
    }
}
