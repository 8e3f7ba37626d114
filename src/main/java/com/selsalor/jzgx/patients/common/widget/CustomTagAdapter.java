/*
 * An abstract adapter over the given list; subclasses supply each tag's view, as the library
 * TagAdapter requires.
 */
package com.selsalor.jzgx.patients.common.widget;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The tags of a CustomTagFlowLayout.
 */
public abstract class CustomTagAdapter<T> extends TagAdapter<T> {

    public CustomTagAdapter(List<T> datas) {
        super(datas);
    }
}
