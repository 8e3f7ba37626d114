package com.selsalor.jzgx.patients.common.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that covers the window with a dimmed background: the layout's root fills the screen and
 * the view with contentId holds what is shown; a tap outside that view closes the popup.
 */
public class BasePopupWindow extends PopupWindow {

    protected Context mContext;
    /**
     * The inflated layout, for subclasses to find their views in.
     */
    protected View view;

    public BasePopupWindow(Context context, int layoutId, int contentId) {
        super(context);
        mContext = context;
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The background is what dims the screen behind the content. PopupWindow also needs a
        // background for outside touches and back to dismiss it on older platforms.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        // contentId must exist in the layout; if it is not found, the first tap fails on a null
        // view.
        final View content = view.findViewById(contentId);
        view.setOnTouchListener((v, event) -> {
            // Touches inside the content that its views did not take are ignored.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Rect rect = new Rect();
                // getHitRect is relative to the content's parent. The loop adds each ancestor's
                // offset up to the root, so the rect is in the same coordinates as the event.
                // Scroll offsets are not counted.
                content.getHitRect(rect);
                View parent = (View) content.getParent();
                while (parent != null && parent != view) {
                    rect.offset(parent.getLeft(), parent.getTop());
                    parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
                }
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            // The touch is always consumed, so the root receives the matching ACTION_UP.
            return true;
        });
    }
}
