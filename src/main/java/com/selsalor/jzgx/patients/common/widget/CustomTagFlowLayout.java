/*
 * Adds nothing to the library TagFlowLayout; its two constructors serve creation in code and
 * inflation from XML layouts with attributes.
 */
package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The app's flow layout of selectable tags.
 */
public class CustomTagFlowLayout extends TagFlowLayout {

    public CustomTagFlowLayout(Context context) {
        super(context);
    }

    public CustomTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
