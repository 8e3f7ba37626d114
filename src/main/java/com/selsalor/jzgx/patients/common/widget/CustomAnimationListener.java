package com.selsalor.jzgx.patients.common.widget;

import android.view.animation.Animation;

/**
 * An animation listener whose callbacks do nothing, for callers that need only some of them.
 */
public abstract class CustomAnimationListener implements Animation.AnimationListener {

    /**
     * Override only the callbacks that are needed.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
