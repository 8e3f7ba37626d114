/*
 * Draws a row of equal-width title tabs from a string array and tracks which tab is selected. The
 * selected tab gets blue text and a visible indicator, and the others get dark text with the
 * indicator hidden. A tap records the new index, reports it through Callback, and rebinds every
 * tab so the highlight moves.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;

public class MedOrderListTitleAdapter extends RecyclerView.Adapter<MedOrderListTitleAdapter.ViewHolder> {


    /**
     * Index of the highlighted tab. It starts at 0 unless given to the constructor or
     * setSelectedIndex.
     */
    private int selectedIndex = 0;
    private Context mContext;
    /**
     * Stays null with the one-argument constructor until setData is called. Until then
     * getItemCount reports 0 and no tab is bound.
     */
    private String[] data;

    public MedOrderListTitleAdapter(Context context) {
        mContext = context;
    }

    public MedOrderListTitleAdapter(Context context, int selectedIndex, String[] data) {
        mContext = context;
        this.selectedIndex = selectedIndex;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so its layout params are replaced in
        // onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mo_item_med_order_list_title, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The screen width is split evenly among the tabs, so 1080 px with 4 titles gives 270 px
        // each. An empty array never reaches this division, because getItemCount returns 0 for it.
        int width = ScreenUtils.getScreenWidth(mContext) / data.length;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(layoutParams);
        holder.moTvTitle.setText(data[position]);
        holder.moTvTitle.setTextColor(selectedIndex == position ? Color.parseColor("#5BAAFF") : Color.parseColor("#222222"));
        holder.moVSelect.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position is captured, so the index reported is the one this row had
                // when it was last bound. Rebinding everything afterwards recolours both the old
                // and new tab.
                selectedIndex = position;
                if (mCallback != null) mCallback.clickItem(selectedIndex);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView moTvTitle;
        private View moVSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            moTvTitle = itemView.findViewById(R.id.mo_tv_title);
            moVSelect = itemView.findViewById(R.id.mo_v_select);
        }
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Changing the selection this way rebinds the tabs but does not call the callback.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void clickItem(int index);
    }
}
