/*
 * Pages through device binding steps in a ViewPager. Each page shows a step's description above a
 * nested ChildViewPager, whose PicAdapter pages through that step's image URLs. Both adapters
 * inflate a fresh view for each position, add it to the container and use the view itself as the
 * page key. Returning POSITION_NONE makes the pager recreate its pages whenever the data set
 * changes.
 */
package com.selsalor.jzgx.patients.moudle_equipment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.widget.ChildViewPager;
import com.selsalor.jzgx.patients.moudle_equipment.R;

import java.util.List;

public class BindingStepsAdapter extends PagerAdapter {
    private Context mContext;
    private List<EquipmentVo.StepsVo> arrayList;
    /**
     * Holds only the PicAdapter of the most recently created page, while each page's inner pager
     * keeps its own adapter.
     */
    private PicAdapter adapter;

    public BindingStepsAdapter(Context context, List<EquipmentVo.StepsVo> array) {
        this.mContext = context;
        this.arrayList = array;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_rv_blood_steps, null);
        TextView tv_figure = view.findViewById(R.id.tv_figure);
        ChildViewPager cvp_pic = view.findViewById(R.id.cvp_pic);
        tv_figure.setText(arrayList.get(position).des);
        adapter = new PicAdapter(mContext, arrayList.get(position).url);
        cvp_pic.setAdapter(adapter);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        // A null step list gives zero pages instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches its key object only when it is that same view, since instantiateItem
        // returns the inflated view.
        return view == object;
    }

    public static class PicAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> arrayList;

        public PicAdapter(Context context, List<String> array) {
            this.mContext = context;
            this.arrayList = array;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(mContext, R.layout.item_rv_pic_equipment, null);
            ImageView iv_figure = view.findViewById(R.id.iv_showFigure);
            GlideUtils.simpleLoadImg(mContext, arrayList.get(position), iv_figure);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // The URL list given to the constructor must be non-null, because its size is read
            // without a check.
            return arrayList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
