package com.selsalor.jzgx.patients.common.widget;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The default item animations without the cross-fade of a changed item, so a row refreshed with
 * notifyItemChanged does not flicker.
 */
public class NoAlphaItemAnimator2 extends DefaultItemAnimator {

    public NoAlphaItemAnimator2() {
        // Add, remove and move animations still run. Only the change animation is turned off.
        setSupportsChangeAnimations(false);
    }
}
