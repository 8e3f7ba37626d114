/*
 * ListView that lays out every row at full height so it can sit inside a scrolling parent.
 */
package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * listView封装成适用于ScrollView
 */
public class CustomListView extends ListView {
 
    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size must fit in 30 bits because MeasureSpec keeps the mode in the top two bits;
        // this AT_MOST bound lets all rows be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
