/*
 * Shows a list of unit entries in a popup and reports the tapped entry to a caller. The
 * constructor inflates the layout through the base popup window. It attaches a vertical
 * RecyclerView backed by a MedicUnitAdapter and registers this window as the adapter's item-click
 * listener. setData replaces the adapter's rows, and onItemClick looks up the row at the tapped
 * position and forwards it to whatever listener setListener stored.
 */
package com.selsalor.jzgx.patients.common.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.adapter.MedicUnitAdapter;
import com.selsalor.jzgx.patients.common.bean.DicChildVo;

import java.util.List;

/**
 * 单位选择弹框
 */
public class MedicUnitPopWindow extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private MedicUnitAdapter mAdapter;
    private OnClickListener listener;

    public MedicUnitPopWindow(Context context) {
        super(context, R.layout.pop_medic_unit, R.id.ll_root);
        mContext = context;
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        mRecyclerView = view.findViewById(R.id.rvUnit);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MedicUnitAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DicChildVo> rows) {
        mAdapter.setNewData(rows);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DicChildVo vo = mAdapter.getItem(position);
        // With no listener set, taps on rows are silently ignored.
        if (listener != null) {
            listener.onClick(vo);
        }
    }

    public interface OnClickListener {

        void onClick(DicChildVo vo);
    }
}
