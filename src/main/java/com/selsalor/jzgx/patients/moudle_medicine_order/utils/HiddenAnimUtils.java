package com.selsalor.jzgx.patients.moudle_medicine_order.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 展开/收起动画：内容区的高度在 0 与展开高度之间过渡，箭头随之转向
 */
public class HiddenAnimUtils {
    private static final long DURATION = 300;

    private final View hideView;
    private final ImageView arrow;
    private final int height;

    private HiddenAnimUtils(View hideView, ImageView arrow, int height) {
        this.hideView = hideView;
        this.arrow = arrow;
        this.height = height;
    }

    /**
     * @param hideView 展开/收起的内容
     * @param arrow    点击的箭头
     * @param height   展开时的高度
     */
    public static HiddenAnimUtils newInstance(Context context, View hideView, ImageView arrow, int height) {
        return new HiddenAnimUtils(hideView, arrow, height);
    }

    /**
     * 展开的收起，收起的展开
     */
    public void toggle() {
        boolean open = hideView.getVisibility() != View.VISIBLE;
        if (open) {
            hideView.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(open ? 0 : height, open ? height : 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = hideView.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            hideView.setLayoutParams(params);
            if (!open && params.height == 0) {
                hideView.setVisibility(View.GONE);
            }
        });
        animator.start();
        arrow.animate().rotation(open ? 180 : 0).setDuration(DURATION).start();
    }
}
