/*
 * Chart marker popup for a highlighted entry, in one of two modes fixed by bsOrBp at construction.
 * In mode 1 it shows the entry's y value to one decimal, with a date from timeList. In mode 2 it
 * hides the date and reads hightList, lowList and rateList at one shared index to show three
 * integer lines. Both modes derive that index as entry x minus 1. The setters must supply the
 * lists before an entry is highlighted. getOffsetForDrawingAtPoint positions the popup relative to
 * the touched point and the chart edges.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoza.mikephil.charting.charts.Chart;
import com.velvoza.mikephil.charting.components.MarkerView;
import com.velvoza.mikephil.charting.data.Entry;
import com.velvoza.mikephil.charting.highlight.Highlight;
import com.velvoza.mikephil.charting.utils.MPPointF;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * @类功能描述：血糖血压
 */
@SuppressLint("ViewConstructor")
public class BPSMarkerView extends MarkerView {

    /**
     * arrow size
     */
    public static final int ARROW_SIZE = 40;
    private static final float CIRCLE_OFFSET = 10;
    private static final float STOKE_WIDTH = 5f;

    private LinearLayout ll_root;
    private TextView tv_date;
    private TextView tv_bs;

    /**
     * 1 selects the single-value mode and 2 the three-value mode; any other value leaves the text
     * untouched.
     */
    private int bsOrBp;

    private ArrayList<String> timeList;

    private ArrayList<Entry> hightList;
    private ArrayList<Entry> lowList;
    private ArrayList<Entry> rateList;

    public void setTimeList(ArrayList<String> timeList) {
        this.timeList = timeList;
    }

    public void setHightList(ArrayList<Entry> hightList) {
        this.hightList = hightList;
    }

    public void setLowList(ArrayList<Entry> lowList) {
        this.lowList = lowList;
    }

    public void setRateList(ArrayList<Entry> rateList) {
        this.rateList = rateList;
    }

    public BPSMarkerView(Context context, int bsOrBp) {
        super(context, R.layout.item_bs_mark);
        this.bsOrBp = bsOrBp;

        tv_date = findViewById(R.id.tv_date);
        tv_bs = findViewById(R.id.tv_bs);
        ll_root = findViewById(R.id.ll_root);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Text is filled in before super.refreshContent runs, so the base class works with the
        // updated views.
        if (1 == bsOrBp) {
            setBs(e);
        } else if (2 == bsOrBp) {
            setBp(e);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

        // The offset object from getOffset is modified in place and returned.
        MPPointF mOffset = getOffset();
        Chart chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // With a marker height of 100, posY 120 is at most 140, so y becomes 40 and the popup sits
        // below the point. At posY 300, y becomes -100-40-5 = -145 and the popup sits above.
        if (posY <= height + (CIRCLE_OFFSET * 4)) {
            mOffset.y = CIRCLE_OFFSET * 4;
        } else {
            mOffset.y = -height - (CIRCLE_OFFSET * 4) - STOKE_WIDTH;
        }

        // With chart width 1000 and marker width 200: posX 900 exceeds 800, giving -200, so the
        // popup ends at the point. posX 500 gives -100, centred on the point. posX 50 gives 0,
        // starting at the point.
        if (posX > chart.getWidth() - width) {
            mOffset.x = -width;
        } else {
            mOffset.x = 0;
            if (posX > (width / 2)) {
                mOffset.x = -(width / 2);
            }
        }

        return mOffset;
    }


    private void setBs(Entry e) {
        // Entry x 1 maps to list index 0; x below 1 gives a negative index and shows nothing new.
        int index = (int) e.getX() - 1;
        if (index >= 0) {
            // With no time list, the date view keeps its previous text.
            if (!EmptyUtils.isEmpty(timeList)) {
                tv_date.setText(timeList.get(index));
            }

            Float sugarLevel = e.getY();
            // "##0.0" always keeps one decimal and a leading zero: 5.0 shows "5.0", 12.34 shows
            // "12.3", 0.5 shows "0.5".
            DecimalFormat df1 = new DecimalFormat("##0.0");
            StringBuffer sb = new StringBuffer("血糖值：");
            sb.append(df1.format(sugarLevel)).append("mmol/L");
            tv_bs.setText(sb.toString());
        }
    }

    private void setBp(Entry e) {
        // Mode 2 hides the date view on every refresh; only mode 2 calls this.
        tv_date.setVisibility(View.GONE);
        initColorBg(e);
    }

    private void initColorBg(Entry e) {
        ll_root.setBackgroundResource(R.drawable.bg_solid_f1f6ff_line_4a8ef4_r4);
        tv_date.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_BLUE_4A8EF4));
        tv_bs.setTextColor(ContextCompat.getColor(getContext(), R.color.COLOR_BLUE_4A8EF4));

        int index = (int) e.getX() - 1;
        if (index >= 0) {
            // Values are truncated to int, so a y of 120.7 shows as 120.
            int hight = (int) hightList.get(index).getY();
            int low = (int) lowList.get(index).getY();
            int rate;

            Integer num = (int) rateList.get(index).getY();
            // The shown value is 200 minus the absolute value of num: num -5 gives 195, num 30
            // gives 170, num 0 gives 200.
            if (num <= 0) {
                rate = 200 + num;
            } else {
                rate = 200 - num;
            }
            StringBuffer buffer = new StringBuffer("收缩压：");
            buffer.append(hight).append("mmHg").append("\n\n")
                    .append("舒张压：").append(low).append("mmHg").append("\n\n")
                    .append("心率：").append(rate).append("次/分钟");

            tv_bs.setText(buffer);

        }

    }


}
