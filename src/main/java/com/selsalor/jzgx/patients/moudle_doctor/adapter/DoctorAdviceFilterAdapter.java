/*
 * Shows filter groups for a doctor's advice list: each row is a group with a title and a
 * multi-select TagFlowLayout of its child entries. Tag selections are written to the children's
 * selected flags and kept in selectedMap, keyed by adapter position, so a rebound row gets its
 * selection back. Each change is also passed to the OnSelectTagListener together with the full
 * data list. resetData clears that map before loading new groups.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.DoctorAdviceFilterEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoctorAdviceFilterAdapter extends BaseQuickAdapter<DoctorAdviceFilterEntity, BaseViewHolder> {

    /**
     * Maps a row position to the set of selected tag indices in that row; the set object comes
     * from TagFlowLayout's callback.
     */
    private Map<Integer, Set<Integer>> selectedMap;

    private OnSelectTagListener onSelectTagListener;

    public DoctorAdviceFilterAdapter() {
        super(R.layout.item_recy_doctor_advice_filter_layout);
        selectedMap = new HashMap<>();
    }

    public void resetData(List<DoctorAdviceFilterEntity> list) {
        // Cleared first because the saved indices belong to positions in the old list.
        selectedMap.clear();
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceFilterEntity item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flow_layout);

        tvTitle.setText(item.getNaSdca());

        List<DoctorAdviceFilterEntity> list = item.getChild();

        // A group whose ctr1 is "0" shows its tags without a title.
        if ("0".equals(item.getCtr1())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (list != null && list.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so an empty group still takes up the layout's space.
            tagFlowLayout.setVisibility(View.INVISIBLE);
        }

        int position = helper.getAdapterPosition();
        LayoutInflater mInflater = LayoutInflater.from(mContext);

        // 支持多选
        tagFlowLayout.setMaxSelectCount(-1);
        // Rebuilt on each bind around the group's child list, so the selected flags are changed on
        // the children themselves.
        TagAdapter tagAdapter = new TagAdapter<DoctorAdviceFilterEntity>(list) {

            @Override
            public View getView(FlowLayout parent, int pos, DoctorAdviceFilterEntity data) {
                View view = mInflater.inflate(R.layout.layout_doctor_advice_filter_list_tag,
                        null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setText(data.getNaSdca());
                // The starting colour follows the group item's selected flag; onSelected and
                // unSelected below then colour each tag by its own state.
                if (item.isSelected()) {
                    tvName.setBackgroundResource(R.drawable.bg_solid_59a9ff_r4);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
                } else {
                    tvName.setBackgroundResource(R.drawable.bg_solid_f4f5f6_r4);
                    tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_585858));
                }
                return view;
            }

            @Override
            public void onSelected(int pos, View view) {
                super.onSelected(pos, view);
                // Marks the child as chosen, so the list passed to the listener carries the
                // selection in its flags.
                list.get(pos).setSelected(true);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setBackgroundResource(R.drawable.bg_solid_59a9ff_r4);
                tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
            }

            @Override
            public void unSelected(int pos, View view) {
                super.unSelected(pos, view);
                list.get(pos).setSelected(false);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                tvName.setBackgroundResource(R.drawable.bg_solid_f4f5f6_r4);
                tvName.setTextColor(mContext.getResources().getColor(R.color.COLOR_GRAY_585858));
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        // Restores this row's saved selection; a row with no entry yet gets null.
        Set<Integer> selected = selectedMap.get(position);
        tagAdapter.setSelectedList(selected);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Replaces this row's saved set with the one the layout reports.
                selectedMap.put(position, selectPosSet);
                if (onSelectTagListener != null) {
                    onSelectTagListener.onSelectTags(position,selectPosSet, getData());
                }
            }
        });

    }

    /**
     * Only one listener is kept; setting another replaces it.
     */
    public void setOnSelectTagListener(OnSelectTagListener listener) {
        onSelectTagListener = listener;
    }


    public interface OnSelectTagListener {
        /**
         * position is the group row, selectPosSet the tag indices chosen in it, and dataList the
         * adapter's whole list with updated selected flags.
         */
        void onSelectTags(int position,Set<Integer> selectPosSet, List<DoctorAdviceFilterEntity> dataList);
    }
}
