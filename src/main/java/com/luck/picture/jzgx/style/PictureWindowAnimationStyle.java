/*
 * Carries four animation resource ids, for entering and leaving the main screen and the preview
 * screen, fixed through the constructor.
 */
package com.luck.picture.jzgx.style;

import androidx.annotation.AnimRes;

/**
 * 页面进出动画
 */
public class PictureWindowAnimationStyle {

    public int activityEnterAnimation;
    public int activityExitAnimation;
    public int activityPreviewEnterAnimation;
    public int activityPreviewExitAnimation;

    public PictureWindowAnimationStyle(@AnimRes int activityEnterAnimation, @AnimRes int activityExitAnimation,
                                       @AnimRes int activityPreviewEnterAnimation, @AnimRes int activityPreviewExitAnimation) {
        this.activityEnterAnimation = activityEnterAnimation;
        this.activityExitAnimation = activityExitAnimation;
        this.activityPreviewEnterAnimation = activityPreviewEnterAnimation;
        this.activityPreviewExitAnimation = activityPreviewExitAnimation;
    }
}
