/*
 * Binds each string of the list to one row, showing it as a name, and removes that row from the
 * adapter when its remove icon is tapped.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_home.R;

public class UsingMedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public UsingMedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String response) {
        TextView tvMedName =  helper.getView(R.id.tv_med_name);
        ImageView ivRemove =  helper.getView(R.id.iv_remove);
        tvMedName.setText(response);
        // A new listener is set on every bind, replacing any left on a recycled row view.
        ivRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so the
                // right row is removed even after earlier removals shift the list.
                remove(helper.getLayoutPosition());
            }
        });
    }
}
