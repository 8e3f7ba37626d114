package com.selsalor.jzgx.patients.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list inside a clickable parent (a row of another list, a form): a touch that starts on the
 * list's empty space, away from its items, goes to the parent instead, so tapping there clicks
 * the parent.
 */
public class ParentRecyclerView extends RecyclerView {

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only the down event decides. Returning false on it means this list gets none of the
        // gesture's later events, and they go to the parent.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && findChildViewUnder(e.getX(), e.getY()) == null) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
