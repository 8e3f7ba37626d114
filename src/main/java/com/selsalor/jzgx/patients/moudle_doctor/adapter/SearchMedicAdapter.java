/*
 * Binds medicine search records to rows that show each record's medicine name. It starts with no
 * list and gets its records later through the base adapter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.RecordsBean;

/**
 * Description: 搜索药品适配器
 */
public class SearchMedicAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    private Context mContext;

    public SearchMedicAdapter(Context context) {
        // Null data starts the adapter with no rows, and every row uses the same layout.
        super(R.layout.item_search_medic, null);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean bean) {
        TextView tvName = helper.getView(R.id.tv_medic_name);
        String nmMedicine = bean.getNmMedicine();//药品名称
        // An empty name clears the recycled view's previous text.
        if (!TextUtils.isEmpty(nmMedicine)) {
            tvName.setText(nmMedicine);
        } else {
            tvName.setText("");
        }
    }
}
