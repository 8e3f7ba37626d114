/*
 * Shows a bottom-anchored dialog for picking an appointment time from a list supplied at
 * construction. The same list drives two views: a horizontal RecyclerView bar with one entry per
 * item, and a ViewPager with one page per item, each page holding a grid of time cells. Selection
 * is kept in step both ways: tapping a bar entry moves the pager, and settling on a page marks
 * that bar entry as selected. The confirm button passes a time string to the registered Callback,
 * if there is one, then dismisses. The close button only dismisses.
 */
package com.selsalor.jzgx.patients.moudle_doctor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.List;

public class TimeSelectDialog extends Dialog {


    /**
     * Pager adapter that builds one grid page per list item.
     */
    TimeBlockAdapter mTimeBlockAdapter;
    private Callback mCallback;
    private ImageView ivClose;
    private TextView tvTitle;
    private TextView tvConfirm;
    private RecyclerView rvTimeLine;
    private ViewPager vpTimeLine;
    private TimeLineAdapter mTimeLineAdapter;

    /**
     * The list is read live through IData by the pager adapter and directly by the bar adapter.
     */
    private List<Object> data;

    public TimeSelectDialog(Context context, List<Object> data) {
        super(context);
        // The content view has to be set before initView, because initView looks up its child
        // views by id.
        setContentView(R.layout.layout_time_select);
        this.data = data;
        initView();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        final View decorView = window.getDecorView();
        // Clearing the decor view's padding and placing the window at the bottom, with
        // match-parent width and wrap-content height on the window attributes, lets the panel span
        // the screen's width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Removing the window background leaves only the layout's own drawing visible around the
        // panel.
        getWindow().setBackgroundDrawable(null);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        rvTimeLine = findViewById(R.id.rv_time_line);
        vpTimeLine = findViewById(R.id.vp_time_line);
        tvConfirm = findViewById(R.id.tv_confirm);
        initTimeLineBar();
        initTimeBlock();

        setClick();
    }

    private void setClick() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; without one, confirm only closes the dialog.
                if (mCallback != null) {
                    mCallback.select("2021年 10月21日");
                }
                dismiss();
            }
        });
    }

    private void initTimeLineBar() {
        mTimeLineAdapter = new TimeLineAdapter(R.layout.item_rv_time_line, data);
        mTimeLineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped entry and moves the pager to the same index; the pager's page
                // listener then sets the same index again.
                mTimeLineAdapter.setSelectedIndex(position);
                vpTimeLine.setCurrentItem(position);
            }
        });
        rvTimeLine.setAdapter(mTimeLineAdapter);
        RecyclerViewUtils.initLinearH(getContext(), rvTimeLine);
    }

    private void initTimeBlock() {
        // The pager adapter gets the list through IData, so getCount reads the dialog's current
        // list each time it is asked.
        mTimeBlockAdapter = new TimeBlockAdapter(new IData() {
            @Override
            public List<Object> getData() {
                return data;
            }
        });
        vpTimeLine.setAdapter(mTimeBlockAdapter);
        vpTimeLine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar highlight on the page the user swiped to.
                mTimeLineAdapter.setSelectedIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, matching the bar adapter's default selectedIndex of 0.
        vpTimeLine.setCurrentItem(0);
    }

    /**
     * Bar adapter that highlights the entry whose adapter position equals selectedIndex.
     */
    public class TimeLineAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
        private int selectedIndex = 0;

        public TimeLineAdapter(int layoutResId, @Nullable List<Object> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The highlight is decided by comparing the holder's adapter position with
            // selectedIndex, not by the item object, so duplicate items are highlighted
            // independently.
            int position = helper.getAdapterPosition();

            boolean select = position == selectedIndex;

            View view = helper.itemView;
            final TextView tvDateCn = view.findViewById(R.id.tv_date_cn);
            final TextView tvDateNum = view.findViewById(R.id.tv_date_num);
            final View vLine = view.findViewById(R.id.v_line);

            tvDateCn.setText("今天");
            tvDateNum.setText("11-8");
            final int sc = Color.parseColor("#4A8EF4");
            final int nc = Color.parseColor("#666666");

            // The underline is set to INVISIBLE rather than GONE, so it keeps its space and
            // entries do not shift height when the selection moves.
            vLine.setVisibility(select ? View.VISIBLE : View.INVISIBLE);
            tvDateCn.setTextColor(select ? sc : nc);
            tvDateNum.setTextColor(select ? sc : nc);

        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            // A full data-set refresh rebinds every entry, which clears the old highlight and
            // draws the new one in one pass.
            notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter for the time cells on one pager page; every cell is drawn with the same
     * background and text color.
     */
    public class TimeLineBlockAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Object, com.chad.library.adapter.base.BaseViewHolder> {
        public TimeLineBlockAdapter(@Nullable List<Object> data) {
            super(R.layout.item_gv_time_line, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            View view = helper.itemView;
            final TextView tvTimeBlock = view.findViewById(R.id.tv_time_block);

            tvTimeBlock.setText("08:00");
            view.setBackgroundResource(R.drawable.bg_ffffff_stroke_cccccc_r3);
            tvTimeBlock.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Pager adapter whose pages are plain views, used directly as the page keys.
     */
    public class TimeBlockAdapter extends PagerAdapter {
        private IData data;

        public TimeBlockAdapter(IData data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null IData gives zero pages, so instantiateItem is never reached without a data
            // source.
            return data == null ? 0 : data.getData().size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.layout_time_select_block, null, false);

            RecyclerView rvBlock = view.findViewById(R.id.rv_block);
            // Four-column grid with 10dp horizontal and vertical spacing.
            RecyclerViewUtils.initGridLayoutManagerWithMargin(rvBlock, container.getContext(), 4, ScreenUtils.dp2px(getContext(), 10), ScreenUtils.dp2px(getContext(), 10));
            // Each page is given the dialog's whole list rather than the single item at its
            // position.
            TimeLineBlockAdapter timeLineBlockAdapter = new TimeLineBlockAdapter(data.getData());
            View emptyView = getLayoutInflater().inflate(com.selsalor.jzgx.patients.common.R.layout.layout_recy_empty_layout, null);
            TextView tvEmpty = emptyView.findViewById(com.selsalor.jzgx.patients.common.R.id.tv_empty);
            ImageView ivEmpty = emptyView.findViewById(com.selsalor.jzgx.patients.common.R.id.iv_empty);
            ivEmpty.setImageResource(R.drawable.ic_time_empty);
            tvEmpty.setText("当前没有可预约的时间");
            // When the list is empty, the grid adapter shows this view with its icon and message
            // instead of cells.
            timeLineBlockAdapter.setEmptyView(emptyView);
            rvBlock.setAdapter(timeLineBlockAdapter);


            // ViewPager requires the page to be added to the container here; the returned view is
            // the key that isViewFromObject and destroyItem receive.
            container.addView(view);

            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added.
            container.removeView((View) object);
        }
    }

    /**
     * Replaces any earlier callback; passing null makes confirm only dismiss the dialog.
     */
    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Receives the chosen time as a string when the confirm button is tapped.
     */
    public interface Callback {
        void select(String time);
    }

    /**
     * Supplies the list on demand so the pager adapter holds no list of its own.
     */
    public interface IData {
        List<Object> getData();
    }

}
